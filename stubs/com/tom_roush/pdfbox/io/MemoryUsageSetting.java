// Stand-in for PDFBox for Android's MemoryUsageSetting: holds Apache PDFBox's (final) setting.
package com.tom_roush.pdfbox.io;

public final class MemoryUsageSetting {
    public final org.apache.pdfbox.io.MemoryUsageSetting delegate;

    private MemoryUsageSetting(org.apache.pdfbox.io.MemoryUsageSetting delegate) {
        this.delegate = delegate;
    }

    public static MemoryUsageSetting setupTempFileOnly() {
        return new MemoryUsageSetting(org.apache.pdfbox.io.MemoryUsageSetting.setupTempFileOnly());
    }
}
