// Stand-in for PDFBox for Android's PDFormXObject: hands every call on to an Apache PDFBox form.
package com.tom_roush.pdfbox.pdmodel.graphics.form;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;

import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.common.PDStream;

public class PDFormXObject extends PDXObject {
    private final org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject delegate;

    public PDFormXObject(PDDocument document) {
        delegate = new org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject(document.delegate);
    }

    public PDResources getResources() {
        // A form with no resource dictionary gives a wrapper around null here, not null as in
        // PDFBox for Android, so calls on it fail.
        return new PDResources(delegate.getResources());
    }

    public void setResources(PDResources resources) {
        delegate.setResources(resources.delegate);
    }

    public void setBBox(PDRectangle bBox) {
        delegate.setBBox(bBox);
    }

    public void setFormType(int formType) {
        delegate.setFormType(formType);
    }

    /**
     * Returns Apache PDFBox's PDStream, not PDFBox for Android's.
     */
    public PDStream getStream() {
        return delegate.getStream();
    }

    public COSStream getCOSStream() {
        return delegate.getCOSObject();
    }
}
