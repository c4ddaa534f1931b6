// Stand-in for PDFBox for Android's PDPageTree: the pages of an Apache PDFBox page tree.
package com.tom_roush.pdfbox.pdmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PDPageTree implements Iterable<PDPage> {
    private final org.apache.pdfbox.pdmodel.PDPageTree delegate;

    PDPageTree(org.apache.pdfbox.pdmodel.PDPageTree delegate) {
        this.delegate = delegate;
    }

    @Override
    public Iterator<PDPage> iterator() {
        List<PDPage> pages = new ArrayList<>();
        for (org.apache.pdfbox.pdmodel.PDPage page : delegate) {
            pages.add(new PDPage(page));
        }
        return pages.iterator();
    }
}
