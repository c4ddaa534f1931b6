// Stand-in for the PDF viewer library's settings: the view draws no thumbnails, so this is only kept.
package com.github.barteksc.pdfviewer.util;

public class Constants {

    /**
     * This starts at 0, whereas the library gives it a nonzero default.
     */
    public static float THUMBNAIL_RATIO;
}
