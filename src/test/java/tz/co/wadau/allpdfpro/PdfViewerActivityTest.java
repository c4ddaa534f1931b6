/*
 * Drives the PDF viewer through Robolectric as a user would: opening by path and by content URI,
 * unlocking, jumping, bookmarking, browsing contents, toggling modes, and sharing, printing and
 * deleting. Tests build documents with TestPdfs and open them through open, so the load and its
 * posted UI work finish first. They then act through the toolbar menu and dialogs, and read the
 * PDFView and the databases. The viewer starts the contents screen for a result: openContents
 * records that request and returnResult feeds the answer back, so the two must be called in that
 * order on the same viewer. Database writes are awaited before reads because they land off the UI
 * thread.
 */
package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import tz.co.wadau.allpdfpro.adapter.ThumbnailAdapter;
import tz.co.wadau.allpdfpro.db.DatabaseTestBase;
import tz.co.wadau.allpdfpro.events.ListChangedEvent;
import tz.co.wadau.allpdfpro.models.Bookmark;
import tz.co.wadau.allpdfpro.repository.BookmarkRepository;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.ui.contents.BookmarksFragment;
import tz.co.wadau.allpdfpro.ui.contents.TableContentsFragment;
import tz.co.wadau.allpdfpro.ui.contents.ThumbnailsFragment;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * Native graphics let pages and thumbnails render to real bitmaps, whose widths the thumbnail test
 * decodes; the print shadow replaces the platform PrintManager for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PdfViewerActivityTest.ShadowRecordingPrintManager.class)
public class PdfViewerActivityTest extends DatabaseTestBase {

    /**
     * URIs built with this authority in the tests must equal the ones the app builds for the same
     * file, as the share check compares them directly.
     */
    private static final String AUTHORITY = "tz.co.wadau.allpdfpro.file_provider";
    private SharedPreferences preferences;
    /**
     * Set by openContents and read by returnResult; it ties a contents screen's result to the
     * request the viewer made.
     */
    private Intent contentsRequest;

    /** Keeps the document that the app hands to the print service. */
    @Implements(PrintManager.class)
    public static class ShadowRecordingPrintManager {
        /**
         * Static, so it holds the adapter from the most recent print call across tests;
         * sharePrintAndDelete reads it right after selecting print.
         */
        static PrintDocumentAdapter printed;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            printed = documentAdapter;
            // No print job is returned; the test writes the document itself through the kept
            // adapter.
            return null;
        }
    }

    @Before
    public void setUp() {
        setUpDevice();
        // AsyncTasks run inline, so loading, rendering and saving done through them finish before
        // the calling step returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void resetNightMode() {
        // The default night mode is process-wide, so without this the night-mode test would leave
        // later tests starting in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        // Runs tasks already queued and those delayed by up to 10 ms, enough for posted UI
        // updates, but not longer delays such as the one-second page-handle hide.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** As MainActivity opens a file. */
    private ActivityController<PdfViewerActivity> open(File pdf) {
        Intent intent = new Intent(app, PdfViewerActivity.class).putExtra(MainActivity.PDF_PATH, pdf.getAbsolutePath());
        // setup takes the activity through create, start and resume and makes it visible; idle
        // then lets the load's posted work settle.
        ActivityController<PdfViewerActivity> controller = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static PDFView pdfView(Activity activity) {
        return activity.findViewById(R.id.pdf_viewer);
    }

    private static MenuItem menuItem(Activity activity, int id) {
        // Items are looked up on the toolbar's own menu, so this finds only actions inflated into
        // that toolbar.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * performIdentifierAction goes through the same item-click path as a tap; idle then lets any
     * dialog or toast it posts appear.
     */
    private static void select(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void clickOk(AlertDialog dialog) {
        // Clicking the positive button runs the dialog's own listener, which the tests show can
        // keep the dialog open on invalid input.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so this is used
        // only after idling and only for rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The contents screen as the viewer's menu starts it, for a result. */
    private ContentsActivity openContents(PdfViewerActivity viewer) {
        select(viewer, R.id.action_contents);
        // Taking the next started-for-result intent also consumes it, so each openContents sees
        // only the request made by its own menu tap.
        contentsRequest = shadowOf(viewer).getNextStartedActivityForResult().intent;
        // The contents screen is built from exactly the intent the viewer sent, so whatever extras
        // it carries come from the viewer.
        ContentsActivity contents = Robolectric.buildActivity(ContentsActivity.class, contentsRequest).setup().get();
        idle();
        return contents;
    }

    private static void selectTab(ContentsActivity contents, int position) {
        ((TabLayout) contents.findViewById(R.id.tab_layout_bookmark)).getTabAt(position).select();
        idle();
    }

    private static View tab(Activity contents, Class<? extends Fragment> type) {
        // All fragments added to the activity are searched by type; the first match's root view is
        // returned, and if none matches the test fails.
        for (Fragment fragment : ((AppCompatActivity) contents).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private void returnResult(ContentsActivity contents, PdfViewerActivity viewer) {
        // A tap on a row must both set the result and finish the contents screen; the result code
        // and intent are then delivered to the viewer as if the system returned them.
        assertTrue(contents.isFinishing());
        shadowOf(viewer).receiveResult(contentsRequest, shadowOf(contents).getResultCode(), shadowOf(contents).getResultIntent());
        idle();
    }

    private List<?> recents() throws Exception {
        // Recents are written off the UI thread; waiting keeps the read from running before the
        // insert lands.
        awaitWrites();
        return read(new RecentRepository(app).getRecents());
    }

    @Test
    public void opensPdfByPathWithTitlePageCountAndJoinsRecents() throws Exception {
        File pdf = TestPdfs.create("Download/report.pdf", 3);
        PdfViewerActivity activity = open(pdf).get();

        assertEquals("report.pdf", activity.getSupportActionBar().getTitle());
        // The subtitle pluralises: three pages give "3 pages", while one page gives "1 page" in
        // the URI test.
        assertEquals("3 pages", activity.getSupportActionBar().getSubtitle());
        assertEquals(3, pdfView(activity).getPageCount());
        // The progress bar is hidden once loading ends, whether it succeeded, as here, or failed,
        // as in unreadableFileShowsItsError.
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(1, recents().size());
        assertEquals(pdf.getAbsolutePath(), read(new RecentRepository(app).getRecents()).get(0).getAbsolutePath());

        // Up leads back to the main screen.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void opensPdfByUriAsAnotherAppSendsIt() throws Exception {
        File pdf = TestPdfs.create("Download/shared.pdf", 1);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.grantUriPermissions = true;
        // Creating FileProvider with this authority lets getUriForFile build a content URI that
        // the viewer can open through the resolver.
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(app, AUTHORITY, pdf), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Resolution goes through the manifest's intent filters; the viewer must be the first
        // match for viewing application/pdf.
        List<ResolveInfo> viewers = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(PdfViewerActivity.class.getName(), viewers.get(0).activityInfo.name);

        // Setting the class on the resolved intent lets Robolectric build the activity with the
        // data, type and grant flag left as sent.
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class,
                intent.setClassName(app, viewers.get(0).activityInfo.name)).setup().get();

        assertEquals("shared.pdf", activity.getSupportActionBar().getTitle());
        assertEquals("1 page", activity.getSupportActionBar().getSubtitle());
        // A file opened through a content URI is not added to recents, unlike one opened by path.
        assertTrue(recents().isEmpty());
    }

    @Test
    public void protectedPdfAsksForItsPassword() throws Exception {
        File pdf = TestPdfs.create("locked.pdf", 2, TestPdfs.protection("secret", new AccessPermission()));
        PdfViewerActivity activity = open(pdf).get();
        AlertDialog dialog = latestDialog();
        EditText password = dialog.findViewById(R.id.input_text);
        String invalid = app.getString(R.string.invalid_password);

        // An empty password is rejected the same way as a wrong one.
        clickOk(dialog);
        assertEquals(invalid, password.getError().toString());
        // Clearing the error first means the next assertion proves the wrong password sets it
        // again, rather than the old error lingering.
        password.setError(null);
        password.setText("wrong");
        clickOk(dialog);
        assertEquals(invalid, password.getError().toString());
        assertTrue(dialog.isShowing());
        // Nothing is loaded while the dialog stays open.
        assertEquals(0, pdfView(activity).getPageCount());

        password.setText("secret");
        // The dialog closes only on the right password, after which the document loads with both
        // pages.
        clickOk(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(2, pdfView(activity).getPageCount());
        assertEquals("2 pages", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void unreadableFileShowsItsError() throws Exception {
        File notPdf = new File(Environment.getExternalStorageDirectory(), "broken.pdf");
        Files.write(notPdf.toPath(), "not a pdf".getBytes());
        PdfViewerActivity activity = open(notPdf).get();

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(0, pdfView(activity).getPageCount());
    }

    @Test
    public void jumpToPageTakesValidNumbersOnly() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.create("jump.pdf", 5)).get();
        select(activity, R.id.action_jump_to_page);
        AlertDialog dialog = latestDialog();
        EditText jumpTo = dialog.findViewById(R.id.jump_to);

        // "0" is below the first page, "6" is beyond the five pages, and "abc" is not a number;
        // each leaves the dialog open with the error set.
        for (String invalid : new String[]{"0", "6", "abc"}) {
            jumpTo.setError(null);
            jumpTo.setText(invalid);
            clickOk(dialog);
            assertEquals(app.getString(R.string.invalid_page_number), jumpTo.getError().toString());
            assertTrue(dialog.isShowing());
        }
        // PDFView pages are zero-based, so no rejected input moved the view off the first page.
        assertEquals(0, pdfView(activity).getCurrentPage());

        jumpTo.setText("4");
        clickOk(dialog);
        assertFalse(dialog.isShowing());
        // Input is one-based: "4" lands on index 3.
        assertEquals(3, pdfView(activity).getCurrentPage());
        // The page handle shows the page as the reader counts it.
        assertEquals("4", ((TextView) pdfView(activity).getChildAt(0)).getText().toString());
    }

    @Test
    public void isValidPageNumberAcceptsDigitsFromOneToPageCount() throws Exception {
        PdfViewerActivity activity = open(TestPdfs.create("edges.pdf", 5)).get();

        assertTrue(activity.isValidPageNumber("1"));
        assertTrue(activity.isValidPageNumber("5"));
        // A leading zero is accepted, so "05" means page 5.
        assertTrue(activity.isValidPageNumber("05"));
        // Rejected: empty, out of range at both ends, a sign, a decimal, a leading space, and a
        // number too large for an int.
        for (String invalid : new String[]{"", "0", "6", "-1", "+2", "2.0", " 2", "99999999999"}) {
            assertFalse(invalid, activity.isValidPageNumber(invalid));
        }
    }

    @Test
    public void bookmarksAreAddedListedDeletedAndTakeTheViewerToTheirPage() throws Exception {
        PdfViewerActivity viewer = open(TestPdfs.create("book.pdf", 4)).get();
        // Index 1 is page 2, which the first bookmark records.
        pdfView(viewer).jumpTo(1, false);
        select(viewer, R.id.action_bookmark);
        AlertDialog dialog = latestDialog();
        // The title field is the first EditText found under the dialog's window.
        EditText title = views(dialog.getWindow().getDecorView(), EditText.class).get(0);
        title.setText("Results");
        clickOk(dialog);
        pdfView(viewer).jumpTo(3, false);
        select(viewer, R.id.action_bookmark);
        // Left untitled, this bookmark is saved with the default bookmark string as its title, as
        // row 1 shows below.
        clickOk(latestDialog());
        // The toast names the page one-based: index 3 is "Page 4".
        assertEquals("Page 4 bookmark added", ShadowToast.getTextOfLatestToast());
        // Bookmarks are stored off the UI thread, so they must land before the contents screen
        // reads them.
        awaitWrites();

        ContentsActivity contents = openContents(viewer);
        // This file has no outline: its contents tab shows the empty state.
        assertEquals(View.VISIBLE, tab(contents, TableContentsFragment.class).findViewById(R.id.empty_state_contents).getVisibility());
        // Tab 1 holds bookmarks and tab 2 holds thumbnails; tab 0, the outline, is shown first.
        selectTab(contents, 1);
        RecyclerView bookmarks = tab(contents, BookmarksFragment.class).findViewById(R.id.recycler_view_contents);
        assertEquals(2, bookmarks.getAdapter().getItemCount());
        assertEquals("Results", text(row(bookmarks, 0), R.id.bookmark_title));
        assertEquals("Page 2", text(row(bookmarks, 0), R.id.bookmark_page));
        assertEquals(app.getString(R.string.bookmark), text(row(bookmarks, 1), R.id.bookmark_title));
        assertEquals("Page 4", text(row(bookmarks, 1), R.id.bookmark_page));

        // A long press asks to delete; confirming removes the bookmark, and both the write and the
        // list refresh are awaited before the count drops to 1.
        row(bookmarks, 1).performLongClick();
        clickOk(latestDialog());
        awaitWrites();
        idle();
        assertEquals(1, bookmarks.getAdapter().getItemCount());

        // Row 0 is now "Results" on page 2, so the viewer returns to index 1.
        row(bookmarks, 0).performClick();
        returnResult(contents, viewer);
        assertEquals(1, pdfView(viewer).getCurrentPage());
    }

    /** The cached thumbnail of a page (1-based) of the given PDF. */
    private File thumbnail(File pdf, int page) {
        // The PDF's absolute path, less what removeExtension strips, becomes folders under
        // Thumbnails, so files of the same name in different folders get separate thumbnail
        // folders.
        return new File(app.getCacheDir(), "Thumbnails" + Utils.removeExtension(pdf.getAbsolutePath()) + "/" + page + ".jpg");
    }

    @Test
    public void contentsShowTheOutlineAndThumbnailsAndTakeTheViewerToTheirPage() throws Exception {
        File guide = TestPdfs.create("guide.pdf", 5, document -> {
            PDDocumentOutline outline = new PDDocumentOutline();
            document.getDocumentCatalog().setDocumentOutline(outline);
            String[] titles = {"Intro", "Chapter 2", "Section 2.1"};
            // These are zero-based page indexes; the contents list shows them one-based, as Page
            // 1, 3 and 4.
            int[] pages = {0, 2, 3};
            PDOutlineItem chapter = null;
            for (int i = 0; i < titles.length; i++) {
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle(titles[i]);
                item.setDestination(document.getPage(pages[i]));
                // The first two items go to the top level, and each becomes the current chapter in
                // turn; the third, "Section 2.1", is nested under "Chapter 2".
                if (chapter == null || i < 2) {
                    outline.addLast(item);
                    chapter = item;
                } else {
                    chapter.addLast(item);
                }
            }
        });
        PdfViewerActivity viewer = open(guide).get();

        ContentsActivity contents = openContents(viewer);
        RecyclerView outline = tab(contents, TableContentsFragment.class).findViewById(R.id.recycler_view_contents);
        // The nested section is listed as its own row, so the outline shows three rows from two
        // top-level items.
        assertEquals(3, outline.getAdapter().getItemCount());
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = text(row(outline, i), R.id.content_title) + ", " + text(row(outline, i), R.id.content_page);
        }
        assertArrayEquals(new String[]{"Intro, Page 1", "Chapter 2, Page 3", "Section 2.1, Page 4"}, shown);
        // Tapping "Section 2.1" sends back page index 3.
        row(outline, 2).performClick();
        returnResult(contents, viewer);
        assertEquals(3, pdfView(viewer).getCurrentPage());

        contents = openContents(viewer);
        selectTab(contents, 2);
        RecyclerView thumbnails = tab(contents, ThumbnailsFragment.class).findViewById(R.id.recyclerview_thumbnails);
        assertEquals(5, thumbnails.getAdapter().getItemCount());
        for (int page = 1; page <= 5; page++) {
            // By the time the tab is shown, every page has a cached JPEG thumbnail 400 px wide.
            assertEquals(400, BitmapFactory.decodeFile(thumbnail(guide, page).getPath()).getWidth());
        }
        assertEquals("2", text(row(thumbnails, 1), R.id.page_number));
        // A page put in before the others moves their numbers, and what a tap on them answers.
        ((ThumbnailAdapter) thumbnails.getAdapter()).addPage(0, thumbnail(guide, 1).getPath());
        // addPage puts a copy of page 1's thumbnail at position 0; the longer idle lets the
        // adapter change lay out before the rows are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The former row 1 is now row 2 and shows "3", its new position plus one.
        assertEquals("3", text(row(thumbnails, 2), R.id.page_number));
        row(thumbnails, 2).performClick();
        returnResult(contents, viewer);
        // The tap answers the row's position, 2, not the page its image came from.
        assertEquals(2, pdfView(viewer).getCurrentPage());

        // A file of the same name in another folder has thumbnails of its own pages.
        File other = TestPdfs.create("Download/guide.pdf", 1, document -> document.getPage(0).setMediaBox(new PDRectangle(300, 200)));
        selectTab(openContents(open(other).get()), 2);
        assertEquals(600, BitmapFactory.decodeFile(thumbnail(other, 1).getPath()).getWidth());
        // The guide's first thumbnail is still 400 px wide, so the other file's thumbnail did not
        // overwrite it.
        assertEquals(400, BitmapFactory.decodeFile(thumbnail(guide, 1).getPath()).getWidth());
    }

    /**
     * The large qualifier puts the outline, bookmark and thumbnail tabs inside the viewer itself,
     * so the contents menu action is hidden.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-large")
    public void largeScreenShowsContentsBookmarksAndThumbnailsBesideThePage() throws Exception {
        File pdf = TestPdfs.create("atlas.pdf", 4, document -> {
            PDDocumentOutline outline = new PDDocumentOutline();
            document.getDocumentCatalog().setDocumentOutline(outline);
            PDOutlineItem item = new PDOutlineItem();
            item.setTitle("Maps");
            item.setDestination(document.getPage(2));
            outline.addLast(item);
        });
        // The stored page is one-based: page 4 takes the viewer to index 3 below.
        new BookmarkRepository(app).insert(new Bookmark("Legend", pdf.getAbsolutePath(), 4));
        awaitWrites();
        PdfViewerActivity viewer = open(pdf).get();
        assertFalse(menuItem(viewer, R.id.action_contents).isVisible());

        RecyclerView outline = tab(viewer, TableContentsFragment.class).findViewById(R.id.recycler_view_contents);
        assertEquals("Maps", text(row(outline, 0), R.id.content_title));
        // On this layout, taps move the viewer directly instead of returning a result.
        row(outline, 0).performClick();
        assertEquals(2, pdfView(viewer).getCurrentPage());

        TabLayout tabs = viewer.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle();
        RecyclerView bookmarks = tab(viewer, BookmarksFragment.class).findViewById(R.id.recycler_view_contents);
        assertEquals("Legend", text(row(bookmarks, 0), R.id.bookmark_title));
        row(bookmarks, 0).performClick();
        assertEquals(3, pdfView(viewer).getCurrentPage());

        tabs.getTabAt(2).select();
        idle();
        RecyclerView thumbnails = tab(viewer, ThumbnailsFragment.class).findViewById(R.id.recyclerview_thumbnails);
        assertEquals(4, thumbnails.getAdapter().getItemCount());
        row(thumbnails, 1).performClick();
        assertEquals(1, pdfView(viewer).getCurrentPage());
        // None of the three taps started another activity.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        // The page handle hides a second after the jump: nothing of this screen stays queued for the next test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeAndNightModeTogglesAreKeptAndATapTogglesTheBars() throws Exception {
        ActivityController<PdfViewerActivity> controller = open(TestPdfs.create("modes.pdf", 3));
        PdfViewerActivity activity = controller.get();
        // The menu title names the mode a tap switches to.
        assertEquals(app.getString(R.string.swipe_horizontal), menuItem(activity, R.id.action_toggle_view).getTitle());
        // The swipe toggle must keep the reader on index 2.
        pdfView(activity).jumpTo(2, false);

        select(activity, R.id.action_toggle_view);
        // The choice is saved to the default preferences under this key, so it outlives the
        // activity.
        assertTrue(preferences.getBoolean("prefs_swipe_horizontal_enabled", false));
        assertEquals(app.getString(R.string.swipe_vertical), menuItem(activity, R.id.action_toggle_view).getTitle());
        assertEquals("Horizontal swipe enabled", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pdfView(activity).getCurrentPage());

        select(activity, R.id.action_toggle_night_mode);
        assertTrue(preferences.getBoolean("prefs_night_mode_enabled", false));
        // Changing night mode recreates the activity, and the controller then holds the new
        // instance.
        PdfViewerActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(app.getString(R.string.light_mode), menuItem(recreated, R.id.action_toggle_night_mode).getTitle());
        // The recreated screen still reflects the horizontal swipe chosen before.
        assertEquals(app.getString(R.string.swipe_vertical), menuItem(recreated, R.id.action_toggle_view).getTitle());

        // A tap on the page hides the toolbar, and a second tap brings it back.
        pdfView(recreated).performClick();
        idle();
        assertFalse(recreated.getSupportActionBar().isShowing());
        pdfView(recreated).performClick();
        idle();
        assertTrue(recreated.getSupportActionBar().isShowing());
    }

    @Test
    public void reopenedFileStartsAtItsLastPageOnlyWhenRemembered() throws Exception {
        File pdf = TestPdfs.create("long.pdf", 6);
        // commit writes synchronously, so the setting is in place before the viewer reads it.
        preferences.edit().putBoolean("prefs_remember_last_page", true).commit();
        ActivityController<PdfViewerActivity> first = open(pdf);
        pdfView(first.get()).jumpTo(4, false);
        // Leaving the screen saves the current page; awaiting writes makes sure it is stored
        // before the file is reopened.
        first.pause().stop().destroy();
        awaitWrites();

        assertEquals(4, pdfView(open(pdf).get()).getCurrentPage());
        preferences.edit().putBoolean("prefs_remember_last_page", false).commit();
        // With the setting off, the same file opens at index 0 even though index 4 is saved.
        assertEquals(0, pdfView(open(pdf).get()).getCurrentPage());
    }

    @Test
    public void sharePrintAndDelete() throws Exception {
        File pdf = TestPdfs.create("Download/old.pdf", 2);
        // A thumbnail file is planted where Utils.getThumbnailPath points, so the test can check
        // that deleting the PDF also removes it.
        File thumbnail = new File(Utils.getThumbnailPath(app, pdf.getAbsolutePath()));
        thumbnail.getParentFile().mkdirs();
        assertTrue(thumbnail.createNewFile());
        PdfViewerActivity activity = open(pdf).get();

        select(activity, R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is the FileProvider URI for the file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(app, AUTHORITY, pdf), stream);

        select(activity, R.id.action_print);
        File printed = new File(app.getCacheDir(), "printed.pdf");
        // The kept adapter writes all pages into a file opened for writing; an empty callback is
        // enough because only the written bytes are checked.
        ShadowRecordingPrintManager.printed.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() { });
        // Printing passes the file through unchanged, byte for byte.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));

        // Clearing any sticky ListChangedEvent first means the later check proves that the delete
        // posted a new one.
        EventBus.getDefault().removeStickyEvent(ListChangedEvent.class);
        select(activity, R.id.action_delete);
        clickOk(latestDialog());
        assertFalse(pdf.exists());
        // The planted thumbnail is removed along with the file.
        assertFalse(thumbnail.exists());
        assertNotNull(EventBus.getDefault().getStickyEvent(ListChangedEvent.class));
        // The deleted path was passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(pdf.getAbsolutePath()));
    }
}
