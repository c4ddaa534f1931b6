package tz.co.wadau.allpdfpro.utils;

import android.content.Context;

import org.apache.commons.io.FilenameUtils;

import java.io.File;

public class Utils {

    /**
     * "report.pdf" gives "report"; a name without an extension comes back as it is.
     */
    public static String removeExtension(String fileName) {
        return FilenameUtils.removeExtension(fileName);
    }

    /**
     * The cached thumbnail of a PDF: Thumbnails/report.jpg in the cache folder for .../report.pdf.
     */
    public static String getThumbnailPath(Context context, String pdfPath) {
        return context.getCacheDir() + "/Thumbnails/" + removeExtension(new File(pdfPath).getName()) + ".jpg";
    }
}
