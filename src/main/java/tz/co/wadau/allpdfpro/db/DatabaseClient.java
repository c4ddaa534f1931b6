/*
 * Builds the Room database file all_pdf.db once and hands the same instance to every caller.
 */
package tz.co.wadau.allpdfpro.db;

import android.content.Context;

import androidx.room.Room;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the one AppDatabase of the app. Writes go through databaseWriteExecutor, one at a time in
 * the order they were queued; the few reads that callers need at once run on the caller's thread.
 */
public class DatabaseClient {

    /**
     * A single thread, so queued writes never overlap and run in submission order; repositories
     * submit to it directly.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    private static DatabaseClient mInstance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        // allowMainThreadQueries lets the direct reads run on the caller's thread.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "all_pdf.db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so two threads can't build two databases; after the first call the context
     * argument is ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
