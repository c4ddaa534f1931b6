/*
 * Holds what the lists show about one file or folder. Some fields are read from the file system
 * and some are worked out by the app. Subclasses reuse these fields as Room columns, and each
 * marks the display-only ones as ignored.
 */
package tz.co.wadau.allpdfpro.models;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * A PDF file or, in the file browser, a folder. The recent and favorite records extend it, so
 * absolutePath is their primary key.
 */
public class Pdf {
    private String name;
    /**
     * Never null once set, as the table key; the implicit constructor leaves it null until
     * setAbsolutePath runs.
     */
    @NonNull
    private String absolutePath;
    /**
     * Size in bytes as read from the file.
     */
    private long length;
    /**
     * Milliseconds since the epoch, as File.lastModified gives.
     */
    private long lastModified;
    /**
     * Worked out from favorites at scan time, not read from the file.
     */
    private boolean starred;
    /**
     * Where the thumbnail for this path is expected to be.
     */
    private Uri thumbUri;
    /**
     * Together with numItems, describes folder entries in the file browser; FileDiffCallback
     * compares numItems to spot a changed folder.
     */
    private boolean directory;
    private int numItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(@NonNull String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public int getNumItems() {
        return numItems;
    }

    public void setNumItems(int numItems) {
        this.numItems = numItems;
    }
}
