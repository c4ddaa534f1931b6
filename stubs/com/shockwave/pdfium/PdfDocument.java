// Stand-in for Pdfium's PdfDocument: an open document of the stand-in PdfiumCore, held as an
// Apache PDFBox document with the descriptor it was read from, and the outline's Bookmark.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    final org.apache.pdfbox.pdmodel.PDDocument document;
    final ParcelFileDescriptor descriptor;

    PdfDocument(org.apache.pdfbox.pdmodel.PDDocument document, ParcelFileDescriptor descriptor) {
        this.document = document;
        this.descriptor = descriptor;
    }

    /** An outline entry: its title, the 0-based index of its page (-1 for none) and its children. */
    public static class Bookmark {
        final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        /**
         * The library's Bookmark also has hasChildren, which this one lacks.
         */
        public List<Bookmark> getChildren() {
            return children;
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }
}
