// Stand-in for PDFBox for Android's PDImageXObject: holds Apache PDFBox's (final) image and
// speaks android.graphics.Bitmap where Apache PDFBox speaks BufferedImage.
package com.tom_roush.pdfbox.pdmodel.graphics.image;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

public final class PDImageXObject extends PDXObject {
    public final org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject delegate;

    public PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject delegate) {
        this.delegate = delegate;
    }

    /**
     * The library builds this Bitmap itself; this stub copies Apache PDFBox's BufferedImage
     * pixels, marking alpha only when some pixel isn't opaque.
     */
    public Bitmap getImage() throws IOException {
        BufferedImage image = delegate.getImage();
        int width = image.getWidth();
        int height = image.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.setHasAlpha(Arrays.stream(pixels).anyMatch(pixel -> pixel >>> 24 != 0xff));
        return bitmap;
    }

    static BufferedImage toBufferedImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height,
                bitmap.hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }
}
