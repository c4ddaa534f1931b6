/*
 * Saves and reads back the page a PDF was left at, one row per path, where saving a path that
 * already has a row overwrites that row.
 */
package tz.co.wadau.allpdfpro.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import tz.co.wadau.allpdfpro.models.LastPage;

@Dao
public interface LastPageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(LastPage lastPage);

    @Query("SELECT * FROM last_pages WHERE pdfPath = :pdfPath")
    LastPage getByPath(String pdfPath);
}
