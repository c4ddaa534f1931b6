// Stand-in for the PDF viewer library's error listener: called when a document can't be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
