/*
 * A Room entity that remembers one page number per PDF path.
 */
package tz.co.wadau.allpdfpro.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The page a PDF was left at. pageNumber is 0-based.
 */
@Entity(tableName = "last_pages")
public class LastPage {
    /**
     * The path is the primary key, so LastPageDao's REPLACE insert overwrites the row for a path
     * already seen.
     */
    @PrimaryKey
    @NonNull
    private String pdfPath;
    /**
     * 0-based, so the first page is 0.
     */
    private int pageNumber;

    public LastPage(@NonNull String pdfPath, int pageNumber) {
        this.pdfPath = pdfPath;
        this.pageNumber = pageNumber;
    }

    @NonNull
    public String getPdfPath() {
        return pdfPath;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
