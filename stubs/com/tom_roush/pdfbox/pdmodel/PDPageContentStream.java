// Stand-in for PDFBox for Android's PDPageContentStream: hands every call on to Apache PDFBox's
// (final) content stream.
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.Closeable;
import java.io.IOException;

public final class PDPageContentStream implements Closeable {

    public enum AppendMode {
        /**
         * This has only APPEND; the library also has OVERWRITE and PREPEND.
         */
        APPEND
    }

    private final org.apache.pdfbox.pdmodel.PDPageContentStream delegate;

    public PDPageContentStream(PDDocument document, PDPage page, boolean appendContent,
                               boolean compress, boolean resetContext) throws IOException {
        delegate = new org.apache.pdfbox.pdmodel.PDPageContentStream(document.delegate, page.delegate,
                appendContent, compress, resetContext);
    }

    public PDPageContentStream(PDDocument document, PDPage page, AppendMode appendContent,
                               boolean compress, boolean resetContext) throws IOException {
        delegate = new org.apache.pdfbox.pdmodel.PDPageContentStream(document.delegate, page.delegate,
                org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode.valueOf(appendContent.name()),
                compress, resetContext);
    }

    public void drawImage(PDImageXObject image, float x, float y, float width, float height) throws IOException {
        delegate.drawImage(image.delegate, x, y, width, height);
    }

    public void beginText() throws IOException {
        delegate.beginText();
    }

    public void setFont(PDFont font, float fontSize) throws IOException {
        delegate.setFont(font.delegate, fontSize);
    }

    public void newLineAtOffset(float tx, float ty) throws IOException {
        delegate.newLineAtOffset(tx, ty);
    }

    public void showText(String text) throws IOException {
        delegate.showText(text);
    }

    public void endText() throws IOException {
        delegate.endText();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
