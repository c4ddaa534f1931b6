/*
 * Checks that the security screen, opened with a PDF path, marks each withheld permission row. It
 * also checks that an unencrypted file is marked as not protected, and that a file that cannot be
 * parsed hides the details and shows an error toast. Each case builds a fresh activity through
 * open, which lets the background load finish before the rows are read.
 */
package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfSecurityActivityTest {

    /**
     * The order of these rows fixes the order of characters in the string that marks returns, so
     * the expected strings in the test depend on it.
     */
    private static final int[] ROWS = {R.id.is_encrypted, R.id.can_print, R.id.can_document_assemble,
            R.id.can_content_copy, R.id.can_copy_for_accessibility, R.id.can_edit, R.id.can_comment,
            R.id.can_fill_form};

    @Before
    public void setUp() {
        // AsyncTask work then runs inline on the posting thread, so the security details are
        // loaded before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static PdfSecurityActivity open(File pdf) {
        Intent intent = new Intent().putExtra(MainActivity.PDF_PATH, pdf.getAbsolutePath());
        PdfSecurityActivity activity = Robolectric.buildActivity(PdfSecurityActivity.class, intent).setup().get();
        // Idling the main looper runs anything the load posted back to the UI thread.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** For each row, in layout order, whether it shows the "no" mark. */
    private static String marks(PdfSecurityActivity activity) {
        StringBuilder marks = new StringBuilder();
        for (int row : ROWS) {
            ImageView icon = activity.findViewById(row);
            // 'x' means the row's drawable was inflated from ic_security_no; any other icon counts
            // as '+'.
            marks.append(shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_security_no ? 'x' : '+');
        }
        return marks.toString();
    }

    @Test
    public void showsWithheldPermissionsOrAllGrantedOrTheError() throws Exception {
        AccessPermission permission = new AccessPermission();
        permission.setCanPrint(false);
        permission.setCanModify(false);
        permission.setCanFillInForm(false);
        File restricted = TestPdfs.create("restricted.pdf", 1, TestPdfs.protection("", permission));
        PdfSecurityActivity activity = open(restricted);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.security_details_container).getVisibility());
        // Print, modify and fill-in are withheld, so the second, sixth and eighth rows carry 'x';
        // the first row shows '+' because the file is encrypted.
        assertEquals("+x+++x+x", marks(activity));

        // A plain file is marked as not protected, with every permission granted.
        assertEquals("x+++++++", marks(open(TestPdfs.create("plain.pdf", 1))));

        File broken = new File(Environment.getExternalStorageDirectory(), "broken.pdf");
        Files.write(broken.toPath(), "not a pdf".getBytes());
        activity = open(broken);
        assertEquals(View.GONE, activity.findViewById(R.id.security_details_container).getVisibility());
        assertEquals(activity.getString(R.string.cant_load_pdf_security_details), ShadowToast.getTextOfLatestToast());
    }
}
