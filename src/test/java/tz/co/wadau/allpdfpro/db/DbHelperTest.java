/*
 * Checks DbHelper.getAllPdfs against real files made in the storage folder. Files in nested
 * folders are found, the .txt file is skipped, the favorite is marked starred and the thumbnail
 * URI points into the cache. The order follows the two sort preferences. file sets each file's
 * size and modification time, which drive the size and date sorts, and names rewrites the
 * preferences before every listing.
 */
package tz.co.wadau.allpdfpro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest extends DatabaseTestBase {

    private static File file(String path, long length, long lastModified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // setLength gives a zero-filled file of exactly length bytes, and that size is what the
        // size sort compares.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        // Time in milliseconds: the three PDFs get 1,000,000 (B), 2,000,000 (c) and 3,000,000 (a).
        file.setLastModified(lastModified);
        return file;
    }

    private List<String> names(String sortBy, String sortOrder) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("prefs_sort_by", sortBy).putString("prefs_sort_order", sortOrder).commit();
        List<String> names = new ArrayList<>();
        for (Pdf pdf : DbHelper.getInstance(app).getAllPdfs()) {
            names.add(pdf.getName());
        }
        return names;
    }

    @Test
    public void getAllPdfsFindsNestedPdfsMarksFavoritesAndSorts() throws Exception {
        File a = file("Documents/Work/2020/a.pdf", 100, 3_000_000);
        file("Download/B.pdf", 300, 1_000_000);
        file("c.pdf", 200, 2_000_000);
        file("Download/notes.txt", 50, 4_000_000);
        Pdf pdfA = new Pdf();
        pdfA.setAbsolutePath(a.getAbsolutePath());
        // The favorite is written on the write executor; awaitWrites makes sure it is stored
        // before the listing marks stars.
        new FavoriteRepository(app).insert(new PdfFavorite(pdfA));
        awaitWrites();

        List<Pdf> pdfs = DbHelper.getInstance(app).getAllPdfs();
        // notes.txt is left out, which leaves the three PDFs.
        assertEquals(3, pdfs.size());
        Pdf first = pdfs.get(0);
        assertEquals("a.pdf", first.getName());
        assertEquals(a.getAbsolutePath(), first.getAbsolutePath());
        assertEquals(100, first.getLength());
        assertTrue(first.isStarred());
        assertFalse(pdfs.get(1).isStarred());
        // The thumbnail is the cache's Thumbnails folder plus the PDF's name with .jpg in place of
        // .pdf.
        assertEquals(Uri.fromFile(new File(app.getCacheDir(), "Thumbnails/a.jpg")), first.getThumbUri());

        // The name sort ignores case: a case-sensitive sort would put B.pdf first, since 'B' comes
        // before 'a'.
        assertEquals(List.of("a.pdf", "B.pdf", "c.pdf"), names("name", "ascending"));
        assertEquals(List.of("c.pdf", "B.pdf", "a.pdf"), names("name", "descending"));
        assertEquals(List.of("B.pdf", "c.pdf", "a.pdf"), names("date modified", "ascending"));
        assertEquals(List.of("a.pdf", "c.pdf", "B.pdf"), names("date modified", "descending"));
        // Sizes are 100 (a), 200 (c) and 300 (B) bytes.
        assertEquals(List.of("a.pdf", "c.pdf", "B.pdf"), names("size", "ascending"));
        assertEquals(List.of("B.pdf", "c.pdf", "a.pdf"), names("size", "descending"));
    }
}
