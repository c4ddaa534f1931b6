// Stand-in for PDFBox for Android's PDAnnotationRubberStamp: Apache PDFBox's rubber stamp.
package com.tom_roush.pdfbox.pdmodel.interactive.annotation;

public class PDAnnotationRubberStamp extends org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp
        implements PDAnnotation {
}
