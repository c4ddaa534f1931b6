// Stand-in for PDFBox for Android's PDRectangle: Apache PDFBox's rectangle.
package com.tom_roush.pdfbox.pdmodel.common;

import org.apache.pdfbox.cos.COSArray;

public class PDRectangle extends org.apache.pdfbox.pdmodel.common.PDRectangle {

    public PDRectangle() {
    }

    public PDRectangle(float width, float height) {
        super(width, height);
    }

    public PDRectangle(COSArray array) {
        super(array);
    }
}
