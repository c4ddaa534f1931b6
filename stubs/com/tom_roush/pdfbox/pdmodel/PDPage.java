// Stand-in for PDFBox for Android's PDPage: hands every call on to an Apache PDFBox page.
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.AbstractList;
import java.util.List;

public class PDPage {
    final org.apache.pdfbox.pdmodel.PDPage delegate;

    public PDPage(PDRectangle mediaBox) {
        this(new org.apache.pdfbox.pdmodel.PDPage(mediaBox));
    }

    PDPage(org.apache.pdfbox.pdmodel.PDPage delegate) {
        this.delegate = delegate;
    }

    public PDRectangle getMediaBox() {
        return new PDRectangle(delegate.getMediaBox().getCOSArray());
    }

    public PDResources getResources() {
        org.apache.pdfbox.pdmodel.PDResources resources = delegate.getResources();
        return resources == null ? null : new PDResources(resources);
    }

    /** The page's annotations; an annotation added to the list is added to the page. */
    public List<PDAnnotation> getAnnotations() throws IOException {
        List<org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation> annotations = delegate.getAnnotations();
        // Only get, size and add work, and set and remove throw UnsupportedOperationException,
        // unlike the library's list; get gives a lambda holding the COS object, not a typed
        // annotation subclass.
        return new AbstractList<PDAnnotation>() {
            @Override
            public PDAnnotation get(int index) {
                return annotations.get(index)::getCOSObject;
            }

            @Override
            public int size() {
                return annotations.size();
            }

            @Override
            public void add(int index, PDAnnotation annotation) {
                try {
                    annotations.add(index, org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation
                            .createAnnotation(annotation.getCOSObject()));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        };
    }
}
