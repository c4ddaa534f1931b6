// Stand-in for PDFBox for Android's PDXObject: the type of the XObjects that the stand-in
// PDResources hands out; images are PDImageXObject.
package com.tom_roush.pdfbox.pdmodel.graphics;

/**
 * Empty here, unlike PDFBox for Android's PDXObject, which gives access to the XObject's stream.
 */
public class PDXObject {
}
