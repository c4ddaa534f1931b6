// Stand-in for PDFBox for Android's resource loader: Apache PDFBox, which does the work here, reads
// its resources from its own jar, so there is nothing to load.
package com.tom_roush.pdfbox.android;

import android.content.Context;

public class PDFBoxResourceLoader {

    public static void init(Context context) {
    }
}
