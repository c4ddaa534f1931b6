// Stand-in for PDFBox for Android's PDResources: hands every call on to Apache PDFBox's (final)
// resources.
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PDResources {
    public final org.apache.pdfbox.pdmodel.PDResources delegate;

    public PDResources() {
        this(new org.apache.pdfbox.pdmodel.PDResources());
    }

    public PDResources(org.apache.pdfbox.pdmodel.PDResources delegate) {
        this.delegate = delegate;
    }

    public Iterable<COSName> getXObjectNames() {
        List<COSName> names = new ArrayList<>();
        for (org.apache.pdfbox.cos.COSName name : delegate.getXObjectNames()) {
            names.add(new COSName(name));
        }
        return names;
    }

    /** The named XObject: an image, any other kind as a plain PDXObject, or null. */
    public PDXObject getXObject(COSName name) throws IOException {
        org.apache.pdfbox.pdmodel.graphics.PDXObject xObject = delegate.getXObject(name.delegate);
        if (xObject instanceof org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject) {
            return new PDImageXObject((org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject) xObject);
        }
        // An XObject that is not an image, such as a form, comes back as an empty PDXObject
        // carrying none of its data, unlike PDFBox for Android, which returns a PDFormXObject for
        // a form.
        return xObject == null ? null : new PDXObject();
    }

    public COSName add(PDImageXObject image) {
        return new COSName(delegate.add(image.delegate));
    }

    public void put(COSName name, PDImageXObject image) {
        delegate.put(name.delegate, image.delegate);
    }
}
