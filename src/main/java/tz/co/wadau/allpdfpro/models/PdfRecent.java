/*
 * A Room entity for opened PDFs that adds the time of the last opening to Pdf's columns, keyed by
 * path.
 */
package tz.co.wadau.allpdfpro.models;

import androidx.room.Entity;

/**
 * A recently opened PDF, one row per path.
 */
@Entity(tableName = "recents", primaryKeys = "absolutePath",
        ignoredColumns = {"thumbUri", "directory", "numItems"})
public class PdfRecent extends Pdf {
    // Sorted on in descending order by RecentDao.getRecents, so raising it moves the row to the
    // top.
    private long lastAccessedAt;

    public long getLastAccessedAt() {
        return lastAccessedAt;
    }

    public void setLastAccessedAt(long lastAccessedAt) {
        this.lastAccessedAt = lastAccessedAt;
    }
}
