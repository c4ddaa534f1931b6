/*
 * Builds the device-wide PDF list by walking each storage root recursively and turning every file
 * whose name ends in .pdf into a Pdf record. Each record holds the file's size, modification time,
 * favorite state and thumbnail location. The walk runs on the caller's thread, checks favorites
 * once per file found, and only sorts after every root has been scanned. The stored sort
 * preferences are read on each call, so a changed setting applies on the next scan.
 */
package tz.co.wadau.allpdfpro.db;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;
import tz.co.wadau.allpdfpro.utils.StorageUtil;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * Finds the PDFs on the device's storage.
 */
public class DbHelper {

    private static DbHelper mInstance;

    private final Context context;
    private final FavoriteRepository favoriteRepository;

    private DbHelper(Context context) {
        // Keeping the application context lets the singleton outlive any activity that first asked
        // for it.
        this.context = context.getApplicationContext();
        // The cast relies on the application context being the Application object.
        favoriteRepository = new FavoriteRepository((Application) this.context);
    }

    /**
     * Synchronized so one instance is built; later contexts are ignored.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DbHelper(context);
        }
        return mInstance;
    }

    /**
     * Walks every storage root and its folders, and sorts the PDFs found by the stored
     * prefs_sort_by (name, date modified or size) and prefs_sort_order (ascending or descending).
     */
    public List<Pdf> getAllPdfs() {
        List<Pdf> pdfs = new ArrayList<>();
        // Results from all roots go into one list, so they are sorted together rather than per
        // storage.
        for (String storage : StorageUtil.getStorageDirectories(context)) {
            addPdfs(new File(storage), pdfs);
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Comparator<Pdf> comparator;
        // An unknown or unset prefs_sort_by value falls to the default and sorts by name, ignoring
        // case.
        switch (sharedPreferences.getString("prefs_sort_by", "name")) {
            case "date modified":
                comparator = (a, b) -> Long.compare(a.getLastModified(), b.getLastModified());
                break;
            case "size":
                comparator = (a, b) -> Long.compare(a.getLength(), b.getLength());
                break;
            default:
                comparator = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
                break;
        }
        // Reversing the comparator rather than the list: sizes 3, 1, 2 sort to 1, 2, 3 ascending
        // and to 3, 2, 1 descending.
        if ("descending".equals(sharedPreferences.getString("prefs_sort_order", "ascending"))) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(pdfs, comparator);
        return pdfs;
    }

    private void addPdfs(File dir, List<Pdf> pdfs) {
        // listFiles gives null for an unreadable folder or a non-folder, which ends this branch
        // quietly instead of failing the whole scan.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addPdfs(file, pdfs);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                String path = file.getAbsolutePath();
                Pdf pdf = new Pdf();
                pdf.setName(file.getName());
                pdf.setAbsolutePath(path);
                pdf.setLength(file.length());
                pdf.setLastModified(file.lastModified());
                // One favorite lookup per file found, so the cost grows with the number of PDFs.
                pdf.setStarred(favoriteRepository.isFavorite(path));
                pdf.setThumbUri(Uri.fromFile(new File(Utils.getThumbnailPath(context, path))));
                pdfs.add(pdf);
            }
        }
    }
}
