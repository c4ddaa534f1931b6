/*
 * A Room entity that pairs an integer key with an integer value.
 */
package tz.co.wadau.allpdfpro.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored count, keyed by id; PDFTools keeps one per tool number.
 */
@Entity(tableName = "configs")
public class Config {
    /**
     * Not generated, so each id has at most one row and the caller chooses the key.
     */
    @PrimaryKey
    private int id;
    private int value;

    public Config(int id, int value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
