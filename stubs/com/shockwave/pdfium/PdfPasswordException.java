// Stand-in for Pdfium's PdfPasswordException: the document needs a password, or was given a wrong one.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {

    public PdfPasswordException(String message) {
        super(message);
    }
}
