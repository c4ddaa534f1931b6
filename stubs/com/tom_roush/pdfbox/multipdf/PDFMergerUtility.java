// Stand-in for PDFBox for Android's PDFMergerUtility: Apache PDFBox's, taking the stand-in's
// memory setting.
package com.tom_roush.pdfbox.multipdf;

import com.tom_roush.pdfbox.io.MemoryUsageSetting;

import java.io.IOException;

public class PDFMergerUtility extends org.apache.pdfbox.multipdf.PDFMergerUtility {

    public void mergeDocuments(MemoryUsageSetting memUsageSetting) throws IOException {
        mergeDocuments(memUsageSetting.delegate);
    }
}
