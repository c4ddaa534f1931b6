/*
 * Runs the rubber-stamp tools end to end on a fixed phone screen. The tools tab picks a PDF, the
 * page grid picks a page, the stamp screen places and saves a sticker, and the main screen reports
 * and opens the result. Each screen is built from the intent the previous one started, so the
 * chain follows real navigation without real transitions. The saved file is then read back with
 * PDFBox to check the annotation's place, size and image against the screen geometry. Other tests
 * cover the page grid's numbering after an insert and a save that fails.
 */
package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import tz.co.wadau.allpdfpro.adapter.RubberStampPageAdapter;
import tz.co.wadau.allpdfpro.db.DatabaseTestBase;

/**
 * The qualifiers fix the display: 411 dp wide at xxhdpi, a density of 3, gives 1233 px, and the
 * points-per-pixel scale below depends on that width. Native graphics let stamp bitmaps be decoded
 * and compared pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RubberStampTest extends DatabaseTestBase {

    private static void idle() {
        // Each step idles 100 ms so posted layout passes settle before the next one.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void clickItem(Activity activity, int recyclerId, int position, int viewId) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // The list is idled before the lookup so its rows are laid out; otherwise the view holder
        // would be null.
        idle();
        // A viewId of 0 clicks the whole row; any other id clicks that child of the row.
        View item = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        idle();
    }

    private static void drag(View view, float dx, float dy) {
        // A down at (10, 10), a move by (dx, dy) and an up at the end point, 10 ms apart, which
        // move the sticker by the offset.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
        idle();
    }

    /** Up is handled and leads to the main screen. */
    private static void assertUpLeadsToMain(AppCompatActivity activity) {
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void stampOnSecondPageFromToolsTab() throws Exception {
        File storage = setUpDevice();
        // US Letter is 612 x 792 points, the page size that the stamp's coordinates below are
        // scaled to.
        File pdf = TestPdfs.create("Download/report.pdf", 3,
                document -> document.getPages().forEach(page -> page.setMediaBox(PDRectangle.LETTER)));

        MainActivity main = openToolsTab();
        main.findViewById(R.id.tool_stamp).performClick();
        Intent pick = started(main, SelectPdfActivity.class);

        SelectPdfActivity select = Robolectric.buildActivity(SelectPdfActivity.class, pick).setup().get();
        // The selection list fills off the UI thread; the one file created here is its only entry.
        waitFor(() -> ((RecyclerView) select.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        clickItem(select, R.id.recyclerview, 0, 0);
        Intent pagesIntent = started(select, RubberStampPagesActivity.class);
        assertEquals(pdf.getAbsolutePath(), pagesIntent.getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));

        RubberStampPagesActivity pages = Robolectric.buildActivity(RubberStampPagesActivity.class, pagesIntent).setup().get();
        // Thumbnails render in the background, so the grid is read only after the progress bar
        // hides.
        waitFor(() -> pages.findViewById(R.id.progress_bar_select_images).getVisibility() == View.GONE);
        assertEquals(3, ((RecyclerView) pages.findViewById(R.id.recycler_view_select_images)).getAdapter().getItemCount());
        // Index 1 is the second page; tapping its thumbnail starts the stamp screen and finishes
        // the grid.
        clickItem(pages, R.id.recycler_view_select_images, 1, R.id.image_thumb);
        Intent stampIntent = started(pages, RubberStampActivity.class);
        assertTrue(pages.isFinishing());
        assertUpLeadsToMain(pages);

        RubberStampActivity stamp = Robolectric.buildActivity(RubberStampActivity.class, stampIntent).setup().get();
        idle();
        assertEquals(View.GONE, stamp.findViewById(R.id.progress_bar_open_pdf).getVisibility());
        // The sticker starts as paid.png before any stamp is chosen.
        assertTrue(stamp.stampStickerImage.getImageBitmap().sameAs(asset(stamp, "paid.png")));
        List<String> stamps = Arrays.asList(stamp.getAssets().list("stamps"));
        // Rows follow the order in which the assets are listed, so approved.png is found by its
        // index in that listing.
        clickItem(stamp, R.id.recycler_view_stamps, stamps.indexOf("approved.png"), R.id.img_view_stamp);
        drag(stamp.stampStickerImage, 100, 50);
        shadowOf(stamp).clickMenuItem(R.id.action_save);
        // Saving runs in the background; the screen finishes once the stamped copy is written and
        // the result is set.
        waitFor(stamp::isFinishing);
        Intent result = shadowOf(stamp).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(stamp).getResultCode());
        assertUpLeadsToMain(stamp);

        // The copy goes under Documents/AllPdf, with "-Stamped" added to the base name.
        File stamped = new File(storage, "Documents/AllPdf/report-Stamped.pdf");
        assertEquals(List.of(stamped.getAbsolutePath()), result.getStringArrayListExtra("tz.co.wadau.allpdf.PDF_PATHS"));
        // The main screen receives the stamp result as the answer to its pick request, then shows
        // the progress view with the saved folder.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_view).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.saved_path)).getText().toString().contains(stamped.getParent()));
        main.findViewById(R.id.open_file).performClick();
        assertEquals(stamped.getAbsolutePath(), started(main, PdfViewerActivity.class)
                .getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));

        try (PDDocument document = PDDocument.load(stamped)) {
            assertEquals(3, document.getNumberOfPages());
            // Only the chosen page carries an annotation; the first and third pages stay empty.
            assertTrue(document.getPage(0).getAnnotations().isEmpty());
            assertTrue(document.getPage(2).getAnnotations().isEmpty());
            List<PDAnnotation> annotations = document.getPage(1).getAnnotations();
            assertEquals(1, annotations.size());
            assertEquals("Stamp", annotations.get(0).getSubtype());

            // The sticker, 600 x 200 px dragged to (100, 50) px, scaled as the page is to the screen.
            PDRectangle rect = annotations.get(0).getRectangle();
            // Page width over screen width: 612 / 1233 ≈ 0.496, so the 100 px drag puts the left
            // edge near 49.6 pt, and the 50 px drop puts the top near 767.2 pt, each within 1 pt.
            float ptPerPx = 612f / stamp.getResources().getDisplayMetrics().widthPixels;
            assertEquals(100 * ptPerPx, rect.getLowerLeftX(), 1);
            // PDF y grows upward from the bottom, so a downward screen offset is subtracted from
            // the page height of 792.
            assertEquals(792 - 50 * ptPerPx, rect.getUpperRightY(), 1);
            // The 600 x 200 px sticker becomes about 297.8 x 99.3 pt.
            assertEquals(600 * ptPerPx, rect.getWidth(), 1);
            assertEquals(200 * ptPerPx, rect.getHeight(), 1);

            PDAppearanceStream appearance = annotations.get(0).getNormalAppearanceStream();
            // The first image resource of the appearance stream is taken as the stamp picture.
            COSName name = appearance.getResources().getXObjectNames().iterator().next();
            PDImageXObject image = (PDImageXObject) appearance.getResources().getXObject(name);
            Bitmap approved = asset(stamp, "approved.png");
            assertEquals(approved.getWidth(), image.getWidth());
            assertEquals(approved.getHeight(), image.getHeight());
            // A sample pixel matches the asset, and the sizes match above, so the image was
            // embedded at its own size and colours.
            assertEquals(approved.getPixel(150, 50), image.getImage().getRGB(150, 50));
            String content = new String(appearance.getContentStream().toByteArray(), StandardCharsets.ISO_8859_1);
            // The content stream paints that image with the Do operator.
            assertTrue(content.contains("/" + name.getName() + " Do"));
        }
    }

    @Test
    public void aPageInsertedBeforeTheStampPagesMovesTheirNumbersAndTaps() throws Exception {
        setUpDevice();
        File pdf = TestPdfs.create("Download/memo.pdf", 2);
        RubberStampPagesActivity pages = Robolectric.buildActivity(RubberStampPagesActivity.class,
                new Intent(app, RubberStampPagesActivity.class).putExtra("tz.co.wadau.allpdf.PDF_PATH", pdf.getAbsolutePath()))
                .setup().get();
        waitFor(() -> pages.findViewById(R.id.progress_bar_select_images).getVisibility() == View.GONE);
        RecyclerView grid = pages.findViewById(R.id.recycler_view_select_images);
        ((RubberStampPageAdapter) grid.getAdapter()).addPage(0, new File(app.getCacheDir(), "Thumbnails/memo/1.jpg").getPath());
        // Inserting a thumbnail at position 0 shifts both pages down, so the old second page now
        // sits at position 2.
        idle();
        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("3", ((TextView) third.findViewById(R.id.page_number)).getText().toString());
        third.findViewById(R.id.image_thumb).performClick();
        // The extra carries the tapped position, 2, not the page the thumbnail came from.
        assertEquals(2, started(pages, RubberStampActivity.class).getIntExtra("tz.co.wadau.allpdf.STAMP_PAGE", -1));
    }

    @Test
    public void stampThatCannotBeSavedSaysSoAndStays() throws Exception {
        setUpDevice();
        File pdf = TestPdfs.create("Download/gone.pdf", 1);
        RubberStampActivity stamp = Robolectric.buildActivity(RubberStampActivity.class,
                new Intent(app, RubberStampActivity.class).putExtra("tz.co.wadau.allpdf.PDF_PATH", pdf.getAbsolutePath()))
                .setup().get();
        idle();
        // Another app removes the file while it is shown.
        assertTrue(pdf.delete());
        // The save then fails on the missing file: the error toast shows and the screen does not
        // finish.
        shadowOf(stamp).clickMenuItem(R.id.action_save);
        waitFor(() -> app.getString(R.string.an_error_has_occurred).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stamp.isFinishing());
    }

    private static Bitmap asset(Activity activity, String name) throws Exception {
        try (InputStream input = activity.getAssets().open("stamps/" + name)) {
            // The bitmap is decoded from the same stamps asset folder that the stamp list reads.
            return BitmapFactory.decodeStream(input);
        }
    }
}
