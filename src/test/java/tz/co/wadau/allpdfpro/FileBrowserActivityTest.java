package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

    private static RecyclerView list(FileBrowserActivity activity) {
        shadowOf(getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.file_list_container)).getChildAt(0);
    }

    /** Each row as "title modified-or-count". */
    private static List<String> rows(FileBrowserActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    private static void click(FileBrowserActivity activity, int position) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void walksIntoAFolderAndBackAndOpensAPdfThere() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File inner = TestPdfs.create("Papers/inner.pdf", 1);
        TestPdfs.create("top.pdf", 1);
        new File(root, "notes.txt").createNewFile();
        // As the storage dialog of MainActivity starts it, with the root's trailing slash.
        Intent intent = new Intent().putExtra("tz.co.wadau.allpdf.STORATE_ROOT", root.getAbsolutePath() + "/");
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();

        assertEquals(List.of("Papers", "top.pdf"), rows(activity));
        assertEquals("1 " + activity.getString(R.string.items),
                ((TextView) list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.modified)).getText().toString());
        click(activity, 0);
        assertEquals(List.of("inner.pdf"), rows(activity));
        assertEquals("Papers", activity.getSupportActionBar().getTitle());

        click(activity, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(inner.getAbsolutePath(), viewer.getStringExtra(MainActivity.PDF_PATH));

        activity.onBackPressed();
        assertEquals(List.of("Papers", "top.pdf"), rows(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
