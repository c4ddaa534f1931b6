/*
 * Room access to the configs table, whose rows hold a numeric value under an id.
 */
package tz.co.wadau.allpdfpro.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import tz.co.wadau.allpdfpro.models.Config;

@Dao
public interface ConfigDao {

    /**
     * Keeps the row that is already there.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Config config);

    /**
     * Adds one in SQL, so no read is needed. An id with no row changes nothing, so the row must be
     * inserted before it can count.
     */
    @Query("UPDATE configs SET value = value + 1 WHERE id = :id")
    void incrementValue(int id);
}
