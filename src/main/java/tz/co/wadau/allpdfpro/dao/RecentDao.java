/*
 * Keeps recently opened PDFs, one row per path, and hands the list out as LiveData in newest-first
 * order. The list can also be renamed in place, cleared one path at a time, or cleared entirely.
 */
package tz.co.wadau.allpdfpro.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tz.co.wadau.allpdfpro.models.PdfRecent;

@Dao
public interface RecentDao {

    /**
     * Newest first; starred follows the favorites table.
     */
    @Query("SELECT absolutePath, name, length, lastModified, lastAccessedAt,"
            + " absolutePath IN (SELECT absolutePath FROM favorites) AS starred"
            + " FROM recents ORDER BY lastAccessedAt DESC")
    LiveData<List<PdfRecent>> getRecents();

    /**
     * REPLACE makes reopening a known path overwrite its row, so a fresh lastAccessedAt moves it
     * back to the top of getRecents.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(PdfRecent pdfRecent);

    /**
     * Only the recents row moves to the new path; starred then shows true only if favorites also
     * holds the new path.
     */
    @Query("UPDATE recents SET name = :newName, absolutePath = :newPath WHERE absolutePath = :oldPath")
    void rename(String newName, String newPath, String oldPath);

    @Query("DELETE FROM recents WHERE absolutePath = :pdfPath")
    void deleteByPath(String pdfPath);

    @Query("DELETE FROM recents")
    void deleteAll();
}
