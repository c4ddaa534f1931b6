/*
 * Stores and looks up the last page recorded for a PDF path through the shared app database.
 * Saving is queued on the write executor. Reading runs synchronously on the calling thread, so it
 * may miss a save that is still queued.
 */
package tz.co.wadau.allpdfpro.repository;

import android.app.Application;

import tz.co.wadau.allpdfpro.dao.LastPageDao;
import tz.co.wadau.allpdfpro.db.DatabaseClient;
import tz.co.wadau.allpdfpro.models.LastPage;

public class LastPageRepository {

    private LastPageDao lastPageDao;

    public LastPageRepository(Application application) {
        lastPageDao = DatabaseClient.getInstance(application).getAppDatabase().lastPageDao();
    }

    public void insert(LastPage lastPage) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            lastPageDao.insertOrUpdate(lastPage);
        });
    }

    /**
     * Returns whatever the DAO yields for this path, which the caller must handle when nothing is
     * stored.
     */
    public LastPage getLastPage(String pdfPath) {
        return lastPageDao.getByPath(pdfPath);
    }
}
