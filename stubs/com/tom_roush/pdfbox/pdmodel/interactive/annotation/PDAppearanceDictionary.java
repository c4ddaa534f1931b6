// Stand-in for PDFBox for Android's PDAppearanceDictionary: Apache PDFBox's.
package com.tom_roush.pdfbox.pdmodel.interactive.annotation;

import com.tom_roush.pdfbox.cos.COSDictionary;

public class PDAppearanceDictionary extends org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary {

    public PDAppearanceDictionary(COSDictionary dictionary) {
        super(dictionary);
    }
}
