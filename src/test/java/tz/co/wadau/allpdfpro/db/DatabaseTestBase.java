package tz.co.wadau.allpdfpro.db;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Runs Room's LiveData queries on the calling thread, waits for the queued writes, and drops the
 * app's database singletons after each test, as each test has a new application and files folder.
 */
public abstract class DatabaseTestBase {

    protected Application app;

    @Before
    public void setUpDatabase() {
        app = RuntimeEnvironment.getApplication();
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }
        });
    }

    @After
    public void tearDownDatabase() throws Exception {
        awaitWrites();
        DatabaseClient.getInstance(app).getAppDatabase().close();
        for (Class<?> singleton : new Class<?>[]{DatabaseClient.class, DbHelper.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    protected static void awaitWrites() throws Exception {
        DatabaseClient.databaseWriteExecutor.submit(() -> { }).get();
    }

    protected static <T> T read(LiveData<T> liveData) {
        Observer<T> observer = value -> { };
        liveData.observeForever(observer);
        shadowOf(getMainLooper()).idle();
        liveData.removeObserver(observer);
        return liveData.getValue();
    }
}
