/*
 * Drives StickerImageView only through its parent FrameLayout, with synthetic touch events, and
 * checks the sticker's position, rotation and size. setUp places a 300 x 100 sticker at the origin
 * of a 1000 x 1000 parent. The two-finger test lays the parent out again after each move, because
 * a new size only shows in getWidth after layout.
 */
package tz.co.wadau.allpdfpro.ui.stickerview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerImageViewTest {

    /** A touch of the first finger at (50, 50) and, for two, the second at (x, y), in the parent's pixels. */
    private static MotionEvent touch(int action, int fingers, double x, double y) {
        // Pointer ids run from 0 to fingers - 1; the first finger is always at (50, 50) and x, y
        // only place the second.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 50 : (float) x;
            coords[i].y = i == 0 ? 50 : (float) y;
        }
        // Down and event time 0, meta and button state 0, precision 1 x 1, and device, edge flags,
        // source and flags all 0.
        return MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private FrameLayout parent;
    private StickerImageView sticker;

    @Before
    public void setUp() {
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
        sticker = new StickerImageView(parent.getContext());
        parent.addView(sticker, new FrameLayout.LayoutParams(300, 100));
        layout(parent);
    }

    private static void layout(FrameLayout parent) {
        // Raw ints as MeasureSpecs carry mode bits of zero, that is UNSPECIFIED with size 1000;
        // layout then fixes the bounds at 1000 x 1000.
        parent.measure(1000, 1000);
        parent.layout(0, 0, 1000, 1000);
    }

    @Test
    public void oneFingerDragsTheStickerAlongWithIt() {
        // The finger moves by (+50, +100) in five steps.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 0, 0));
        for (int step = 1; step <= 5; step++) {
            // Step 5 ends at (100, 150), which is (+50, +100) from the down point.
            parent.dispatchTouchEvent(MotionEvent.obtain(0, step, MotionEvent.ACTION_MOVE, 50 + 10 * step, 50 + 20 * step, 0));
        }

        // The sticker started at (0, 0), so it moves exactly as far as the finger: x 50, y 100.
        assertEquals(50, sticker.getX(), 0.1);
        assertEquals(100, sticker.getY(), 0.1);
    }

    @Test
    public void twoFingersTurnAndResizeTheSticker() {
        // The second finger goes from 100 px right of the first to 150 px at 45 degrees, then to
        // 200 px below it; the sticker turns between the two moves.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 0, 0));
        // The pointer index 1 goes into the action's index bits. The second finger at (150, 50) is
        // 100 px right of the first.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 150, 50));
        // 150 * sqrt(0.5) ≈ 106.07 in each direction puts the finger 150 px away at 45 degrees.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 50 + 150 * Math.sqrt(0.5), 50 + 150 * Math.sqrt(0.5)));
        layout(parent);
        // The distance ratio 150 / 100 = 1.5 scales the width from 300 to 450.
        assertEquals(45, sticker.getRotation(), 0.1);
        assertEquals(450, sticker.getWidth());
        // At (50, 250) the finger is 200 px straight below, so the angle is 90 degrees and the
        // ratio 200 / 100 = 2 against the starting distance gives 600 x 200.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 50, 250));
        layout(parent);

        assertEquals(90, sticker.getRotation(), 0.1);
        assertEquals(600, sticker.getWidth());
        assertEquals(200, sticker.getHeight());
    }
}
