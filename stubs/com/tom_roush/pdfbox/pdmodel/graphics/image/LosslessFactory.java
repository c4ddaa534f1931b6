// Stand-in for PDFBox for Android's LosslessFactory: Apache PDFBox's, fed a Bitmap.
package com.tom_roush.pdfbox.pdmodel.graphics.image;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public final class LosslessFactory {

    public static PDImageXObject createFromImage(PDDocument document, Bitmap image) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(
                document.delegate, PDImageXObject.toBufferedImage(image)));
    }
}
