/*
 * Gives access to stored bookmarks through the DAO of the shared app database. The read returns
 * the DAO's LiveData directly, while each write is handed to DatabaseClient.databaseWriteExecutor,
 * so the caller does not wait for it and gets no result or error back.
 */
package tz.co.wadau.allpdfpro.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import tz.co.wadau.allpdfpro.dao.BookmarkDao;
import tz.co.wadau.allpdfpro.db.DatabaseClient;
import tz.co.wadau.allpdfpro.models.Bookmark;

public class BookmarkRepository {

    private BookmarkDao bookmarkDao;

    public BookmarkRepository(Application application) {
        bookmarkDao = DatabaseClient.getInstance(application).getAppDatabase().bookmarkDao();
    }

    /**
     * Returns the bookmarks the DAO matches for this PDF path.
     */
    public LiveData<List<Bookmark>> getBookmarks(String pdfPath) {
        return bookmarkDao.getBookmarks(pdfPath);
    }

    public void insert(Bookmark bookmark) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            bookmarkDao.insertOrUpdate(bookmark);
        });
    }

    public void deleteByPath(String pdfPath) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            bookmarkDao.deleteByPath(pdfPath);
        });
    }

    public void deleteAll() {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            bookmarkDao.deleteAll();
        });
    }

    /**
     * Deletes exactly the given bookmark objects, unlike deleteByPath, which goes by the PDF path.
     */
    public void delete(List<Bookmark> bookmarks) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            bookmarkDao.delete(bookmarks);
        });
    }
}
