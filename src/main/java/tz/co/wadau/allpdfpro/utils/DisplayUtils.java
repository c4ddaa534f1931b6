/*
 * Converts pixels to PDF points using the system display's density: at 320 dpi, 320 px gives 72
 * pt.
 */
package tz.co.wadau.allpdfpro.utils;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Converts screen pixels to PDF points (72 points an inch) at the display's density.
     */
    public static float pxToPt(float px) {
        return px * 72f / Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
