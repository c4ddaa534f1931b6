/*
 * Room queries for favorite PDFs, identified by their absolute path.
 */
package tz.co.wadau.allpdfpro.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tz.co.wadau.allpdfpro.models.PdfFavorite;

@Dao
public interface FavoriteDao {

    @Query("SELECT * FROM favorites")
    LiveData<List<PdfFavorite>> getFavorites();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(PdfFavorite pdfFavorite);

    /**
     * Keeps a favorite attached to its file after a rename or move by matching on the old path.
     */
    @Query("UPDATE favorites SET name = :newName, absolutePath = :newPath WHERE absolutePath = :oldPath")
    void rename(String newName, String newPath, String oldPath);

    /**
     * Removes every favorite at that path; nothing happens if none is stored.
     */
    @Query("DELETE FROM favorites WHERE absolutePath = :pdfPath")
    void deleteByPath(String pdfPath);

    /**
     * A plain synchronous read that returns null when no row matches. Room rejects it on the main
     * thread unless configured to allow it.
     */
    @Query("SELECT * FROM favorites WHERE absolutePath = :pdfPath")
    PdfFavorite getByPath(String pdfPath);
}
