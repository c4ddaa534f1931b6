/*
 * Drives MainActivity end to end under Robolectric. Each test first makes PDF files through
 * TestPdfs and rows through the recent and favorite repositories, then calls start(). It then
 * clicks tabs, menu items, row buttons and dialog buttons, and checks the rows, stored records,
 * preferences and started intents that follow. The helpers share the controller and activity
 * fields, so start() must run before tab, menu, list or row helpers. A test that recreates the
 * screen has to reread controller.get() into activity. Each click is followed by idle(), so posted
 * main-looper work and the inline AsyncTasks set in setUp have ended before anything is asserted.
 */
package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.IPrintManager;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tz.co.wadau.allpdfpro.db.DatabaseTestBase;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.models.PdfRecent;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.utils.LocaleUtils;

/** The main screen's jobs, run through MainActivity on PDFs put in the app's storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends DatabaseTestBase {

    /**
     * Set by start(). tearDownActivity walks it back through pause, stop and destroy, and a test
     * that has already ended the activity itself sets it to null to skip that.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The activity the helpers act on. After controller.recreate() it must be reassigned from
     * controller.get(), or the helpers keep reading the old instance's views.
     */
    protected MainActivity activity;
    /**
     * The default shared preferences of app, the same store the activity reads. Tests seed values
     * such as the launch count before start() and read back sort and grid choices afterwards.
     */
    protected SharedPreferences preferences;

    @Before
    public void setUp() {
        setUpDevice();
        // AsyncTasks run in place, so each load has ended when it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDownActivity() {
        // Null when a test never called start() or already ended the activity itself, as the
        // language test does.
        if (controller != null) {
            // Reverses what setup() did, which took the activity up to resumed.
            controller.pause().stop().destroy();
        }
    }

    // ---- helpers ----

    protected MainActivity start() {
        // setup() runs create, start, post-create, resume and visible in order, so the options
        // menu and the navigation host exist once it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during setup, such as the first list load and any dialog shown at
        // launch, before a test looks at the screen.
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task due now on the paused main looper. Tasks delayed past the current clock
        // stay queued, which is why the drawer test moves time on with idleFor instead.
        shadowOf(getMainLooper()).idle();
    }

    protected void tab(int id) {
        // Clicks the view with this id in the activity, such as a navigation tab, then idles so
        // the new destination's fragment is made and its list loaded.
        activity.findViewById(id).performClick();
        idle();
    }

    protected void menu(int id) {
        // Delivers the item through the activity's options-item path, as a toolbar or overflow tap
        // would, so navigation ids such as nav_settings work here too.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    protected Fragment fragment() {
        // The navigation host keeps its destinations in its child fragment manager, and the
        // primary navigation fragment there is the destination on screen now.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected RecyclerView list() {
        // Re-measures on every call, so rows added or removed since the last call are laid out
        // before the child count is read.
        return laidOut(fragment().requireView().findViewById(R.id.recycler_view));
    }

    /** The list with its rows laid out on a phone-sized screen. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Robolectric lays nothing out by itself, so rows exist as children only after an explicit
        // measure and layout. EXACTLY fixes the size whatever the parent says, and only rows that
        // fit in 1920 pixels become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected List<String> titles() {
        // Reads the title of each laid-out child in order, which is the list's order from the top
        // for the first screenful. An empty list gives an empty result.
        List<String> titles = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    protected View row(int position, int id) {
        // The position is a child index in the laid-out list, not an adapter position, so it only
        // reaches rows that fit on the first screen.
        return list().getChildAt(position).findViewById(id);
    }

    protected void clickRow(int position, int id) {
        row(position, id).performClick();
        idle();
    }

    /** Taps an item of the shown popup menu. */
    protected void clickPopupItem(int titleId) {
        // A popup menu opens in a window of its own, outside the activity's view tree. So the
        // views registered with the global window manager are read, and the newest, last in the
        // list, is taken as the popup.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // The first ListView inside that window holds the menu items.
        ListView listView = views(windows.get(windows.size() - 1), ListView.class).get(0);
        String title = activity.getString(titleId);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Matches by title text because the adapter's items are MenuItems. Every matching item
            // is clicked; if none matches, nothing is clicked and the following assertions fail
            // instead.
            if (title.contentEquals(((MenuItem) listView.getAdapter().getItem(i)).getTitle())) {
                listView.performItemClick(null, i, 0);
            }
        }
        idle();
    }

    protected Intent nextStarted() {
        // Each call takes the intent it returns off the shadow's queue, so consecutive calls see
        // started activities in order and get null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent chosen(Intent chooser) {
        // Shares go through a chooser, so the action is checked here and the wrapped intent in
        // EXTRA_INTENT is returned for the real checks.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    protected void recent(File file, long lastAccessedAt) {
        // Inserts a recent record with the given access time; the recents tab orders by it, so
        // 2_000 shows above 1_000. Callers that read the list at once call awaitWrites first.
        PdfRecent recent = new PdfRecent();
        recent.setAbsolutePath(file.getAbsolutePath());
        recent.setName(file.getName());
        recent.setLastAccessedAt(lastAccessedAt);
        new RecentRepository(app).insert(recent);
    }

    protected List<String> favoritePaths() throws Exception {
        return paths(new FavoriteRepository(app).getFavorites());
    }

    protected List<String> recentPaths() throws Exception {
        return paths(new RecentRepository(app).getRecents());
    }

    private static List<String> paths(LiveData<? extends List<? extends Pdf>> records) throws Exception {
        // Waits for pending repository writes before reading, so a rename or delete done by the
        // screen is already visible in the returned paths.
        awaitWrites();
        List<String> paths = new ArrayList<>();
        for (Pdf pdf : read(records)) {
            paths.add(pdf.getAbsolutePath());
        }
        return paths;
    }

    // ---- one test per job ----

    @Test
    public void startsOnItsTabsAsksForStorageAndChecksForUpdate() {
        // Clears earlier logs, so only the PlayCore lines from this launch are searched below.
        ShadowLog.clear();
        // A fresh install has no all-files access yet.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // With the mode at default, the activity finds no all-files access and starts the settings
        // screen for it as its first intent.
        start();

        Intent permission = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, permission.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), permission.getData());
        // After launch the shown destination is the history tab.
        assertEquals(R.id.nav_history, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
        tab(R.id.nav_all);
        assertEquals("DeviceFragment", fragment().getClass().getSimpleName());
        // The real Play library checked for an update, found no store to ask and started no flow.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(log -> log.msg.contains("AppUpdateService : onError(-9)")));
        // The permission intent was already taken off the queue, so null here proves the update
        // check started nothing more.
        assertNull(nextStarted());
    }

    @Test
    public void allFilesTabListsRefreshesAndShowsEmptyState() throws Exception {
        start();
        tab(R.id.nav_all);
        // Before any file exists, the all-files tab shows its empty state.
        View emptyState = fragment().requireView().findViewById(R.id.empty_state_device);
        assertEquals(View.VISIBLE, emptyState.getVisibility());

        TestPdfs.create("a.pdf", 1);
        TestPdfs.create("Download/b.pdf", 1);
        // Files made after the tab loaded appear only after a refresh. The listener is read from
        // SwipeRefreshLayout's private field and called directly, the same call a pull gesture
        // leads to.
        SwipeRefreshLayout swipeRefresh = fragment().requireView().findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipeRefresh, "mListener")).onRefresh();
        idle();
        // The file in Download is listed next to the root one, so the scan goes into folders;
        // a.pdf comes before b.pdf by name.
        assertEquals(List.of("a.pdf", "b.pdf"), titles());
        assertEquals(View.GONE, emptyState.getVisibility());
        assertFalse(swipeRefresh.isRefreshing());
    }

    @Test
    public void recentsTabListsNewestFirstAndClears() throws Exception {
        // Access times 1_000 and 2_000 put new.pdf above old.pdf.
        recent(TestPdfs.create("old.pdf", 1), 1_000);
        recent(TestPdfs.create("new.pdf", 1), 2_000);
        // The records must be written before start(), or the first load could find none.
        awaitWrites();
        start();
        assertEquals(List.of("new.pdf", "old.pdf"), titles());

        menu(R.id.action_clear_recents);
        assertEquals(app.getString(R.string.cleared), ShadowToast.getTextOfLatestToast());
        assertTrue(recentPaths().isEmpty());
        // The cleared table reaches the list only after the main looper runs the tab's update.
        idle();
        assertEquals(List.of(), titles());
    }

    @Test
    public void starOnARowAddsAndRemovesAFavorite() throws Exception {
        // Only b has a recent record. So row 0 of the history tab is b, and row 0 of the all-files
        // tab, sorted by name, is a.
        File a = TestPdfs.create("a.pdf", 1);
        File b = TestPdfs.create("b.pdf", 1);
        recent(b, 1_000);
        start();
        // Stars b from the recents tab.
        clickRow(0, R.id.toggle_favorites);
        tab(R.id.nav_all);
        // Stars a from the all-files tab.
        clickRow(0, R.id.toggle_favorites);
        assertEquals(List.of(b.getAbsolutePath(), a.getAbsolutePath()), favoritePaths());

        tab(R.id.nav_starred);
        idle();
        // The starred tab shows the same b-then-a order as the stored favorites.
        assertEquals(List.of("b.pdf", "a.pdf"), titles());
        // Unstarring row 0 on the starred tab removes b, and after idle its row is gone from the
        // tab too.
        clickRow(0, R.id.toggle_favorites);
        assertEquals(List.of(a.getAbsolutePath()), favoritePaths());
        idle();
        assertEquals(List.of("a.pdf"), titles());

        tab(R.id.nav_all);
        // Row 0 of all files is a, still starred, so this click turns it off and leaves no
        // favorites.
        clickRow(0, R.id.toggle_favorites);
        assertTrue(favoritePaths().isEmpty());
    }

    @Test
    public void searchFiltersTheShownListByName() throws Exception {
        // The names differ in case from the queries typed below, so matching ignores case: "NOTE"
        // finds notes.pdf.
        recent(TestPdfs.create("Report 2024.pdf", 1), 2_000);
        recent(TestPdfs.create("notes.pdf", 1), 1_000);
        start();
        // Opening search shows the search bar inside the activity.
        menu(R.id.action_search);
        View searchView = activity.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        EditText query = searchView.findViewById(R.id.edit_text_search);
        query.setText("NOTE");
        // Filtering follows each text change, with no idle needed.
        assertEquals(List.of("notes.pdf"), titles());

        // The same search bar stays after a tab change, and the next query filters the all-files
        // list.
        tab(R.id.nav_all);
        query.setText("REPORT");
        assertEquals(List.of("Report 2024.pdf"), titles());
        searchView.findViewById(R.id.action_clear_search).performClick();
        assertEquals("", query.getText().toString());
        // Clearing restores the whole list in name order. notes.pdf before Report 2024.pdf shows
        // the name sort ignores case, since by character code "R" (82) would come before "n"
        // (110).
        assertEquals(List.of("notes.pdf", "Report 2024.pdf"), titles());

        query.setText("note");
        // Closing the bar with a query still typed brings back the unfiltered list.
        searchView.findViewById(R.id.action_close_search).performClick();
        assertEquals(View.GONE, searchView.getVisibility());
        assertEquals(List.of("notes.pdf", "Report 2024.pdf"), titles());

        // The tab shown when the screen is made again searches too.
        controller.recreate();
        // The recreated activity is a new instance with a new search field, so it is found again
        // by id.
        activity = controller.get();
        idle();
        ((EditText) activity.findViewById(R.id.edit_text_search)).setText("2024");
        assertEquals(List.of("Report 2024.pdf"), titles());
    }

    @Test
    public void sortsByNameDateOrSizeAndKeepsTheChoice() throws Exception {
        // For b, c and a, the second arguments 1, 2 and 3 and the modification times 1_000_000,
        // 2_000_000 and 3_000_000 rise together. So size and date order agree: b, c, a ascending
        // and a, c, b descending.
        TestPdfs.create("b.pdf", 1).setLastModified(1_000_000);
        TestPdfs.create("a.pdf", 3).setLastModified(3_000_000);
        TestPdfs.create("c.pdf", 2).setLastModified(2_000_000);
        start();
        tab(R.id.nav_all);
        assertEquals(List.of("a.pdf", "b.pdf", "c.pdf"), titles());
        menu(R.id.action_by_size);
        assertEquals(List.of("b.pdf", "c.pdf", "a.pdf"), titles());
        menu(R.id.action_order_by_descending);
        assertEquals(List.of("a.pdf", "c.pdf", "b.pdf"), titles());
        // Direction is kept apart from the key: after descending, choosing date keeps descending.
        menu(R.id.action_by_date_modified);
        assertEquals(List.of("a.pdf", "c.pdf", "b.pdf"), titles());
        menu(R.id.action_order_by_ascending);
        assertEquals(List.of("b.pdf", "c.pdf", "a.pdf"), titles());
        // Name with descending gives c, b, a.
        menu(R.id.action_by_name);
        menu(R.id.action_order_by_descending);
        assertEquals(List.of("c.pdf", "b.pdf", "a.pdf"), titles());

        // After recreation the sort key comes from preferences, and both chosen items are checked
        // in the new options menu.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals("name", preferences.getString("prefs_sort_by", null));
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_order_by_descending).isChecked());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_by_name).isChecked());
    }

    @Test
    public void gridViewWithThumbnailsAndListViewAreKept() throws Exception {
        // In grid mode a thumbnail is drawn for the file into the cache's Thumbnails folder, named
        // after the file with a jpg extension.
        File a = TestPdfs.create("a.pdf", 2);
        start();
        tab(R.id.nav_all);
        menu(R.id.action_four_columns);
        assertEquals(4, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        File thumbnail = new File(app.getCacheDir(), "Thumbnails/a.jpg");
        assertTrue(thumbnail.length() > 0);
        // In grid mode the menu offers the list view. The message argument names that item if the
        // check fails.
        assertTrue(activity.getString(R.string.list_view),
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_list_view).isVisible());

        // The column count and grid mode survive recreation, and the grid item stays hidden while
        // the grid is on.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(4, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_grid_view).isVisible());

        // At six columns the name has the row's width, and no icon covers a text.
        menu(R.id.action_six_columns);
        // The first row's container. Its title must fill the width inside the container's padding.
        View row = list().getChildAt(0).findViewById(R.id.list_container);
        assertEquals(row.getWidth() - row.getPaddingLeft() - row.getPaddingRight(), row.findViewById(R.id.title).getWidth());
        for (int text : new int[]{R.id.title, R.id.modified, R.id.size}) {
            for (int icon : new int[]{R.id.toggle_favorites, R.id.overflow}) {
                View t = row.findViewById(text), i = row.findViewById(icon);
                // Each text's rectangle is tested against each icon's, six pairs in all, in the
                // row's own coordinates.
                assertFalse(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom())
                        .intersects(i.getLeft(), i.getTop(), i.getRight(), i.getBottom()));
            }
        }

        menu(R.id.action_list_view);
        assertFalse(list().getLayoutManager() instanceof GridLayoutManager);
        // The default of true makes the check meaningful: false can only come from a stored false.
        assertFalse(preferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, true));
        // Leaving grid mode deletes no file.
        assertTrue(a.exists());
    }

    @Test
    public void rowMenuDeletesAndRenamesWithRecentsAndFavoritesFollowing() throws Exception {
        // In a folder of its own name, which the new name mustn't touch.
        File report = TestPdfs.create("report/report.pdf", 1);
        // Sorted by name, other.pdf is row 0 and report.pdf row 1.
        File other = TestPdfs.create("report/other.pdf", 1);
        recent(report, 1_000);
        // A favorite for the same path, so the rename can be checked in both tables.
        new FavoriteRepository(app).insert(new PdfFavorite(pdfOf(report)));
        start();
        tab(R.id.nav_all);
        clickRow(1, R.id.overflow);
        clickPopupItem(R.string.rename);
        EditText name = latestDialog().findViewById(R.id.input_text);
        // The rename field shows the name without its .pdf extension.
        assertEquals("report", name.getText().toString());
        // A slash is refused: the field shows an error, the dialog stays open and the file keeps
        // its name.
        name.setText("bad/name");
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.invalid_file_name), name.getError().toString());
        assertTrue(latestDialog().isShowing() && report.exists());

        name.setText("final");
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the file name changes: the folder also called report stays as it is, and .pdf is
        // added back.
        File renamed = new File(report.getParentFile(), "final.pdf");
        assertTrue(renamed.exists() && !report.exists());
        assertEquals(List.of(renamed.getAbsolutePath()), recentPaths());
        assertEquals(List.of(renamed.getAbsolutePath()), favoritePaths());
        // final.pdf still sorts after other.pdf, so it stays row 1 for the delete below.
        assertEquals(List.of("other.pdf", "final.pdf"), titles());

        clickRow(1, R.id.overflow);
        clickPopupItem(R.string.delete);
        // The delete asks first, and the positive button carries it out.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(renamed.exists());
        assertEquals(List.of("other.pdf"), titles());
        assertTrue(recentPaths().isEmpty());
        assertTrue(favoritePaths().isEmpty());
        // Deleting one file leaves its neighbour in the same folder.
        assertTrue(other.exists());
    }

    private static Pdf pdfOf(File file) {
        // Builds the Pdf, with path and name only, that a PdfFavorite is made from.
        Pdf pdf = new Pdf();
        pdf.setAbsolutePath(file.getAbsolutePath());
        pdf.setName(file.getName());
        return pdf;
    }

    @Test
    public void rowMenuShowsLocationSharesPrintsAndOpensSecurity() throws Exception {
        File report = TestPdfs.create("report.pdf", 1);
        start();
        tab(R.id.nav_all);
        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.location);
        // Location shows the full path in a toast.
        assertEquals(report.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.share);
        Intent share = chosen(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content uri from the app's file provider.
        assertEquals("tz.co.wadau.allpdfpro.file_provider", uri.getAuthority());

        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.security);
        Intent security = nextStarted();
        assertEquals(PdfSecurityActivity.class.getName(), security.getComponent().getClassName());
        // The security screen gets the path under its own extra key.
        assertEquals(report.getAbsolutePath(), security.getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));

        // The print service takes the document from the app's adapter; the test plays that part.
        PrintDocumentAdapter[] printed = new PrintDocumentAdapter[1];
        // A dynamic proxy answers every IPrintManager call with one handler. It keeps the
        // mDocumentAdapter field of the call's second argument and returns null, so the app's
        // adapter can be driven by hand.
        IPrintManager printService = (IPrintManager) java.lang.reflect.Proxy.newProxyInstance(
                IPrintManager.class.getClassLoader(), new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> {
                    printed[0] = ReflectionHelpers.getField(args[1], "mDocumentAdapter");
                    return null;
                });
        PrintManager printManager = new PrintManager(activity, printService, 0, 0);
        Context base = activity.getBaseContext();
        // Unwraps each ContextWrapper layer down to the ContextImpl, whose shadow holds the system
        // services that getSystemService returns.
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService(Context.PRINT_SERVICE, printManager);
        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.print);
        // The test writes the adapter's output to this cache file, as a print service would.
        File out = new File(app.getCacheDir(), "printed.pdf");
        PageRange[][] pages = new PageRange[1][];
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // Asks for all pages. The adapter writes the document into the descriptor and reports
            // the written ranges through the callback, kept in pages.
            printed[0].onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] written) {
                            pages[0] = written;
                        }
                    });
        }
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, pages[0]);
        // Equal bytes show the adapter passes the PDF through unchanged.
        assertArrayEquals(Files.readAllBytes(report.toPath()), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void tappingARowOpensTheViewerWithItsPath() throws Exception {
        File report = TestPdfs.create("report.pdf", 1);
        start();
        tab(R.id.nav_all);
        // A tap on the row container, not its star or overflow, opens the viewer.
        clickRow(0, R.id.list_container);
        Intent viewer = nextStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The path travels under MainActivity.PDF_PATH, the same key the settings test uses to
        // open the viewer.
        assertEquals(report.getAbsolutePath(), viewer.getStringExtra(MainActivity.PDF_PATH));
    }

    @Test
    public void floatingButtonListsStorageRootsAndOpensTheBrowser() {
        start();
        // The floating button opens a dialog listing storage roots; on this device there is one.
        fragment().requireView().findViewById(R.id.fab).performClick();
        idle();
        ListView roots = latestDialog().findViewById(R.id.device_listview);
        assertEquals(1, roots.getAdapter().getCount());
        roots.performItemClick(null, 0, 0);
        Intent browser = nextStarted();
        assertEquals(FileBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The chosen root is passed with a trailing slash.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/",
                browser.getStringExtra("tz.co.wadau.allpdf.STORATE_ROOT"));
        // Choosing a root also dismisses the dialog.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void overflowRatesSharesShowsAppsAboutSettingsAndSubscriptions() {
        start();
        // Rate and more apps open market uris for the app and for the publisher search. Share
        // sends text ending in the app's store path through a chooser.
        menu(R.id.nav_rate);
        assertEquals(Uri.parse("market://details?id=tz.co.wadau.allpdfpro"), nextStarted().getData());
        menu(R.id.nav_share_app);
        Intent share = chosen(nextStarted());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=tz.co.wadau.allpdfpro"));
        menu(R.id.nav_more_apps);
        assertEquals(Uri.parse("market://search?q=tz.co.wadau"), nextStarted().getData());

        // About and settings are navigation destinations reached from the overflow, so the shown
        // fragment changes.
        menu(R.id.nav_about);
        TextView about = fragment().requireView().findViewById(R.id.text_settings);
        assertEquals("PDF Reader\nVersion 1.0", about.getText().toString());
        menu(R.id.nav_settings);
        assertEquals("SettingsFragment", fragment().getClass().getSimpleName());

        menu(R.id.nav_remove_ads);
        Intent subscriptions = nextStarted();
        assertEquals(SubscriptionsActivity.class.getName(), subscriptions.getComponent().getClassName());
        // Robolectric doesn't start activities from intents, so the subscriptions screen is built
        // directly from the intent the main screen started.
        SubscriptionsActivity screen = Robolectric.buildActivity(SubscriptionsActivity.class, subscriptions).setup().get();
        screen.findViewById(R.id.card_gold).performClick();
        // Choosing gold and continuing ends without a purchase here: the subscribed flag stays
        // false, a toast says so and the screen stays open.
        screen.findViewById(R.id.button_continue).performClick();
        assertFalse(MainActivity.IS_SUBSCRIBED);
        assertEquals(app.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-large")
    public void largeScreenDrawerNavigatesAndStartsItsActionsOverAGrid() {
        start();
        // On a large screen the list starts as a grid whose column count is the grid_columns
        // resource for that size. The overflow has no rate item, since the drawer holds it.
        assertEquals(app.getResources().getInteger(R.integer.grid_columns),
                ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.nav_rate));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The first ImageButton in the toolbar is the drawer toggle.
        views(activity.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick();
        View decor = activity.getWindow().getDecorView();
        // Drawing frames while moving the clock 50 ms at a time lets the drawer's slide run. At
        // most 20 rounds, one second of clock, are tried.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            decor.draw(new Canvas(frame));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        List<String> shown = new ArrayList<>();
        // Collects every TextView in the navigation view in tree order.
        for (TextView item : views(activity.findViewById(R.id.nav_view), TextView.class)) {
            shown.add(item.getText().toString());
        }
        assertEquals(List.of("Recent", "Starred", "All files", "Tools", "Settings", "About",
                "Rate", "Remove ads", "Share app", "More apps"), shown);

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // Each of these drawer items navigates to the destination with the same id. History comes
        // last, so the loop ends back on the start tab.
        for (int id : new int[]{R.id.nav_starred, R.id.nav_all, R.id.nav_pdf_tools, R.id.nav_settings, R.id.nav_about, R.id.nav_history}) {
            menu.performIdentifierAction(id, 0);
            idle();
            assertEquals(id, navController.getCurrentDestination().getId());
        }
        menu.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(Uri.parse("market://details?id=tz.co.wadau.allpdfpro"), nextStarted().getData());
        menu.performIdentifierAction(R.id.nav_share_app, 0);
        assertTrue(chosen(nextStarted()).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=tz.co.wadau.allpdfpro"));
        menu.performIdentifierAction(R.id.nav_more_apps, 0);
        assertEquals(Uri.parse("market://search?q=tz.co.wadau"), nextStarted().getData());
        menu.performIdentifierAction(R.id.nav_remove_ads, 0);
        assertEquals(SubscriptionsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Each action started exactly one activity, so the queue is empty at the end.
        assertNull(nextStarted());
    }

    @Test
    public void settingsChangeWhatTheViewerReads() throws Exception {
        start();
        menu(R.id.nav_settings);
        // The preference screen holds one RecyclerView, laid out here so its rows exist.
        RecyclerView preferencesList = laidOut(views(fragment().requireView(), RecyclerView.class).get(0));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < preferencesList.getChildCount(); i++) {
            shown.add(((TextView) preferencesList.getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        assertEquals(List.of(app.getString(R.string.stay_awake), app.getString(R.string.remember_last_page),
                app.getString(R.string.auto_full_screen), app.getString(R.string.language)), shown);
        // The asserts below pass defaults opposite to the expected values, so they hold only once
        // the clicks have stored a value.
        preferencesList.getChildAt(0).performClick();
        preferencesList.getChildAt(1).performClick();
        assertFalse(preferences.getBoolean("prefs_stay_awake", true));
        assertTrue(preferences.getBoolean("prefs_remember_last_page", false));

        File report = TestPdfs.create("report.pdf", 1);
        // A viewer opened for a real file reads the stay-awake setting, so its view doesn't keep
        // the screen on.
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class,
                new Intent(activity, PdfViewerActivity.class).putExtra(MainActivity.PDF_PATH, report.getAbsolutePath()))
                .setup().get();
        idle();
        assertFalse(viewer.findViewById(R.id.pdf_viewer).getKeepScreenOn());
    }

    // ---- the rules those jobs rest on ----

    @Test
    public void recentAndStarredRowsRenameInTheirFolderAndDelete() throws Exception {
        // In the recents tab this file is the only row, row 0.
        File report = TestPdfs.create("report/report.pdf", 1);
        recent(report, 1_000);
        new FavoriteRepository(app).insert(new PdfFavorite(pdfOf(report)));
        start();
        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.rename);
        // Confirming with the name unchanged closes the dialog and leaves the file alone.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(latestDialog().isShowing());
        assertTrue(report.exists());

        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.rename);
        ((EditText) latestDialog().findViewById(R.id.input_text)).setText("final");
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File renamed = new File(report.getParentFile(), "final.pdf");
        assertTrue(renamed.exists());
        assertEquals(List.of(renamed.getAbsolutePath()), recentPaths());
        assertEquals(List.of(renamed.getAbsolutePath()), favoritePaths());
        idle();
        assertEquals(List.of("final.pdf"), titles());

        // The starred tab renames too, and the recent record follows the new path.
        tab(R.id.nav_starred);
        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.rename);
        ((EditText) latestDialog().findViewById(R.id.input_text)).setText("last");
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File last = new File(report.getParentFile(), "last.pdf");
        assertTrue(last.exists() && !renamed.exists());
        assertEquals(List.of(last.getAbsolutePath()), recentPaths());

        clickRow(0, R.id.overflow);
        clickPopupItem(R.string.delete);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(last.exists());
        // Deleting from the starred tab removes the file and both records.
        assertTrue(favoritePaths().isEmpty() && recentPaths().isEmpty());
        idle();
        assertEquals(List.of(), titles());
    }

    @Test
    public void rateUsShowsEveryFifthLaunchUntilTheUserRates() {
        // Seeded at 3, the first launch shows no dialog and the next one, the recreation, does.
        preferences.edit().putInt("prefs_launch_count", 3).commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        controller.recreate();
        idle();
        AlertDialog rateUs = latestDialog();
        assertTrue(rateUs.isShowing());
        assertFalse(views(rateUs.getWindow().getDecorView(), com.airbnb.lottie.LottieAnimationView.class).isEmpty());
        rateUs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The market intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        assertEquals(Uri.parse("market://details?id=tz.co.wadau.allpdfpro"), shadowOf(app).getNextStartedActivity().getData());

        // Seeded at 9, the next launch is one where the dialog would be due again. Yet only the
        // first dialog was ever shown, because the user rated.
        preferences.edit().putInt("prefs_launch_count", 9).commit();
        controller.recreate();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    @Config(qualifiers = "fr")
    public void storedLanguageAppliesAndSystemDefaultOnceChosen() {
        // The device locale is French, but English is stored, so the app starts in English and
        // also sets the JVM default locale.
        preferences.edit().putString(LocaleUtils.LANGUAGE, "en").commit();
        start();
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        menu(R.id.nav_settings);
        // Choosing system default brings the default locale back to the device's French.
        chooseLanguage(app.getString(R.string.system_default));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(activity.isDestroyed());
        // Applying the language ended the activity, so controller is cleared to keep
        // tearDownActivity from ending it again.
        controller = null;
    }

    private void chooseLanguage(String language) {
        // The language preference is the fourth row, index 3, of the settings list. Its dialog
        // lists languages by their shown text, which must match exactly.
        RecyclerView preferencesList = laidOut(views(fragment().requireView(), RecyclerView.class).get(0));
        preferencesList.getChildAt(3).performClick();
        idle();
        ListView languages = latestDialog().getListView();
        for (int i = 0; i < languages.getAdapter().getCount(); i++) {
            if (language.equals(languages.getAdapter().getItem(i).toString())) {
                languages.performItemClick(null, i, 0);
            }
        }
        idle();
    }
}
