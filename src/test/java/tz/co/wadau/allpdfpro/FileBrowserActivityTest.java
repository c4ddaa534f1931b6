/*
 * Tests the file browser under Robolectric against files on the emulated shared storage. One test
 * walks into a folder, opens a PDF and backs out. The other checks, in list and grid layouts, that
 * a reused row holder shows a folder correctly after holding a PDF, and that it ignores a tap once
 * it is detached. The helpers idle the main looper before reading the RecyclerView, so adapter
 * updates and layouts posted by the activity have run.
 */
package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.db.DatabaseTestBase;
import tz.co.wadau.allpdfpro.utils.Utils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileBrowserActivityTest extends DatabaseTestBase {

    private static RecyclerView list(FileBrowserActivity activity) {
        shadowOf(getMainLooper()).idle();
        // The list is taken as the first child of file_list_container, not found by an id of its
        // own.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.file_list_container)).getChildAt(0);
    }

    /** Each row as "title modified-or-count". */
    private static List<String> rows(FileBrowserActivity activity) {
        // Only each row's title text is read, so the lists compared below hold names alone.
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every position must have a laid-out holder here, or this call returns null.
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
        // A non-PDF file, which must not appear in the listing.
        new File(root, "notes.txt").createNewFile();
        // As the storage dialog of MainActivity starts it, with the root's trailing slash.
        Intent intent = new Intent().putExtra("tz.co.wadau.allpdf.STORATE_ROOT", root.getAbsolutePath() + "/");
        FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();

        // The folder is listed before the PDF, and notes.txt is left out.
        assertEquals(List.of("Papers", "top.pdf"), rows(activity));
        // A folder row's modified field shows its number of items: Papers holds only inner.pdf, so
        // the count is 1.
        assertEquals("1 " + activity.getString(R.string.items),
                ((TextView) list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.modified)).getText().toString());
        click(activity, 0);
        assertEquals(List.of("inner.pdf"), rows(activity));
        assertEquals("Papers", activity.getSupportActionBar().getTitle());

        // Tapping the PDF starts the viewer with the file's absolute path under
        // MainActivity.PDF_PATH.
        click(activity, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(inner.getAbsolutePath(), viewer.getStringExtra(MainActivity.PDF_PATH));

        // Back first goes up one folder and keeps the activity open; only at the root does it
        // finish the activity.
        activity.onBackPressed();
        assertEquals(List.of("Papers", "top.pdf"), rows(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static Drawable icon(RecyclerView.ViewHolder holder) {
        return ((ImageView) holder.itemView.findViewById(R.id.icon)).getDrawable();
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowThatShowedAPdfShowsAFolderAloneAndARemovedRowIgnoresATap() throws Exception {
        File root = setUpDevice();
        TestPdfs.create("Papers/inner.pdf", 1);
        File top = TestPdfs.create("top.pdf", 1);
        // A ready thumbnail for top.pdf gives its row an image to load.
        Utils.generatePDFThumbnail(app, top.getAbsolutePath());
        Intent intent = new Intent().putExtra("tz.co.wadau.allpdf.STORATE_ROOT", root.getAbsolutePath() + "/");
        for (boolean grid : new boolean[]{false, true}) {
            // commit writes at once, so the activity built next reads the layout choice.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(MainActivity.GRID_VIEW_ENABLED, grid).commit();
            FileBrowserActivity activity = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
            RecyclerView list = list(activity);
            RecyclerView.Adapter adapter = list.getAdapter();

            // A holder binds top.pdf, whose thumbnail is still loading in the grid (the list's own
            // load has ended and left the cache), then the folder.
            waitFor(() -> icon(list.findViewHolderForAdapterPosition(1)) != null);
            // Dropping the cached image makes the next bind of top.pdf load it from disk again, so
            // that load is still pending when the folder is bound.
            Picasso.get().invalidate(new File(Utils.getThumbnailPath(app, top.getAbsolutePath())));
            // A holder made by the adapter outside the list's pool and bound by hand.
            RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(reused, 1);
            adapter.bindViewHolder(reused, 0);
            Drawable folder = icon(reused);
            // List rows put the item count in modified and leave size empty; grid rows do the
            // reverse.
            assertEquals(grid ? "" : "1 " + activity.getString(R.string.items), text(reused, R.id.modified));
            assertEquals(grid ? "1 " + activity.getString(R.string.items) : "", text(reused, R.id.size));
            if (grid) {
                RecyclerView.ViewHolder other = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(other, 1);
                // The thumbnail has loaded; what it still owes the first holder may come in a later batch.
                waitFor(() -> icon(other) != null);
                // Five rounds of a 100 ms real sleep, for Picasso's threads, and 300 ms of
                // main-looper time, to deliver what those threads post.
                for (int i = 0; i < 5; i++) {
                    Thread.sleep(100);
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
                }
                // The late thumbnail must not replace the folder icon on the holder that was bound
                // since.
                assertEquals(folder, icon(reused));
            }

            // Outside the list, as a row removed before the next layout, the holder has no position.
            reused.itemView.findViewById(R.id.list_container).performClick();
            // A tap without a position starts nothing and leaves the listing unchanged.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(List.of("Papers", "top.pdf"), rows(activity));
        }
    }
}
