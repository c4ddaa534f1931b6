/*
 * Lists the root paths of the device's storage volumes, each ending in a slash.
 */
package tz.co.wadau.allpdfpro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtil {

    /**
     * The primary shared storage, then each removable volume, each as a path ending in "/", e.g.
     * "/storage/emulated/0/" and "/storage/1A2B-3C4D/". A volume is found through the app's own
     * files folder on it, .../Android/data/&lt;package&gt;/files.
     */
    public static List<String> getStorageDirectories(Context context) {
        List<String> storages = new ArrayList<>();
        storages.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
        for (File filesDir : context.getExternalFilesDirs(null)) {
            // Entries are null for volumes that aren't mounted. Non-removable volumes are skipped,
            // since the primary one was already added above.
            if (filesDir != null && Environment.isExternalStorageRemovable(filesDir)) {
                String path = filesDir.getAbsolutePath();
                // Cutting at /Android/data/ turns /storage/1A2B-3C4D/Android/data/<package>/files
                // into /storage/1A2B-3C4D/.
                storages.add(path.substring(0, path.indexOf("/Android/data/")) + "/");
            }
        }
        return storages;
    }
}
