/*
 * Makes a sticker view that the user moves, turns and resizes by touch, and whose picture can be
 * read back as a bitmap. onTouchEvent keeps the last finger position, finger spacing and angle in
 * fields between events, so each move applies only the change since the previous event. A drag
 * changes the view's x and y, a pinch goes through resize, which changes the layout size, and a
 * twist changes the rotation.
 */
package tz.co.wadau.allpdfpro.ui.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user places over a page: one finger drags it, two fingers turn it and pinch it
 * larger or smaller.
 */
public class StickerImageView extends AppCompatImageView {
    private static final int MIN_SIZE = 24;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * The image shown by the sticker, at its own size.
     */
    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Any other drawable is drawn at the view's current size, and at least 1 x 1, because
        // createBitmap rejects a zero size such as the one before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Points are taken through the view's matrix, so they don't turn or move with the sticker.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(getMatrix());
        switch (parentEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = parentEvent.getX();
                lastY = parentEvent.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The kept finger is the one not going down or up, so when one of two fingers
                // lifts, dragging resumes from the remaining finger and the sticker doesn't jump.
                lastX = parentEvent.getX(parentEvent.getActionIndex() == 0 ? 1 : 0);
                lastY = parentEvent.getY(parentEvent.getActionIndex() == 0 ? 1 : 0);
                lastDistance = distance(parentEvent);
                lastAngle = angle(parentEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentEvent.getPointerCount() == 1) {
                    // The sticker moves by the change since the last event: a finger going from x
                    // 100 to x 130 moves it 30 px to the right.
                    setX(getX() + parentEvent.getX() - lastX);
                    setY(getY() + parentEvent.getY() - lastY);
                    lastX = parentEvent.getX();
                    lastY = parentEvent.getY();
                } else {
                    float distance = distance(parentEvent);
                    float angle = angle(parentEvent);
                    // A distance of 0, with both fingers on one spot, would divide by zero, so
                    // scaling waits for a later event. Fingers going from 200 to 220 px apart give
                    // a factor of 1.1.
                    if (lastDistance > 0) {
                        resize(distance / lastDistance);
                    }
                    setRotation(getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                break;
        }
        parentEvent.recycle();
        // Returning true claims the gesture, so the moves and pointer events after ACTION_DOWN
        // keep coming here.
        return true;
    }

    private void resize(float factor) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // The size last asked for, which a layout may not have applied yet.
        int width = Math.round((params.width > 0 ? params.width : getWidth()) * factor);
        int height = Math.round((params.height > 0 ? params.height : getHeight()) * factor);
        // Both sides scale by one factor, so the ratio is kept. A step that would make either side
        // smaller than MIN_SIZE is dropped whole rather than clamped.
        if (Math.min(width, height) < MIN_SIZE) {
            return;
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
