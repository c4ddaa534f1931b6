/*
 * Reads image files into bitmaps small enough to fit in memory, through one shared instance made
 * on first use.
 */
package tz.co.wadau.allpdfpro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads images for the PDFs made from them, scaled down when large so that they fit in memory.
 */
public class ImageUtils {

    /** The longest side, in pixels, that an image keeps. */
    private static final int MAX_SIZE = 1600;

    private static ImageUtils mInstant;

    public static synchronized ImageUtils getInstant() {
        if (mInstant == null) {
            mInstant = new ImageUtils();
        }
        return mInstant;
    }

    /**
     * The image at imagePath, halved as often as it takes for its longest side to be at most
     * MAX_SIZE: a 4000 x 3000 image comes back as 1000 x 750, a 1600 x 1200 one as it is.
     */
    public Bitmap getCompressedBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. An
        // unreadable file leaves them at -1, so the loop below doesn't run and the second decode
        // returns no bitmap either.
        BitmapFactory.decodeFile(imagePath, options);

        int longestSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // This uses integer division: 3300 px needs a sample size of 4, since 3300 / 2 is 1650,
        // which is still over the limit.
        while (longestSide / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
