// Stand-in for PDFBox for Android's PDDocument: hands every call on to an Apache PDFBox document.
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PDDocument implements Closeable {
    public final org.apache.pdfbox.pdmodel.PDDocument delegate;

    public PDDocument() {
        this(new org.apache.pdfbox.pdmodel.PDDocument());
    }

    public PDDocument(org.apache.pdfbox.pdmodel.PDDocument delegate) {
        this.delegate = delegate;
    }

    public static PDDocument load(File file) throws IOException {
        return load(file, "");
    }

    public static PDDocument load(File file, String password) throws IOException {
        return open(() -> org.apache.pdfbox.pdmodel.PDDocument.load(file, password));
    }

    public static PDDocument load(InputStream input, String password) throws IOException {
        return open(() -> org.apache.pdfbox.pdmodel.PDDocument.load(input, password));
    }

    private interface Loader {
        org.apache.pdfbox.pdmodel.PDDocument load() throws IOException;
    }

    private static PDDocument open(Loader loader) throws IOException {
        try {
            return new PDDocument(loader.load());
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            throw new InvalidPasswordException(e.getMessage());
        }
    }

    public int getNumberOfPages() {
        return delegate.getNumberOfPages();
    }

    public PDPage getPage(int pageIndex) {
        return new PDPage(delegate.getPage(pageIndex));
    }

    public PDPageTree getPages() {
        return new PDPageTree(delegate.getPages());
    }

    public void addPage(PDPage page) {
        delegate.addPage(page.delegate);
    }

    public boolean isEncrypted() {
        return delegate.isEncrypted();
    }

    public AccessPermission getCurrentAccessPermission() {
        // This builds a new AccessPermission from the permission bits, whereas the library returns
        // the document's own object.
        return new AccessPermission(delegate.getCurrentAccessPermission().getPermissionBytes());
    }

    public void protect(StandardProtectionPolicy policy) throws IOException {
        delegate.protect(policy.delegate);
    }

    public void setAllSecurityToBeRemoved(boolean removeAllSecurity) {
        delegate.setAllSecurityToBeRemoved(removeAllSecurity);
    }

    public PDDocumentInformation getDocumentInformation() {
        return new PDDocumentInformation(delegate.getDocumentInformation().getCOSObject());
    }

    public void save(String fileName) throws IOException {
        delegate.save(fileName);
    }

    public void save(File file) throws IOException {
        delegate.save(file);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
