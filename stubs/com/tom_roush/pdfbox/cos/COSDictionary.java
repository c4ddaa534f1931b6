// Stand-in for PDFBox for Android's COSDictionary: Apache PDFBox's dictionary.
package com.tom_roush.pdfbox.cos;

public class COSDictionary extends org.apache.pdfbox.cos.COSDictionary {
}
