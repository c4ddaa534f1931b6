// Stand-in for PDFBox for Android's PDDocumentInformation: Apache PDFBox's, whose getters and
// setters (title, author, creator, producer, subject, keywords, creation and modification dates)
// it inherits.
package com.tom_roush.pdfbox.pdmodel;

import org.apache.pdfbox.cos.COSDictionary;

public class PDDocumentInformation extends org.apache.pdfbox.pdmodel.PDDocumentInformation {

    public PDDocumentInformation(COSDictionary dictionary) {
        super(dictionary);
    }
}
