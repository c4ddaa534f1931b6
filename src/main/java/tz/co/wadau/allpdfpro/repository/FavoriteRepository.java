/*
 * Gives access to favorite PDFs through the DAO of the shared app database. Writes are queued on
 * DatabaseClient.databaseWriteExecutor and are not awaited. The favorites list is a LiveData,
 * while isFavorite queries on the caller's thread.
 */
package tz.co.wadau.allpdfpro.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import tz.co.wadau.allpdfpro.dao.FavoriteDao;
import tz.co.wadau.allpdfpro.db.DatabaseClient;
import tz.co.wadau.allpdfpro.models.PdfFavorite;

public class FavoriteRepository {

    private FavoriteDao favoriteDao;

    public FavoriteRepository(Application application) {
        favoriteDao = DatabaseClient.getInstance(application).getAppDatabase().favoriteDao();
    }

    public LiveData<List<PdfFavorite>> getFavorites() {
        return favoriteDao.getFavorites();
    }

    public void insert(PdfFavorite pdfFavorite) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            favoriteDao.insertOrUpdate(pdfFavorite);
        });
    }

    /**
     * Moves the favorite stored under oldPath to newName and newPath.
     */
    public void rename(String newName, String newPath, String oldPath) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            // Any exception from the rename is printed and otherwise ignored, so the caller never
            // learns that it failed.
            try {
                favoriteDao.rename(newName, newPath, oldPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void deleteByPath(String pdfPath) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            favoriteDao.deleteByPath(pdfPath);
        });
    }

    /**
     * True when the DAO returns a row for the path. The query runs on the calling thread, so it
     * may not yet see a write still queued on the executor.
     */
    public boolean isFavorite(String pdfPath) {
        return favoriteDao.getByPath(pdfPath) != null;
    }
}
