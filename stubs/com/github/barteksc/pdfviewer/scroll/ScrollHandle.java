// Stand-in for the PDF viewer library's scroll handle: the page handle that a PDFView shows and
// keeps at the current page.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * This stub lacks the library's hide and shown methods.
 */
public interface ScrollHandle {

    /** Called once the view has opened a document: the handle adds itself to the view. */
    void setupLayout(PDFView pdfView);

    /** Called before the view opens another document: the handle removes itself. */
    void destroyLayout();

    /** The view's position offset, 0 at the first page and 1 at the last. */
    void setScroll(float position);

    /** The current page, 1-based. */
    void setPageNum(int pageNum);

    void show();

    void hideDelayed();
}
