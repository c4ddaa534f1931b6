/*
 * Builds small PDF files for the tests with PDFBox. create adds the requested number of blank
 * pages to a new document, hands it to a Preparer and saves it to a path resolved against
 * Environment.getExternalStorageDirectory(), so the storage root has to be set up before this is
 * called. protection returns a ready-made Preparer that encrypts the document.
 */
package tz.co.wadau.allpdfpro;

import android.os.Environment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.io.IOException;

/** PDFs for the tests, written with Apache PDFBox into the app's storage. */
public final class TestPdfs {

    /**
     * Runs after the blank pages are added and before the save, so it can still change pages,
     * metadata or encryption.
     */
    public interface Preparer {
        void prepare(PDDocument document) throws IOException;
    }

    public static File create(String path, int pages) throws IOException {
        // A no-op preparer, which leaves plain blank pages.
        return create(path, pages, document -> { });
    }

    /**
     * Small pages (200 x 300 points), so that rendering them stays quick; the preparer adds
     * content, document information, an outline or a password, or sizes the pages otherwise.
     */
    public static File create(String path, int pages, Preparer preparer) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the parent folders as needed; the result of mkdirs is ignored, so a folder that
        // can't be made only shows up as an IOException from save.
        file.getParentFile().mkdirs();
        // try-with-resources closes the document even when the preparer throws, and in that case
        // nothing is saved.
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage(new PDRectangle(200, 300)));
            }
            preparer.prepare(document);
            document.save(file);
        }
        return file;
    }

    /** Encrypts (128-bit keys) with the owner password "owner" and the given user password and permissions. */
    public static Preparer protection(String userPassword, AccessPermission permission) {
        return document -> {
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", userPassword, permission);
            // The key length is set before protect, which applies the policy to the document.
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
        };
    }
}
