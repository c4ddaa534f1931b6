/*
 * Gives access to recently opened PDFs through the DAO of the shared app database. The list is
 * returned as LiveData. Every write, including rename and clearing, runs on
 * DatabaseClient.databaseWriteExecutor without being awaited.
 */
package tz.co.wadau.allpdfpro.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import tz.co.wadau.allpdfpro.dao.RecentDao;
import tz.co.wadau.allpdfpro.db.DatabaseClient;
import tz.co.wadau.allpdfpro.models.PdfRecent;

public class RecentRepository {

    private RecentDao recentDao;

    public RecentRepository(Application application) {
        recentDao = DatabaseClient.getInstance(application).getAppDatabase().recentDao();
    }

    public LiveData<List<PdfRecent>> getRecents() {
        return recentDao.getRecents();
    }

    public void insert(PdfRecent pdfRecent) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            recentDao.insertOrUpdate(pdfRecent);
        });
    }

    /**
     * Points the recent entry for oldPath at newName and newPath.
     */
    public void rename(String newName, String newPath, String oldPath) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            // Exceptions are printed and swallowed on the executor thread, so a failed rename is
            // not reported to the caller.
            try {
                recentDao.rename(newName, newPath, oldPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void deleteByPath(String pdfPath) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            recentDao.deleteByPath(pdfPath);
        });
    }

    public void deleteAll() {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            recentDao.deleteAll();
        });
    }
}
