// Stand-in for PDFBox for Android's PDFTextStripper: Apache PDFBox's, reading the stand-in's
// documents.
package com.tom_roush.pdfbox.text;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PDFTextStripper extends org.apache.pdfbox.text.PDFTextStripper {

    public PDFTextStripper() throws IOException {
    }

    public String getText(PDDocument document) throws IOException {
        return getText(document.delegate);
    }
}
