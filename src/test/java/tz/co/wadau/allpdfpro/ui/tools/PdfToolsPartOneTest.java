/*
 * Drives the tools tab end to end on files the test makes in the fresh storage folder. A tool
 * click is checked through the Intent the tab started. Robolectric doesn't start activities, so
 * the test builds each picker and organize screen from those intents itself and hands results on
 * by hand. Pickers forward their result through the organize screens
 * (FLAG_ACTIVITY_FORWARD_RESULT), so answer gives the last screen's result to the tab with
 * receiveResult, waits for the open-file button, and checks the path sent to the viewer. Outputs
 * are read back with PDFBox and compared page by page.
 */
package tz.co.wadau.allpdfpro.ui.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tz.co.wadau.allpdfpro.EditMetadataActivity;
import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.OrganizeImagesActivity;
import tz.co.wadau.allpdfpro.OrganizeMergePdfActivity;
import tz.co.wadau.allpdfpro.OrganizePagesActivity;
import tz.co.wadau.allpdfpro.PdfViewerActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.RubberStampPagesActivity;
import tz.co.wadau.allpdfpro.SelectImagesActivity;
import tz.co.wadau.allpdfpro.SelectPdfActivity;
import tz.co.wadau.allpdfpro.TestPdfs;
import tz.co.wadau.allpdfpro.db.DatabaseTestBase;
import tz.co.wadau.allpdfpro.utils.PDFTools;

/**
 * Merge, organize pages, images to PDF, edit metadata and the stamp's entry, each from the tools
 * tab through the pickers and organize screens as the app chains them, on files the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PdfToolsPartOneTest extends DatabaseTestBase {

    private File storage;
    private MainActivity main;

    @Before
    public void setUp() {
        // Storage is set up before the tab is built, so the main screen sees the empty folder from
        // the start.
        storage = setUpDevice();
        main = openToolsTab();
    }

    private static void idle() {
        // Advances only the main looper's virtual clock; background threads need waitFor.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A PDF of pages that differ by width (201, 202, ... points), so pages can be told apart. */
    private static File pdf(String path, int firstWidth, int pages) throws IOException {
        // Page i is firstWidth + i points wide; for example b.pdf from 202 with two pages gives
        // 202 and 203, so widths in an output show both source and page.
        return TestPdfs.create(path, pages, document -> {
            for (int i = 0; i < pages; i++) {
                document.getPage(i).setMediaBox(new PDRectangle(firstWidth + i, 300));
            }
        });
    }

    private static List<Integer> pageWidths(File pdf) throws IOException {
        List<Integer> widths = new ArrayList<>();
        try (PDDocument document = PDDocument.load(pdf)) {
            for (PDPage page : document.getPages()) {
                // The cast is exact because every width set here is a whole number.
                widths.add((int) page.getMediaBox().getWidth());
            }
        }
        return widths;
    }

    /** Starts the tool's picker from the tools tab. */
    private Intent openTool(int toolId, Class<?> picker) {
        // The click starts the picker, and started then consumes that intent and checks its class.
        main.findViewById(toolId).performClick();
        return started(main, picker);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, and idle lets work posted meanwhile run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView recyclerView = activity.findViewById(id);
        // The list may fill after a background load, so this waits for an adapter with exactly
        // count items.
        waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == count);
        idle();
        return recyclerView;
    }

    private static View item(RecyclerView recyclerView, int position) {
        // Returns the holder only for laid-out positions; any other position gives null and a
        // NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a PDF, by its row, in the PDF picker, which lists them by name. */
    private static void clickRow(RecyclerView recyclerView, int position) {
        // The click goes to the row's list_container, since that view handles the pick.
        item(recyclerView, position).findViewById(R.id.list_container).performClick();
        idle();
    }

    /** Long-presses the item at from and drags it onto the item at to, as a finger does. */
    private static void drag(RecyclerView recyclerView, int from, int to) {
        View source = item(recyclerView, from), target = item(recyclerView, to);
        // getX and getY are relative to the RecyclerView, so the centres are in the coordinates
        // its touch events use.
        float x = source.getX() + source.getWidth() / 2f, y = source.getY() + source.getHeight() / 2f;
        float toX = target.getX() + target.getWidth() / 2f, toY = target.getY() + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of looper time is longer than the long-press timeout, so the item is picked
        // up for dragging.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 5; step++) {
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 4, y + (toY - y) * step / 4, 0));
            // The last move goes a little past the target's centre, as the dragged item must cross
            // the target's edge; it is released at once, before the list starts scrolling after it.
            if (step < 5) {
                idle();
            }
        }
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** Saves an organize screen through its name dialog. */
    private static void saveAs(Activity activity, String name) {
        // The save button opens the name dialog; idle lets it show before latestDialog reads it.
        activity.findViewById(R.id.fab_save).performClick();
        idle();
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Hands the picker's answer to the tools tab, and waits for the tool to finish. */
    private void answer(Intent pick, Activity last, File output) throws InterruptedException {
        // The last screen must have finished with RESULT_OK before its result is passed on.
        assertTrue(last.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
        answer(pick, shadowOf(last).getResultIntent(), output);
    }

    private void answer(Intent pick, Intent result, File output) throws InterruptedException {
        // Delivers the result as the tab's own onActivityResult would get it for the original
        // pick.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        // The tool runs in the background, and the open-file button appears only when it is done.
        waitFor(() -> main.findViewById(R.id.open_file).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.open_file).performClick();
        assertEquals(output.getAbsolutePath(), started(main, PdfViewerActivity.class)
                .getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));
    }

    @Test
    public void mergeThreePdfsReorderedUnderChosenName() throws Exception {
        // Widths: a is 201, b is 202 and 203, c is 204.
        pdf("Download/a.pdf", 201, 1);
        pdf("Download/b.pdf", 202, 2);
        pdf("Download/c.pdf", 204, 1);
        Intent pick = openTool(R.id.tool_merge, SelectPdfActivity.class);

        SelectPdfActivity select = start(SelectPdfActivity.class, pick);
        RecyclerView rows = list(select, R.id.recyclerview, 3);
        for (int i = 0; i < 3; i++) {
            // Each click adds a pick, and the title starts with the number of picks.
            clickRow(rows, i);
        }
        assertTrue(select.getTitle().toString().startsWith("3 "));
        shadowOf(select).clickMenuItem(R.id.action_done);
        Intent organize = started(select, OrganizeMergePdfActivity.class);
        assertTrue(select.isFinishing());
        // The forward flag sends the organize screen's result straight to the tab, which is why
        // answer checks merge and not select.
        assertTrue((organize.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        OrganizeMergePdfActivity merge = start(OrganizeMergePdfActivity.class, organize);
        RecyclerView grid = list(merge, R.id.recycler_view_organize_pages, 3);
        // The organize grid starts in pick order, with a.pdf first.
        assertEquals("a.pdf", ((TextView) item(grid, 0).findViewById(R.id.file_name)).getText().toString());
        // Dragging c from position 2 to the front gives c, a, b, that is widths 204, 201, 202,
        // 203.
        drag(grid, 2, 0);
        saveAs(merge, "joined");

        // The merged file goes to Documents/AllPdf/Merged under the chosen name plus .pdf.
        File merged = new File(storage, "Documents/AllPdf/Merged/joined.pdf");
        answer(pick, merge, merged);
        assertEquals(List.of(204, 201, 202, 203), pageWidths(merged));
    }

    @Test
    public void organizePagesReorderedAndOneRemoved() throws Exception {
        File doc = pdf("Download/doc.pdf", 201, 3);
        Intent pick = openTool(R.id.tool_organize_pages, SelectPdfActivity.class);
        SelectPdfActivity select = start(SelectPdfActivity.class, pick);
        // For a one-file tool, a row click goes straight on to the organize screen.
        clickRow(list(select, R.id.recyclerview, 1), 0);
        Intent organize = started(select, OrganizePagesActivity.class);
        assertEquals(doc.getAbsolutePath(), organize.getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));

        OrganizePagesActivity pages = start(OrganizePagesActivity.class, organize);
        RecyclerView grid = list(pages, R.id.recycler_view_organize_pages, 3);
        assertEquals("1", ((TextView) item(grid, 0).findViewById(R.id.page_number)).getText().toString());
        // A click on a page opens a popup, and its first item removes that page, so page 1 (201)
        // goes and 202, 203 are left.
        item(grid, 0).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        // Moving the second page to the front gives 203 then 202.
        drag(grid, 1, 0);
        // No name dialog on this screen: the output is named after the source plus -Organized.
        pages.findViewById(R.id.fab_save).performClick();
        idle();

        File organized = new File(storage, "Documents/AllPdf/doc-Organized.pdf");
        answer(pick, pages, organized);
        assertEquals(List.of(203, 202), pageWidths(organized));
    }

    private File image(String path, int width, int height, int orientation) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // A plain blue 300 x 200 JPEG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The turn lives only in the EXIF orientation tag, not in the pixels, so the tool has to
        // read the tag to turn the page.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    @Test
    public void imagesToPdfOnePageEachTurnedByExif() throws Exception {
        image("DCIM/Holiday/beach.jpg", 300, 200, ExifInterface.ORIENTATION_NORMAL);
        image("DCIM/Holiday/tower.jpg", 300, 200, ExifInterface.ORIENTATION_ROTATE_90);
        Intent pick = openTool(R.id.tool_images_to_pdf, SelectImagesActivity.class);
        // The picker intent carries request code 9 as an extra.
        assertEquals(9, pick.getIntExtra("tz.co.wadau.allpdf.REQUEST_CODE", 0));

        SelectImagesActivity select = start(SelectImagesActivity.class, pick);
        RecyclerView grid = list(select, R.id.recycler_view_select_images, 2);
        // tower is picked before beach, and the organize list keeps that order.
        item(grid, 1).findViewById(R.id.image_thumb).performClick();
        item(grid, 0).findViewById(R.id.image_thumb).performClick();
        idle();
        shadowOf(select).clickMenuItem(R.id.action_done);
        Intent organize = started(select, OrganizeImagesActivity.class);
        assertTrue((organize.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        OrganizeImagesActivity images = start(OrganizeImagesActivity.class, organize);
        RecyclerView ordered = list(images, R.id.recycler_view_organize_pages, 2);
        // The page_number view shows the image's name without its extension.
        assertEquals("tower", ((TextView) item(ordered, 0).findViewById(R.id.page_number)).getText().toString());
        saveAs(images, "album");

        File album = new File(storage, "Documents/AllPdf/album.pdf");
        answer(pick, images, album);
        try (PDDocument document = PDDocument.load(album)) {
            assertEquals(2, document.getNumberOfPages());
            // tower, turned a quarter by its EXIF tag, becomes a 200 x 300 page, while beach keeps
            // 300 x 200, so each page takes its image's turned size.
            assertEquals(200, document.getPage(0).getMediaBox().getWidth(), 0);
            assertEquals(300, document.getPage(0).getMediaBox().getHeight(), 0);
            assertEquals(300, document.getPage(1).getMediaBox().getWidth(), 0);
            assertEquals(200, document.getPage(1).getMediaBox().getHeight(), 0);
        }
    }

    @Test
    public void editMetadataShowsAndSavesTheFields() throws Exception {
        File file = TestPdfs.create("Download/notes.pdf", 1, document -> {
            document.getDocumentInformation().setTitle("Old title");
            document.getDocumentInformation().setAuthor("Ann");
        });
        Intent pick = openTool(R.id.tool_edit_metadata, SelectPdfActivity.class);
        SelectPdfActivity select = start(SelectPdfActivity.class, pick);
        clickRow(list(select, R.id.recyclerview, 1), 0);
        // This picker returns its result to the tab directly, and the tab then starts the editor
        // with it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle();

        EditMetadataActivity edit = start(EditMetadataActivity.class, started(main, EditMetadataActivity.class));
        EditText title = edit.findViewById(R.id.edit_text_title);
        assertEquals("Old title", title.getText().toString());
        assertEquals("Ann", ((EditText) edit.findViewById(R.id.edit_text_author)).getText().toString());
        title.setText("New title");
        ((EditText) edit.findViewById(R.id.edit_text_keywords)).setText("minutes");
        ((EditText) edit.findViewById(R.id.created_date)).setText("2020-01-02 03:04:05");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Saving finishes the screen at once, so the file is already written when it is read back.
        assertTrue(edit.isFinishing());

        try (PDDocument document = PDDocument.load(file)) {
            PDDocumentInformation info = document.getDocumentInformation();
            assertEquals("New title", info.getTitle());
            // A field the test didn't touch keeps its old value.
            assertEquals("Ann", info.getAuthor());
            assertEquals("minutes", info.getKeywords());
            assertEquals(2020, info.getCreationDate().get(Calendar.YEAR));
        }
    }

    @Test
    public void stampPickGoesToItsPagesAndTheResultComesBack() throws Exception {
        File report = pdf("Download/report.pdf", 201, 2);
        Intent pick = openTool(R.id.tool_stamp, SelectPdfActivity.class);
        SelectPdfActivity select = start(SelectPdfActivity.class, pick);
        clickRow(list(select, R.id.recyclerview, 1), 0);
        Intent pages = started(select, RubberStampPagesActivity.class);
        assertEquals(report.getAbsolutePath(), pages.getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));
        assertTrue((pages.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(select.isFinishing());

        // What RubberStampActivity answers, forwarded twice to the tools tab.
        ArrayList<String> stamped = new ArrayList<>(List.of(report.getAbsolutePath()));
        // report is both the stamped file and the path expected at the viewer.
        answer(pick, new Intent().putStringArrayListExtra("tz.co.wadau.allpdf.PDF_PATHS", stamped), report);
    }

    @Test
    public void backingOutOfAPickerStartsNoTool() throws Exception {
        pdf("Download/doc.pdf", 201, 2);
        Intent pick = openTool(R.id.tool_split, SelectPdfActivity.class);
        SelectPdfActivity select = start(SelectPdfActivity.class, pick);
        list(select, R.id.recyclerview, 1);
        // Backing out of the picker gives RESULT_CANCELED.
        select.onBackPressed();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        // A cancelled result carries no data, hence null.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);

        Intent images = openTool(R.id.tool_images_to_pdf, SelectImagesActivity.class);
        SelectImagesActivity selectImages = start(SelectImagesActivity.class, images);
        selectImages.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selectImages).getResultCode());
        shadowOf(main).receiveResult(images, Activity.RESULT_CANCELED, null);
        // Two seconds let any delayed work run before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // After a cancel there is no dialog, no progress and no started activity, and the output
        // folder is never created.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.progress_view).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(new File(storage, "Documents/AllPdf").exists());
    }

    @Test
    public void pickerSearchFiltersByNameAndKeepsPicksInGridMode() throws Exception {
        // The grid preference is written before the picker starts, because the picker reads it
        // when it builds its list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(MainActivity.GRID_VIEW_ENABLED, true).commit();
        File alpha = pdf("Download/Alpha.pdf", 201, 1);
        pdf("Download/alphabet.pdf", 201, 1);
        File beta = pdf("Download/beta.pdf", 201, 1);
        Intent pick = openTool(R.id.tool_merge, SelectPdfActivity.class);
        SelectPdfActivity select = start(SelectPdfActivity.class, pick);
        RecyclerView rows = list(select, R.id.recyclerview, 3);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        // Alpha.pdf is row 0 in the name order.
        clickRow(rows, 0);
        assertEquals(View.VISIBLE, item(rows, 0).findViewById(R.id.selected_page).getVisibility());

        shadowOf(select).clickMenuItem(R.id.action_search);
        ((EditText) select.findViewById(R.id.edit_text_search)).setText("ALPHA");
        idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first back closes the search, not the screen, and brings back all three rows.
        select.onBackPressed();
        assertFalse(select.isFinishing());
        assertEquals(3, rows.getAdapter().getItemCount());
        idle();
        // beta.pdf is row 2; the earlier pick survives the filter, so the result holds Alpha then
        // beta.
        clickRow(rows, 2);
        shadowOf(select).clickMenuItem(R.id.action_done);
        assertEquals(List.of(alpha.getAbsolutePath(), beta.getAbsolutePath()), started(select, OrganizeMergePdfActivity.class)
                .getStringArrayListExtra("tz.co.wadau.allpdf.PDF_PATHS"));
    }

    @Test
    public void invalidFileNameKeepsTheNameDialogOpen() throws Exception {
        ArrayList<String> images = new ArrayList<>(List.of(image("DCIM/a.jpg", 30, 20, ExifInterface.ORIENTATION_NORMAL).getPath()));
        // The organize screen is started directly with one image, with no picker in between.
        OrganizeImagesActivity organize = start(OrganizeImagesActivity.class,
                new Intent(app, OrganizeImagesActivity.class).putStringArrayListExtra(MainActivity.IMAGE_PATHS, images));
        // An empty name, a slash and a question mark are each refused.
        for (String name : new String[]{"", "a/b", "what?"}) {
            saveAs(organize, name);
            AlertDialog dialog = latestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Invalid file name", ((EditText) dialog.findViewById(R.id.input_text)).getError().toString());
            // Dismissed so the next saveAs finds the new dialog as the latest one.
            dialog.dismiss();
        }
        assertFalse(organize.isFinishing());
    }

    @Test
    public void editMetadataRefusesAProtectedFile() throws Exception {
        // The file has a user password, so it can't be opened without one.
        File file = TestPdfs.create("Download/secret.pdf", 1, TestPdfs.protection("user", new AccessPermission()));
        EditMetadataActivity edit = start(EditMetadataActivity.class,
                new Intent(app, EditMetadataActivity.class).putExtra(MainActivity.PDF_PATH, file.getAbsolutePath()));
        // The editor finishes while it is being set up and shows a toast instead.
        assertTrue(edit.isFinishing());
        assertEquals("The file is password protected: unprotect it first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exifTurnsTheImageTheWayTheCameraWasHeld() {
        // 30 x 20 with a red top-left corner; a quarter turn clockwise puts it top right, and
        // counter-clockwise bottom left.
        int[][] expected = {{ExifInterface.ORIENTATION_ROTATE_90, 15, 5}, {ExifInterface.ORIENTATION_ROTATE_270, 5, 25},
                {ExifInterface.ORIENTATION_ROTATE_180, 25, 15}};
        for (int[] turn : expected) {
            Bitmap source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.WHITE);
            new Canvas(source).drawRect(0, 0, 10, 10, redPaint());
            Bitmap turned = new PDFTools().rotateBitmap(source, turn[0]);
            assertEquals(Color.RED, turned.getPixel(turn[1], turn[2]));
            // The point mirrored through the centre must stay white, for example (30 - 1 - 15,
            // 20... wait, for ROTATE_90 the turned size is 20 x 30, giving (20 - 1 - 15, 30 - 1 -
            // 5) = (4, 24).
            assertEquals(Color.WHITE, turned.getPixel(turned.getWidth() - 1 - turn[1], turned.getHeight() - 1 - turn[2]));
        }
    }

    private static Paint redPaint() {
        // A fresh Paint with only its colour set, so the rectangle is drawn with the default fill
        // style.
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        return paint;
    }
}
