/*
 * Room queries for the bookmarks table, keyed by each bookmark's PDF path.
 */
package tz.co.wadau.allpdfpro.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tz.co.wadau.allpdfpro.models.Bookmark;

@Dao
public interface BookmarkDao {

    /**
     * LiveData re-runs the query whenever the table changes, so observers get the new list, sorted
     * by page, after inserts and deletes.
     */
    @Query("SELECT * FROM bookmarks WHERE pdfPath = :pdfPath ORDER BY pageNumber")
    LiveData<List<Bookmark>> getBookmarks(String pdfPath);

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(Bookmark bookmark);

    @Query("DELETE FROM bookmarks WHERE pdfPath = :pdfPath")
    void deleteByPath(String pdfPath);

    @Query("DELETE FROM bookmarks")
    void deleteAll();

    /**
     * Deletes the rows that match the given bookmarks' primary keys.
     */
    @Delete
    void delete(List<Bookmark> bookmarks);
}
