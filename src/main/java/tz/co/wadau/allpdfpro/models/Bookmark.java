/*
 * A Room entity for a named bookmark, stored with the PDF's path and the page it marks.
 */
package tz.co.wadau.allpdfpro.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A titled page of a PDF. pageNumber is 1-based.
 */
@Entity(tableName = "bookmarks")
public class Bookmark {
    /**
     * Left at 0 by the constructor, which Room takes as unset and replaces with a generated key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String pdfPath;
    /**
     * 1-based, unlike LastPage's 0-based page, so convert when moving between the two.
     */
    private int pageNumber;

    public Bookmark(String title, String pdfPath, int pageNumber) {
        this.title = title;
        this.pdfPath = pdfPath;
        this.pageNumber = pageNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
