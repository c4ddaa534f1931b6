// Stand-in for the PDF viewer library's scroll listener: called with the page and the position
// offset (0 to 1) when the view moves.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {

    void onPageScrolled(int page, float positionOffset);
}
