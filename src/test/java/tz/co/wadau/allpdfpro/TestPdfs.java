package tz.co.wadau.allpdfpro;

import android.os.Environment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.IOException;

/** PDFs for the tests, written with Apache PDFBox into the app's storage. */
final class TestPdfs {

    interface Preparer {
        void prepare(PDDocument document) throws IOException;
    }

    static File create(String path, int pages) throws IOException {
        return create(path, pages, document -> { });
    }

    /** Small pages, so that rendering them stays quick; the preparer adds an outline or a password. */
    static File create(String path, int pages, Preparer preparer) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage(new PDRectangle(200, 300)));
            }
            preparer.prepare(document);
            document.save(file);
        }
        return file;
    }
}
