// Stand-in for PDFBox for Android's PDAnnotation: the type of a page's annotations, each known by
// its Apache PDFBox dictionary.
package com.tom_roush.pdfbox.pdmodel.interactive.annotation;

import org.apache.pdfbox.pdmodel.common.COSObjectable;

/**
 * An interface here, unlike PDFBox for Android's PDAnnotation, which is an abstract class.
 */
public interface PDAnnotation extends COSObjectable {
}
