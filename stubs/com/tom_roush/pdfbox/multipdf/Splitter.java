// Stand-in for PDFBox for Android's Splitter: Apache PDFBox's, splitting the stand-in's documents.
package com.tom_roush.pdfbox.multipdf;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Splitter extends org.apache.pdfbox.multipdf.Splitter {

    public List<PDDocument> split(PDDocument document) throws IOException {
        List<PDDocument> documents = new ArrayList<>();
        for (org.apache.pdfbox.pdmodel.PDDocument part : split(document.delegate)) {
            documents.add(new PDDocument(part));
        }
        return documents;
    }
}
