/*
 * Tests each repository against the Room database. Every write goes through the write executor, so
 * each test calls awaitWrites before reading back, with read for LiveData results and plain calls
 * for the synchronous getters. Recents are kept once per path with the newest first and take their
 * star from the favorites table. Favorites, recents and bookmarks are renamed or deleted by path,
 * the last page keeps the latest value, and tool counts are read with raw SQL.
 */
package tz.co.wadau.allpdfpro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.db.DatabaseClient;
import tz.co.wadau.allpdfpro.db.DatabaseTestBase;
import tz.co.wadau.allpdfpro.models.Bookmark;
import tz.co.wadau.allpdfpro.models.LastPage;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.models.PdfRecent;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest extends DatabaseTestBase {

    private static PdfRecent recent(String path, long accessedAt) {
        PdfRecent pdf = new PdfRecent();
        pdf.setAbsolutePath(path);
        // The name is the text after the last slash; when there is no slash, lastIndexOf gives -1
        // and the whole path is used.
        pdf.setName(path.substring(path.lastIndexOf('/') + 1));
        pdf.setLastAccessedAt(accessedAt);
        return pdf;
    }

    private static List<String> paths(List<? extends Pdf> pdfs) {
        List<String> paths = new ArrayList<>();
        for (Pdf pdf : pdfs) {
            paths.add(pdf.getAbsolutePath());
        }
        return paths;
    }

    @Test
    public void recentIsStoredOncePerPathNewestFirstThenRenamedAndDeleted() throws Exception {
        RecentRepository recents = new RecentRepository(app);
        recents.insert(recent("/docs/a.pdf", 1));
        recents.insert(recent("/docs/b.pdf", 2));
        // The same path again with access time 3 replaces the first row rather than adding a
        // third, so a.pdf is now the newest (3 > 2).
        recents.insert(recent("/docs/a.pdf", 3));
        // The access time of 0 doesn't matter here; what the recents list checks is only whether
        // the favorites table has this path.
        new FavoriteRepository(app).insert(new PdfFavorite(recent("/docs/b.pdf", 0)));
        awaitWrites();

        List<PdfRecent> list = read(recents.getRecents());
        assertEquals(List.of("/docs/a.pdf", "/docs/b.pdf"), paths(list));
        assertFalse(list.get(0).isStarred());
        assertTrue(list.get(1).isStarred());

        // Arguments are the new name, the new path and then the old path.
        recents.rename("c.pdf", "/docs/c.pdf", "/docs/a.pdf");
        recents.deleteByPath("/docs/b.pdf");
        awaitWrites();
        list = read(recents.getRecents());
        assertEquals(List.of("/docs/c.pdf"), paths(list));
        assertEquals("c.pdf", list.get(0).getName());

        recents.deleteAll();
        awaitWrites();
        assertTrue(read(recents.getRecents()).isEmpty());
    }

    @Test
    public void favoriteToggles() throws Exception {
        FavoriteRepository favorites = new FavoriteRepository(app);
        PdfFavorite favorite = new PdfFavorite(recent("/docs/a.pdf", 0));
        // isFavorite below checks by path, so the stored path is what counts.
        favorite.setStarred(true);
        favorites.insert(favorite);
        awaitWrites();
        assertTrue(favorites.isFavorite("/docs/a.pdf"));
        assertFalse(favorites.isFavorite("/docs/b.pdf"));
        assertEquals(List.of("/docs/a.pdf"), paths(read(favorites.getFavorites())));

        // Same argument order as for recents; the favorite moves from a to b.
        favorites.rename("b.pdf", "/docs/b.pdf", "/docs/a.pdf");
        awaitWrites();
        assertTrue(favorites.isFavorite("/docs/b.pdf"));

        favorites.deleteByPath("/docs/b.pdf");
        awaitWrites();
        assertFalse(favorites.isFavorite("/docs/b.pdf"));
        assertTrue(read(favorites.getFavorites()).isEmpty());
    }

    @Test
    public void bookmarksOfOneFileComeBackByPageAndAreDeleted() throws Exception {
        BookmarkRepository bookmarks = new BookmarkRepository(app);
        bookmarks.insert(new Bookmark("End", "/docs/a.pdf", 9));
        // Inserted after page 9 but read back first, because the list comes back ordered by page
        // number.
        bookmarks.insert(new Bookmark("Intro", "/docs/a.pdf", 2));
        bookmarks.insert(new Bookmark("Other", "/docs/b.pdf", 1));
        awaitWrites();

        List<Bookmark> ofA = read(bookmarks.getBookmarks("/docs/a.pdf"));
        assertEquals(2, ofA.size());
        assertEquals("Intro", ofA.get(0).getTitle());
        assertEquals(9, ofA.get(1).getPageNumber());

        // Deletes exactly the rows read back, so the bookmark of b.pdf is kept.
        bookmarks.delete(ofA);
        awaitWrites();
        assertTrue(read(bookmarks.getBookmarks("/docs/a.pdf")).isEmpty());
        assertEquals(1, read(bookmarks.getBookmarks("/docs/b.pdf")).size());

        bookmarks.deleteByPath("/docs/b.pdf");
        awaitWrites();
        assertTrue(read(bookmarks.getBookmarks("/docs/b.pdf")).isEmpty());
    }

    @Test
    public void lastPageOfAPathComesBack() throws Exception {
        LastPageRepository lastPages = new LastPageRepository(app);
        lastPages.insert(new LastPage("/docs/a.pdf", 4));
        // A second insert for the same path replaces the first, so 7 wins over 4.
        lastPages.insert(new LastPage("/docs/a.pdf", 7));
        awaitWrites();
        assertEquals(7, lastPages.getLastPage("/docs/a.pdf").getPageNumber());
        // getLastPage answers directly and gives null for a path that has no row.
        assertNull(lastPages.getLastPage("/docs/b.pdf"));
    }

    @Test
    public void toolCountRisesByOne() throws Exception {
        ConfigRepository configs = new ConfigRepository(app);
        // Each call adds one to the tool's row, and a tool with no row starts from zero: 3 twice
        // gives 2 and 5 once gives 1.
        configs.incrementConfigValue(3);
        configs.incrementConfigValue(3);
        configs.incrementConfigValue(5);
        awaitWrites();
        assertEquals(2, count(3));
        assertEquals(1, count(5));
    }

    private int count(int tool) {
        // The tool id is a bound argument, and try-with-resources closes the cursor.
        try (Cursor cursor = DatabaseClient.getInstance(app).getAppDatabase()
                .query("SELECT value FROM configs WHERE id = ?", new Object[]{tool})) {
            // The result of moveToFirst isn't checked, so when there is no row, getInt throws
            // instead of returning 0.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
