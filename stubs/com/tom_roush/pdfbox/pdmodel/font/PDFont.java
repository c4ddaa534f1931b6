// Stand-in for PDFBox for Android's PDFont: hands every call on to an Apache PDFBox font.
package com.tom_roush.pdfbox.pdmodel.font;

import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;

import java.io.IOException;

public class PDFont {
    public final org.apache.pdfbox.pdmodel.font.PDFont delegate;

    PDFont(org.apache.pdfbox.pdmodel.font.PDFont delegate) {
        this.delegate = delegate;
    }

    public float getStringWidth(String text) throws IOException {
        return delegate.getStringWidth(text);
    }

    /**
     * Returns Apache PDFBox's descriptor type, not PDFBox for Android's PDFontDescriptor.
     */
    public PDFontDescriptor getFontDescriptor() {
        return delegate.getFontDescriptor();
    }
}
