/*
 * A Room entity of starred PDFs that reuses Pdf's fields as columns, keyed by path.
 */
package tz.co.wadau.allpdfpro.models;

import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A starred PDF, one row per path.
 */
@Entity(tableName = "favorites", primaryKeys = "absolutePath",
        ignoredColumns = {"thumbUri", "directory", "numItems"})
public class PdfFavorite extends Pdf {

    public PdfFavorite() {
    }

    // @Ignore keeps Room on the no-argument constructor. This one copies only the stored fields,
    // so starred stays false.
    @Ignore
    public PdfFavorite(Pdf pdf) {
        setName(pdf.getName());
        setAbsolutePath(pdf.getAbsolutePath());
        setLength(pdf.getLength());
        setLastModified(pdf.getLastModified());
    }
}
