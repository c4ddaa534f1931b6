// Stand-in for PDFBox for Android's JPEGFactory: Apache PDFBox's, fed a Bitmap.
package com.tom_roush.pdfbox.pdmodel.graphics.image;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public final class JPEGFactory {

    public static PDImageXObject createFromImage(PDDocument document, Bitmap image) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(
                document.delegate, PDImageXObject.toBufferedImage(image)));
    }

    public static PDImageXObject createFromImage(PDDocument document, Bitmap image, float quality)
            throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(
                document.delegate, PDImageXObject.toBufferedImage(image), quality));
    }
}
