/*
 * Acts as the PDF viewer's scroll handle, shown as a text label. The viewer calls setupLayout to
 * add it, then feeds it scroll positions and page numbers, and show and hideDelayed to bring it up
 * and let it fade out. setupLayout must come before setScroll or destroyLayout, which both use the
 * stored PDFView. One Handler and one hide Runnable are shared, so each new hideDelayed replaces
 * the hide still pending.
 */
package tz.co.wadau.allpdfpro.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;

import tz.co.wadau.allpdfpro.R;

/**
 * The page handle of the PDF view: a small label at its right edge that shows the current page
 * number, moves down the view as the document does, and hides a moment after each move.
 */
public class ScrollHandle extends AppCompatTextView implements com.github.barteksc.pdfviewer.scroll.ScrollHandle {

    /**
     * The label stays visible this long after the last scroll before it hides.
     */
    private static final int HIDE_DELAY_MILLIS = 1000;
    /**
     * Created on the constructing thread's looper, so the hide runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * INVISIBLE rather than GONE, so the label keeps its size and setScroll's height math still
     * holds.
     */
    private final Runnable hideRunnable = () -> setVisibility(INVISIBLE);
    private PDFView pdfView;

    public ScrollHandle(Context context) {
        super(context);
        // 8 dp in pixels: at density 2 this is 16 px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
        setTextColor(Color.WHITE);
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the label to the viewer's end edge, which works because the viewer takes
        // RelativeLayout params.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        pdfView.addView(this, params);
        this.pdfView = pdfView;
    }

    @Override
    public void destroyLayout() {
        // Removes a pending hide so it can't run on a label that is no longer in the viewer.
        handler.removeCallbacks(hideRunnable);
        pdfView.removeView(this);
    }

    @Override
    public void setScroll(float position) {
        // 0 puts the handle at the top of the view, 1 at its bottom.
        setY(position * (pdfView.getHeight() - getHeight()));
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideDelayed() {
        // Cancelling first means a burst of scrolls hides the label one delay after the last one,
        // not the first.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
    }
}
