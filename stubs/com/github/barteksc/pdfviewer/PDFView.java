// Stand-in for the PDF viewer library's PDFView (a renderer, not served): a view group that opens
// a document through the stand-in PdfiumCore, calls the load and error listeners, keeps the current
// page for jumpTo, and draws that page fitted to the view. It doesn't scroll or zoom, so its zoom
// is 1 and its offsets 0; the page scroll listener and the scroll handle follow each jump.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;

public class PDFView extends RelativeLayout {
    private final PdfiumCore pdfiumCore;
    private PdfDocument document;
    private int[] pages = new int[0];
    private int currentPage;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private OnPageScrollListener onPageScrollListener;
    private ScrollHandle scrollHandle;
    private Bitmap pageBitmap;
    private int bitmapPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfiumCore = new PdfiumCore(context);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(Uri.fromFile(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getPageCount() {
        return pages.length;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Moves to the page (0-based, kept within the document). */
    public void jumpTo(int page, boolean withAnimation) {
        // The withAnimation flag is ignored, so the move is always instant, whereas the library
        // animates the scroll when it is true.
        currentPage = Math.max(0, Math.min(page, pages.length - 1));
        float positionOffset = getPositionOffset();
        if (scrollHandle != null) {
            scrollHandle.setPageNum(currentPage + 1);
            scrollHandle.setScroll(positionOffset);
            scrollHandle.show();
            scrollHandle.hideDelayed();
        }
        if (onPageScrollListener != null) {
            onPageScrollListener.onPageScrolled(currentPage, positionOffset);
        }
        invalidate();
    }

    /** 0 at the first page, 1 at the last. */
    public float getPositionOffset() {
        return pages.length > 1 ? (float) currentPage / (pages.length - 1) : 0;
    }

    public int getPageAtPositionOffset(float positionOffset) {
        return Math.max(0, Math.min(Math.round(positionOffset * (pages.length - 1)), pages.length - 1));
    }

    public float getZoom() {
        return 1;
    }

    public float getCurrentXOffset() {
        return 0;
    }

    public float getCurrentYOffset() {
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || pages.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int page = pages[currentPage];
        if (bitmapPage != page) {
            float pageWidth = pdfiumCore.getPageWidthPoint(document, page);
            float pageHeight = pdfiumCore.getPageHeightPoint(document, page);
            float scale = fitPolicy == FitPolicy.HEIGHT ? getHeight() / pageHeight : getWidth() / pageWidth;
            int width = Math.max(1, Math.round(pageWidth * scale));
            int height = Math.max(1, Math.round(pageHeight * scale));
            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pdfiumCore.renderPageBitmap(document, pageBitmap, page, 0, 0, width, height, true);
            bitmapPage = page;
        }
        canvas.drawBitmap(pageBitmap, 0, 0, null);
    }

    private void load(Configurator configurator) {
        if (document != null) {
            if (scrollHandle != null) {
                scrollHandle.destroyLayout();
            }
            pdfiumCore.closeDocument(document);
        }
        document = null;
        pages = new int[0];
        bitmapPage = -1;
        fitPolicy = configurator.fitPolicy;
        onPageScrollListener = configurator.onPageScrollListener;
        scrollHandle = configurator.scrollHandle;
        // The document is opened on the calling thread, so the listeners have run before load
        // returns; the library decodes in the background and calls them later.
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(configurator.uri, "r")) {
            document = pdfiumCore.newDocument(fd, configurator.password);
            pages = configurator.pages;
            if (pages == null) {
                pages = new int[pdfiumCore.getPageCount(document)];
                for (int i = 0; i < pages.length; i++) {
                    pages[i] = i;
                }
            }
        } catch (Exception e) {
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(e);
            }
            return;
        }
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        jumpTo(configurator.defaultPage, false);
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pages.length);
        }
    }

    /** The settings of one load; those this view has no use for are taken and dropped. */
    public class Configurator {
        private final Uri uri;
        private int[] pages;
        private String password;
        private int defaultPage;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;
        private ScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageScrollListener onPageScrollListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /** Shows only these pages (0-based indexes into the document), in this order. */
        public Configurator pages(int... pageNumbers) {
            pages = pageNumbers;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            this.fitPolicy = fitPolicy;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        /**
         * Annotations are always drawn here, since onDraw passes true to renderPageBitmap, whereas
         * the library draws them only when this is set to true.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        /** Opens the document and calls the load or the error listener. */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
