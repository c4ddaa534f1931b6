/*
 * Gives the Robolectric tests direct access to the app's Room database and screens. A test queues
 * writes through the repositories, calls awaitWrites, and only then reads, using read for LiveData
 * queries. Teardown waits for writes, closes the database and clears the static singletons by
 * reflection so the next test builds them again. UI tests call setUpDevice before openToolsTab and
 * then use waitFor, latestDialog, started and views to drive the screens and inspect them.
 */
package tz.co.wadau.allpdfpro.db;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.R;

/**
 * Runs Room's LiveData queries on the calling thread, waits for the queued writes, and drops the
 * app's database singletons after each test, as each test has a new application and files folder.
 * The event bus outlives the test too: it is dropped, so no screen of this test hears the next
 * one's events. The screens' tests set up the device with {@link #setUpDevice()}.
 */
public abstract class DatabaseTestBase {

    protected Application app;

    @Before
    public void setUpDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Only executeOnDiskIO is overridden; work posted to the main thread still goes through
        // the main looper, which is why read has to idle it.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }
        });
    }

    @After
    public void tearDownDatabase() throws Exception {
        // Lets queued writes finish before the database is closed, so they don't run against a
        // closed database.
        awaitWrites();
        DatabaseClient.getInstance(app).getAppDatabase().close();
        // Both classes must declare a static field named mInstance; otherwise getDeclaredField
        // throws NoSuchFieldException and the teardown fails.
        for (Class<?> singleton : new Class<?>[]{DatabaseClient.class, DbHelper.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Passing null gives ArchTaskExecutor back its default delegate.
        ArchTaskExecutor.getInstance().setDelegate(null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    protected static void awaitWrites() throws Exception {
        // get waits only for this empty task, so it covers earlier writes only if the executor
        // runs tasks one at a time and in order; after ten seconds it throws TimeoutException.
        DatabaseClient.databaseWriteExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    protected static <T> T read(LiveData<T> liveData) {
        // The no-op observer makes the LiveData active, which starts its query; it is removed
        // afterwards so observers don't pile up across reads.
        Observer<T> observer = value -> { };
        liveData.observeForever(observer);
        // Idling the main looper delivers the value; if nothing was delivered, getValue returns
        // null.
        shadowOf(getMainLooper()).idle();
        liveData.removeObserver(observer);
        return liveData.getValue();
    }

    /**
     * What a device has and Robolectric leaves undone: the manifest's Picasso provider and the
     * primary storage volume, here empty (Robolectric keeps its folder from test to test).
     */
    protected static File setUpDevice() {
        // Without a registered provider, code that relies on the manifest's Picasso provider finds
        // nothing.
        Robolectric.setupContentProvider(PicassoProvider.class);
        File storage = ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Deletes anything a previous test left in the folder, then creates it again empty.
        FileUtils.deleteQuietly(storage);
        storage.mkdirs();
        return storage;
    }

    /** The main screen on its tools tab. */
    protected static MainActivity openToolsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.nav_pdf_tools);
        // 100 ms of main-looper time lets the tab switch settle before the test clicks anything.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    /** Lets the main looper and the app's background threads run until the condition holds (ten seconds at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 20 ms real sleep give the ten seconds. The real sleep lets the
        // background threads run, and each round also advances the main looper by 100 ms of
        // virtual time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more after the loop, so one that turns true on the last
        // round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static AlertDialog latestDialog() {
        // Returns null if no dialog has been shown, and the cast fails if the latest dialog isn't
        // an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** What the given activity started last, which must be the expected activity. */
    protected static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one; if
        // nothing was started, intent is null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The views of the given type in the tree under root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, so the list comes out depth-first in pre-order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
