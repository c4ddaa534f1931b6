/*
 * Drives the tools tab of MainActivity under Robolectric. Each test builds a small PDF with
 * PDFBox, clicks a tool and hands the path back as the picker's result, fills the tool's dialog,
 * then waits for the progress view's open button. It then checks the written files under the
 * storage root with PDFBox or BitmapFactory. The helpers share the activity, storage root and
 * progress view set in setUp, and expect pick before dialog and finished before open or close.
 * Failure cases wait for a toast instead, and the last test calls PDFTools directly.
 */
package tz.co.wadau.allpdfpro.ui.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import tz.co.wadau.allpdfpro.DirectoryImagesActivity;
import tz.co.wadau.allpdfpro.FileBrowserActivity;
import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.PdfViewerActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.SelectPdfActivity;
import tz.co.wadau.allpdfpro.TestPdfs;
import tz.co.wadau.allpdfpro.TextViewerActivity;
import tz.co.wadau.allpdfpro.db.DatabaseTestBase;
import tz.co.wadau.allpdfpro.models.Coordinate;
import tz.co.wadau.allpdfpro.utils.PDFTools;

/**
 * Split, extract images, save as pictures, compress, extract text, protect, unprotect and page
 * numbers, each from the tools tab on a PDF the test makes, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToolsPartTwoTest extends DatabaseTestBase {

    /**
     * Root that every expected output path (Documents/AllPdf, Pictures/AllPdf) is resolved
     * against; the damaged test file is also written under it.
     */
    private File storage;
    private MainActivity activity;
    /**
     * One progress view serves every tool run in the activity; its open_file button is the success
     * signal and close hides it again.
     */
    private View progressView;

    @Before
    public void setUp() {
        // The device must be set up before the tab is opened, and the progress view is looked up
        // once and reused by every helper.
        storage = setUpDevice();
        activity = openToolsTab();
        progressView = activity.findViewById(R.id.progress_view);
    }

    /** Pages of 200 x 300 points with the given texts; with imageSize, noise images (two on page 1). */
    private static File pdf(String name, int imageSize, String... texts) throws IOException {
        // A fixed seed gives the same noise images, and so the same input file size, on every run.
        Random random = new Random(7);
        return TestPdfs.create("Download/" + name + ".pdf", texts.length, document -> {
            for (int i = 0; i < texts.length; i++) {
                try (PDPageContentStream content = new PDPageContentStream(document, document.getPage(i))) {
                    // Runs only when imageSize is above zero: twice on the first page and once on
                    // later pages, the n-th image being imageSize >> n pixels wide. With 40 and
                    // two pages that is 40 and 20 on page 1 and 40 on page 2, the three images the
                    // extraction test expects.
                    for (int n = 0; imageSize > 0 && n < (i == 0 ? 2 : 1); n++) {
                        BufferedImage image = new BufferedImage(imageSize >> n, imageSize >> n, BufferedImage.TYPE_INT_RGB);
                        for (int p = 0; p < image.getWidth() * image.getHeight(); p++) {
                            // Pixel index p maps to column p % width and row p / width; random
                            // colours keep the lossless image data large.
                            image.setRGB(p % image.getWidth(), p / image.getWidth(), random.nextInt(0xffffff));
                        }
                        // Each image is drawn into an 80 by 80 box at x 10 or 100, so the drawn
                        // size never depends on the pixel size.
                        content.drawImage(LosslessFactory.createFromImage(document, image), 10 + 90 * n, 10, 80, 80);
                    }
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 20);
                    // The body text sits at x 20, 150 points up a 300-point page, away from the
                    // top-right corner the page-number test looks in.
                    content.newLineAtOffset(20, 150);
                    content.showText(texts[i]);
                    content.endText();
                }
            }
        });
    }

    /**
     * The password is passed straight to PDFBox; callers trim the result because the stripper ends
     * text with line separators.
     */
    private static String text(File pdf, String password) throws IOException {
        try (PDDocument document = PDDocument.load(pdf, password)) {
            return new PDFTextStripper().getText(document);
        }
    }

    private static int pages(File pdf) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            return document.getNumberOfPages();
        }
    }

    /** Clicks the tool and hands the picker's result back, as SelectPdfActivity does. */
    private void pick(int toolId, File pdf) {
        // The click starts SelectPdfActivity; the result then carries a one-path list under the
        // key the activity reads, as if a file had been chosen.
        activity.findViewById(toolId).performClick();
        shadowOf(activity).receiveResult(started(activity, SelectPdfActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("tz.co.wadau.allpdf.PDF_PATHS",
                        new ArrayList<>(Collections.singletonList(pdf.getAbsolutePath()))));
    }

    private AlertDialog dialog() throws InterruptedException {
        // Checks both the type and isShowing, so a dialog closed earlier in the same test is not
        // returned.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return latestDialog();
    }

    private void finished() throws InterruptedException {
        // The open button becoming visible is the only success signal these tests rely on, so they
        // wait for it before checking files.
        waitFor(() -> progressView.findViewById(R.id.open_file).getVisibility() == View.VISIBLE);
    }

    private Intent open(Class<?> expected) {
        // Returns the intent that started the expected activity, so callers can check the path or
        // folder extra it carries.
        progressView.findViewById(R.id.open_file).performClick();
        return started(activity, expected);
    }

    private void close() {
        // Both checks matter when a test runs a tool twice: a stale open button would let the next
        // finished() return before the new run is done.
        progressView.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, progressView.getVisibility());
        assertEquals(View.GONE, progressView.findViewById(R.id.open_file).getVisibility());
    }

    /**
     * Picks the file, waits for the split dialog and submits it in one go; the dialog is returned
     * because invalid input leaves it open.
     */
    private AlertDialog splitDialog(File pdf, int mode, String from, String to) throws InterruptedException {
        pick(R.id.tool_split, pdf);
        AlertDialog dialog = dialog();
        setSplitMode(dialog, mode, from, to);
        return dialog;
    }

    private static void setSplitMode(AlertDialog dialog, int mode, String from, String to) {
        ((Spinner) dialog.findViewById(R.id.spinner_splitting_options)).setSelection(mode);
        // A Spinner reports its selection later on the main looper; idling applies the mode before
        // the fields are filled and the button pressed.
        shadowOf(getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.edit_from)).setText(from);
        ((EditText) dialog.findViewById(R.id.edit_to)).setText(to);
        // On invalid input the dialog stays open and sets field errors, as
        // splitRefusesAPageOutsideTheDocumentAndABackwardRange shows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void splitIntoSinglePagesAtAPageAndARange() throws Exception {
        File pdf = pdf("report", 0, "one", "two", "three", "four", "five");
        File dir = new File(storage, "Documents/AllPdf/report");

        // Mode 0 ignores both fields and writes one file per page into a folder named after the
        // PDF, five here.
        splitDialog(pdf, 0, "", "");
        finished();
        assertEquals(5, dir.list().length);
        assertEquals(1, pages(new File(dir, "report-Page5.pdf")));
        assertEquals("five", text(new File(dir, "report-Page5.pdf"), "").trim());
        // The file browser is opened at that folder, with a trailing slash.
        assertEquals(dir.getPath() + "/", open(FileBrowserActivity.class).getStringExtra("tz.co.wadau.allpdf.STORATE_ROOT"));
        close();

        // The folder is removed between runs, or the file counts would include the earlier parts.
        FileUtils.deleteDirectory(dir);
        // Mode 1 with 2 on five pages gives three files: the second holds two pages and the third
        // one, so the parts are 2, 2 and 1 pages.
        splitDialog(pdf, 1, "2", "");
        finished();
        assertEquals(3, dir.list().length);
        assertEquals(2, pages(new File(dir, "report-Page2.pdf")));
        assertEquals(1, pages(new File(dir, "report-Page3.pdf")));
        close();

        FileUtils.deleteDirectory(dir);
        // Mode 2 with 2 to 4 writes pages two, three and four as single pages, numbered again from
        // Page1.
        splitDialog(pdf, 2, "2", "4");
        finished();
        assertEquals(3, dir.list().length);
        assertEquals("two", text(new File(dir, "report-Page1.pdf"), "").trim());
        assertEquals("four", text(new File(dir, "report-Page3.pdf"), "").trim());
    }

    @Test
    public void extractImagesWritesEachImageAsPngAndSharesTheSelection() throws Exception {
        File pdf = pdf("photos", 40, "a", "b");
        pick(R.id.tool_extract_images, pdf);
        finished();
        File dir = new File(storage, "Pictures/AllPdf/photos");
        // One PNG per embedded image, named by page and then by image on that page; sizes match
        // the generator's halving.
        assertEquals(3, dir.list().length);
        assertEquals(40, BitmapFactory.decodeFile(new File(dir, "image-1_1.png").getPath()).getWidth());
        assertEquals(20, BitmapFactory.decodeFile(new File(dir, "image-1_2.png").getPath()).getWidth());
        assertEquals(40, BitmapFactory.decodeFile(new File(dir, "image-2_1.png").getPath()).getHeight());

        Intent intent = open(DirectoryImagesActivity.class);
        assertEquals(dir.getPath() + "/", intent.getStringExtra("tz.co.wadau.allpdf.IMAGE_DIRECTORY"));
        // Builds the folder screen from the very intent the tool sent, then idles so its grid is
        // filled.
        DirectoryImagesActivity screen = Robolectric.buildActivity(DirectoryImagesActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.recycler_view_select_images);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Selecting the third thumbnail marks image-2_1.png, the only file the share must carry.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_thumb).performClick();
        shadowOf(getMainLooper()).idle();
        screen.getWindow().getDecorView().findViewById(R.id.action_share).performClick();
        // Sharing goes through a chooser; the wrapped intent holds the selected files as a list of
        // URIs under EXTRA_STREAM.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        ArrayList<Uri> shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, shared.size());
        assertEquals("image-2_1.png", shared.get(0).getLastPathSegment());
    }

    @Test
    public void saveAsPicturesWritesOneJpegPerPage() throws Exception {
        File pdf = pdf("slides", 0, "one", "two");
        pick(R.id.tool_save_as_pictures, pdf);
        finished();
        File dir = new File(storage, "Pictures/AllPdf/slides");
        assertEquals(2, dir.list().length);
        Bitmap page = BitmapFactory.decodeFile(new File(dir, "slides-Page2.jpg").getPath());
        // The 200 by 300 point page comes out at 400 by 600 pixels, twice the point size.
        assertEquals(400, page.getWidth());
        assertEquals(600, page.getHeight());
        int[] pixels = new int[400 * 600];
        page.getPixels(pixels, 0, 400, 0, 0, 400, 600);
        // p & 0xff is the blue channel; a plain white page would be 255 everywhere, so any pixel
        // below 80 shows the text was drawn.
        assertTrue("the text is drawn", java.util.Arrays.stream(pixels).anyMatch(p -> (p & 0xff) < 80));
        assertEquals(dir.getPath() + "/", open(DirectoryImagesActivity.class).getStringExtra("tz.co.wadau.allpdf.IMAGE_DIRECTORY"));
    }

    private void compress(File pdf, int level) throws InterruptedException {
        pick(R.id.tool_compress, pdf);
        AlertDialog dialog = dialog();
        // A level of -1 skips the click and keeps the dialog's preselected item; either way
        // position 2 must end up checked, which on a second run shows the saved level was
        // restored.
        if (level >= 0) dialog.getListView().performItemClick(null, level, level);
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finished();
    }

    @Test
    public void compressAtTheChosenLevelKeepsTheLevel() throws Exception {
        // A 200-pixel noise image makes the input large enough for the half-size check below.
        File pdf = pdf("scan", 200, "scanned");
        File out = new File(storage, "Documents/AllPdf/scan-Compressed.pdf");
        compress(pdf, 2);
        long compressed = out.length();
        // The output must be under half the input's size.
        assertTrue(compressed < pdf.length() / 2);
        // The description reads the reduced_from text, then both sizes as formatted by
        // Formatter.formatShortFileSize.
        assertEquals(activity.getString(R.string.reduced_from) + " " + Formatter.formatShortFileSize(activity, pdf.length())
                        + " to " + Formatter.formatShortFileSize(activity, compressed),
                ((TextView) progressView.findViewById(R.id.description)).getText().toString());
        assertEquals("scanned", text(out, "").trim());
        // The chosen level is stored, and it differs from the default of 1 this read falls back
        // to.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("prefs_checked_compression_quality", 1));
        assertEquals(out.getAbsolutePath(), open(PdfViewerActivity.class).getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));
        close();

        // The output is deleted so that its length after the second run measures only that run.
        out.delete();
        compress(pdf, -1);
        // With no level picked, the restored level 2 must give a file of the same length.
        assertEquals(compressed, out.length());
    }

    @Test
    public void compressingAProtectedFileAsksToUnprotectItFirst() throws Exception {
        // A one-page file protected with a password; the level dialog is confirmed as shown.
        File pdf = TestPdfs.create("Download/locked.pdf", 1, TestPdfs.protection("pw", new AccessPermission()));
        pick(R.id.tool_compress, pdf);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the toast reports the refusal; the progress view stays hidden and no compressed
        // file appears.
        waitFor(() -> activity.getString(R.string.file_protected_unprotect).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, progressView.getVisibility());
        assertEquals(View.GONE, progressView.findViewById(R.id.open_file).getVisibility());
        assertFalse(new File(storage, "Documents/AllPdf/locked-Compressed.pdf").exists());
    }

    /** The tool said so, closed its progress and offers nothing to open. */
    private void failed(int message) throws InterruptedException {
        waitFor(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, progressView.getVisibility());
        assertEquals(View.GONE, progressView.findViewById(R.id.open_file).getVisibility());
        // The toast is cleared because later calls wait for the same message, which the old toast
        // would otherwise match at once.
        ShadowToast.reset();
    }

    @Test
    public void toolsThatFailSaySoAndOfferNothingToOpen() throws Exception {
        // A damaged file can be neither compressed, saved as pictures, searched for images nor split.
        File damaged = new File(storage, "Download/damaged.pdf");
        // Plain text under a .pdf name, which every tool below fails to open.
        FileUtils.writeStringToFile(damaged, "not a PDF", StandardCharsets.UTF_8);
        pick(R.id.tool_compress, damaged);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        failed(R.string.an_error_has_occurred);
        pick(R.id.tool_save_as_pictures, damaged);
        failed(R.string.an_error_has_occurred);
        pick(R.id.tool_extract_images, damaged);
        failed(R.string.extraction_failed);
        splitDialog(damaged, 0, "", "");
        failed(R.string.an_error_has_occurred);

        // A file protected already can't be protected, nor unprotected to where a folder of that name stands.
        File locked = TestPdfs.create("Download/locked.pdf", 1, TestPdfs.protection("pw", new AccessPermission()));
        pick(R.id.tool_protect, locked);
        AlertDialog dialog = dialog();
        // The first EditText is the user password; protecting a file that is already protected
        // fails.
        views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("user1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        failed(R.string.an_error_has_occurred);
        // A folder standing at the output path makes writing the unprotected file fail even with
        // the right password.
        assertTrue(new File(storage, "Documents/AllPdf/Unprotected/locked-Unprotected.pdf").mkdirs());
        pick(R.id.tool_unprotect, locked);
        dialog = dialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText("pw");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        failed(R.string.an_error_has_occurred);

        // A part of a split that can't be written cancels the split, and the parts before it go too.
        File report = pdf("report", 0, "one", "two");
        File parts = new File(storage, "Documents/AllPdf/report");
        // A folder at the second part's path blocks it; the tool reports no_enough_disk_space and
        // removes the whole output folder, the first part included.
        assertTrue(new File(parts, "report-Page2.pdf").mkdirs());
        splitDialog(report, 0, "", "");
        waitFor(() -> activity.getString(R.string.no_enough_disk_space).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !parts.exists());
        assertEquals(View.GONE, progressView.findViewById(R.id.open_file).getVisibility());
    }

    @Test
    public void extractTextWritesThePagesTextAndShowsIt() throws Exception {
        File pdf = pdf("notes", 0, "First page words", "Second page words");
        pick(R.id.tool_extract_text, pdf);
        finished();
        // Text goes to Texts under the document folder, named after the PDF with a .txt extension.
        String text = FileUtils.readFileToString(new File(storage, "Documents/AllPdf/Texts/notes.txt"), StandardCharsets.UTF_8);
        assertTrue(text.contains("First page words") && text.contains("Second page words"));

        TextViewerActivity viewer = Robolectric.buildActivity(TextViewerActivity.class, open(TextViewerActivity.class)).setup().get();
        TextView shown = viewer.findViewById(R.id.text_viewer);
        // The viewer fills its text later, so the test waits for it to be non-empty before
        // comparing it with the file.
        waitFor(() -> shown.getText().length() > 0);
        assertEquals(text, shown.getText().toString());
    }

    @Test
    public void protectSetsBothPasswordsAndWithholdsTheCheckedPermissions() throws Exception {
        File pdf = pdf("secret", 0, "classified");
        pick(R.id.tool_protect, pdf);
        AlertDialog dialog = dialog();
        // The first EditText takes the user password and the second the owner password.
        List<EditText> passwords = views(dialog.getWindow().getDecorView(), EditText.class);
        passwords.get(0).setText("user1");
        passwords.get(1).setText("owner1");
        List<CheckBox> withheld = views(dialog.getWindow().getDecorView(), CheckBox.class);
        // Checking boxes 0 and 2 withholds printing and content extraction; assembling, modifying
        // and filling forms stay allowed.
        withheld.get(0).setChecked(true);
        withheld.get(2).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finished();

        File out = new File(storage, "Documents/AllPdf/Protected/secret-Protected.pdf");
        // Loading without a password must fail because a user password is set.
        assertThrows(InvalidPasswordException.class, () -> PDDocument.load(out).close());
        try (PDDocument user = PDDocument.load(out, "user1")) {
            AccessPermission permission = user.getCurrentAccessPermission();
            assertFalse(permission.canPrint());
            assertFalse(permission.canExtractContent());
            assertTrue(permission.canAssembleDocument() && permission.canModify() && permission.canFillInForm());
        }
        // The owner password opens the file too and gives back the text.
        assertEquals("classified", text(out, "owner1").trim());
        assertEquals(out.getAbsolutePath(), open(PdfViewerActivity.class).getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));
    }

    @Test
    public void unprotectAsksForThePasswordAndReportsAPlainFile() throws Exception {
        File plain = pdf("plain", 0, "inside");
        File locked = new File(storage, "Download/locked.pdf");
        // The locked copy is the plain file re-saved with protection, so its text after
        // unprotecting can be checked.
        try (PDDocument document = PDDocument.load(plain)) {
            TestPdfs.protection("pw", new AccessPermission()).prepare(document);
            document.save(locked);
        }
        pick(R.id.tool_unprotect, locked);
        AlertDialog dialog = dialog();
        EditText password = dialog.findViewById(R.id.input_text);
        password.setText("wrong");
        // A wrong password sets invalid_password on the field and leaves the dialog open for
        // another try.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.invalid_password), password.getError().toString());
        assertTrue(dialog.isShowing());
        password.setText("pw");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finished();
        File out = new File(storage, "Documents/AllPdf/Unprotected/locked-Unprotected.pdf");
        try (PDDocument document = PDDocument.load(out)) {
            assertFalse(document.isEncrypted());
        }
        assertEquals("inside", text(out, "").trim());
        open(PdfViewerActivity.class);
        close();

        // An unprotected file gets the file_not_protected toast and no dialog is awaited.
        pick(R.id.tool_unprotect, plain);
        waitFor(() -> activity.getString(R.string.file_not_protected).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void choose(AlertDialog dialog, int id, int position) {
        AutoCompleteTextView field = dialog.findViewById(id);
        // Passing false to setText keeps the dropdown from filtering; the item listener is then
        // called directly because setText does not fire it, with null parent and view and the
        // position as the id.
        field.setText(field.getAdapter().getItem(position).toString(), false);
        field.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void pageNumbersInRomanAtTheTopRightOverARangeFromAStartNumber() throws Exception {
        File pdf = pdf("thesis", 0, "alpha", "beta", "gamma", "delta");
        pick(R.id.tool_page_numbers, pdf);
        AlertDialog dialog = dialog();
        // Format 1 is Roman numerals (see pageNumberFormatsAndPositions), position 0 puts numbers
        // at the top and alignment 2 to the right.
        choose(dialog, R.id.number_format, 1);
        choose(dialog, R.id.position, 0);
        choose(dialog, R.id.alignment, 2);
        ((EditText) dialog.findViewById(R.id.from_page)).setText("2");
        ((EditText) dialog.findViewById(R.id.to_page)).setText("3");
        ((EditText) dialog.findViewById(R.id.start_at)).setText("4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finished();

        File out = new File(storage, "Documents/AllPdf/thesis-Page-Numbers.pdf");
        List<String> found = new ArrayList<>();
        try (PDDocument document = PDDocument.load(out)) {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    TextPosition first = positions.get(0);
                    // The adjusted coordinates run down from the top-left, so x above 100 and y
                    // below 100 is the top-right of a 200 by 300 page; the body text at x 20 is
                    // never tagged.
                    found.add(getCurrentPageNo() + ":" + text + (first.getXDirAdj() > 100 && first.getYDirAdj() < 100 ? "@top-right" : ""));
                }
            };
            // Sorting by position puts each number above the page's body text, which fixes the
            // order in the expected list.
            stripper.setSortByPosition(true);
            stripper.getText(document);
        }
        assertEquals(List.of("1:alpha", "2:IV@top-right", "2:beta", "3:V@top-right", "3:gamma", "4:delta"), found);
        assertEquals(out.getAbsolutePath(), open(PdfViewerActivity.class).getStringExtra("tz.co.wadau.allpdf.PDF_PATH"));
    }

    @Test
    public void splitRefusesAPageOutsideTheDocumentAndABackwardRange() throws Exception {
        File pdf = pdf("short", 0, "one", "two", "three");
        // Mode 1 with page 4 of a three-page file sets invalid_value on the from field.
        AlertDialog dialog = splitDialog(pdf, 1, "4", "");
        EditText from = dialog.findViewById(R.id.edit_from);
        EditText to = dialog.findViewById(R.id.edit_to);
        assertEquals(activity.getString(R.string.invalid_value), from.getError().toString());
        // The dialog is still open, so the same one is reused; a range from 3 back to 2 marks the
        // to field instead.
        setSplitMode(dialog, 2, "3", "2");
        assertEquals(activity.getString(R.string.invalid_value), to.getError().toString());
        assertTrue(dialog.isShowing());
        // Neither refusal creates the output folder.
        assertFalse(new File(storage, "Documents/AllPdf/short").exists());
    }

    @Test
    public void pageNumberDialogStaysOpenOnAnEmptyFieldOrABackwardRange() throws Exception {
        pick(R.id.tool_page_numbers, pdf("draft", 0, "one", "two", "three", "four"));
        AlertDialog dialog = dialog();
        EditText from = dialog.findViewById(R.id.from_page);
        EditText to = dialog.findViewById(R.id.to_page);
        // The page fields take only 1 to the page count, also while typing.
        from.setText("9");
        // "9" is refused outright on a four-page file, so the field stays empty.
        assertEquals("", from.getText().toString());
        // The to field starts at 4, the page count; appending 1 would make 41, so the edit is
        // refused.
        to.getText().append("1");
        assertEquals("4", to.getText().toString());

        // The empty from and start_at fields keep the dialog open and get cant_be_empty on their
        // TextInputLayout, two parents up from each EditText.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        String empty = activity.getString(R.string.cant_be_empty);
        assertEquals(empty, ((TextInputLayout) from.getParent().getParent()).getError().toString());
        assertEquals(empty, ((TextInputLayout) dialog.findViewById(R.id.start_at).getParent().getParent()).getError().toString());

        choose(dialog, R.id.number_format, 0);
        choose(dialog, R.id.position, 1);
        choose(dialog, R.id.alignment, 1);
        from.setText("3");
        to.setText("2");
        ((EditText) dialog.findViewById(R.id.start_at)).setText("1");
        // With every field filled, 3 to 2 still fails: to gets less_than_from_page and the
        // progress view never shows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.less_than_from_page), ((TextInputLayout) to.getParent().getParent()).getError().toString());
        assertEquals(View.GONE, progressView.getVisibility());
    }

    @Test
    public void pageNumberFormatsAndPositions() {
        PDFTools tools = new PDFTools();
        List<String> roman = new ArrayList<>();
        // These numbers cover each subtractive pair, and 1994 combines three of them.
        for (int number : new int[]{1, 4, 9, 14, 40, 90, 400, 900, 1994}) {
            roman.add(tools.getFormattedNumber(number, 1));
        }
        assertEquals("I IV IX XIV XL XC CD CM MCMXCIV", String.join(" ", roman));
        // Format 0 prints plain decimal digits.
        assertEquals("7", tools.getFormattedNumber(7, 0));
        // PDFTools takes the com.tom_roush port's PDRectangle, not the org.apache one used to
        // write the test files.
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle page = new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(200, 300);
        Coordinate bottomLeft = tools.calculatePageNumberPositon(page, 1, 20, 8, 0);
        Coordinate bottomCentre = tools.calculatePageNumberPositon(page, 1, 20, 8, 1);
        Coordinate topLeft = tools.calculatePageNumberPositon(page, 0, 20, 8, 0);
        // With these arguments, 262 is 300 minus 30 minus 8 and the centred x of 90 is (200 minus
        // 20) / 2; positions 1 and 0 give the bottom and the top.
        assertEquals("30 30 90 30 30 262", (int) bottomLeft.getX() + " " + (int) bottomLeft.getY() + " "
                + (int) bottomCentre.getX() + " " + (int) bottomCentre.getY() + " "
                + (int) topLeft.getX() + " " + (int) topLeft.getY());
    }
}
