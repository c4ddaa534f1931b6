// Stand-in for PDFBox for Android's PDType1Font: Apache PDFBox's standard 14 fonts that the app uses.
package com.tom_roush.pdfbox.pdmodel.font;

public class PDType1Font extends PDFont {
    /**
     * Only TIMES_BOLD is defined here, unlike PDFBox for Android, which has all fourteen standard
     * fonts.
     */
    public static final PDType1Font TIMES_BOLD = new PDType1Font(org.apache.pdfbox.pdmodel.font.PDType1Font.TIMES_BOLD);

    private PDType1Font(org.apache.pdfbox.pdmodel.font.PDType1Font delegate) {
        super(delegate);
    }
}
