/*
 * Keeps per-tool use counts in the configs table, with every change done off the caller's thread.
 */
package tz.co.wadau.allpdfpro.repository;

import android.app.Application;

import tz.co.wadau.allpdfpro.dao.ConfigDao;
import tz.co.wadau.allpdfpro.db.DatabaseClient;
import tz.co.wadau.allpdfpro.models.Config;

/**
 * Counts how often each tool has been used, keyed by the tool's number.
 */
public class ConfigRepository {

    /**
     * Taken from the shared database once, at construction.
     */
    private ConfigDao configDao;

    public ConfigRepository(Application application) {
        configDao = DatabaseClient.getInstance(application).getAppDatabase().configDao();
    }

    /**
     * Queued on databaseWriteExecutor; a tool's first use stores a count of 1.
     */
    public void incrementConfigValue(int id) {
        DatabaseClient.databaseWriteExecutor.execute(() -> {
            // The insert makes sure a row for id exists before incrementValue runs. Both steps run
            // on the single write thread, so two quick calls can't interleave.
            configDao.insert(new Config(id, 0));
            configDao.incrementValue(id);
        });
    }
}
