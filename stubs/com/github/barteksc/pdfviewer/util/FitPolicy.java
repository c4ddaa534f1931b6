// Stand-in for the PDF viewer library's fit policy: which side of the view a page fills.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /**
     * The library also has BOTH, which this stub lacks.
     */
    WIDTH, HEIGHT
}
