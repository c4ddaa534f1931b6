// Stand-in for PDFBox for Android's InvalidPasswordException: thrown by the stand-in PDDocument
// when Apache PDFBox refuses a password.
package com.tom_roush.pdfbox.pdmodel.encryption;

import java.io.IOException;

public class InvalidPasswordException extends IOException {

    public InvalidPasswordException(String message) {
        super(message);
    }
}
