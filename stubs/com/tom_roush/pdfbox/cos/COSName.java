// Stand-in for PDFBox for Android's COSName: holds Apache PDFBox's (final) name.
package com.tom_roush.pdfbox.cos;

public final class COSName {
    public final org.apache.pdfbox.cos.COSName delegate;

    /**
     * This constructor is public here; the library makes COSNames only through getPDFName and its
     * constants.
     */
    public COSName(org.apache.pdfbox.cos.COSName delegate) {
        this.delegate = delegate;
    }

    public String getName() {
        return delegate.getName();
    }
}
