// Stand-in for PDFBox for Android's PDAppearanceStream: Apache PDFBox's.
package com.tom_roush.pdfbox.pdmodel.interactive.annotation;

import org.apache.pdfbox.cos.COSStream;

public class PDAppearanceStream extends org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream {

    public PDAppearanceStream(COSStream stream) {
        super(stream);
    }
}
