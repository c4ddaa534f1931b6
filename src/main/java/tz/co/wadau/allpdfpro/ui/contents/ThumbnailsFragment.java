/*
 * Shows a page-by-page thumbnail grid of one PDF. newInstance stores the path in the fragment
 * arguments. onViewCreated reads the path back and starts a LoadPages task. The task's
 * onPreExecute installs an empty two-column ThumbnailAdapter. Its background loop opens the file
 * with Pdfium, renders each page not yet cached to a JPEG in a per-file cache folder, and passes
 * each page's index and file path to the adapter on the UI thread. Pages cached by an earlier run
 * are shown without being rendered again.
 */
package tz.co.wadau.allpdfpro.ui.contents;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.adapter.BookmarksAdapter;
import tz.co.wadau.allpdfpro.adapter.ThumbnailAdapter;
import tz.co.wadau.allpdfpro.utils.Utils;

public class ThumbnailsFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onViewCreated.
     */
    private static final String PDF_PATH = "pdf_path";
    private Context context;
    private String mPdfPath;
    private BookmarksAdapter adapter;
    private RecyclerView thumbnailsRecyclerView;
    private LinearLayout emptyState;
    private final String TAG = ThumbnailsFragment.class.getSimpleName();

    public ThumbnailsFragment() {
        // Required empty public constructor
    }

    public static ThumbnailsFragment newInstance(String pdfPath) {
        ThumbnailsFragment fragment = new ThumbnailsFragment();
        Bundle args = new Bundle();
        args.putString(PDF_PATH, pdfPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    /**
     * The saved context is used by LoadPages for layout, the cache dir and Pdfium. LoadPages also
     * casts it to Activity to reach the UI thread, so the host must be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thumbnails, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thumbnailsRecyclerView = view.findViewById(R.id.recyclerview_thumbnails);

        // With no arguments or no path, no task starts and the RecyclerView stays without an
        // adapter.
        if (getArguments() != null) {
            mPdfPath = getArguments().getString(PDF_PATH);
            if (mPdfPath != null) {
                new LoadPages(mPdfPath).execute();
            }
        }
    }

    public class LoadPages extends AsyncTask<Void, Void, Void> {

        PdfDocument pdf;
        PdfiumCore pdfiumCore;
        int numPages;
        private ThumbnailAdapter adapter;
        private String pdfPath;

        public LoadPages(String pdfPath){
            this.pdfPath = pdfPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Two columns, scrolling vertically.
            thumbnailsRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            adapter = new ThumbnailAdapter(context, new ArrayList<>());
            thumbnailsRecyclerView.setAdapter(adapter);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File pdfFile = new File(pdfPath);
            // The folder is keyed by the file's path without extension, e.g. "/docs/report.pdf"
            // uses <cache>/Thumbnails/docs/report/, so a file of the same name elsewhere has its own.
            String imagePath = context.getCacheDir() + "/Thumbnails" + Utils.removeExtension(pdfFile.getAbsolutePath()) + "/";

            // Create directory to save page thumbnails
            File f = new File(imagePath);
            if (!f.exists()) f.mkdirs();

            pdfiumCore = new PdfiumCore(context);
            Uri uri = Uri.fromFile(pdfFile);
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
                pdf = pdfiumCore.newDocument(fd);
                numPages = pdfiumCore.getPageCount(pdf);

                // Cancelling the task stops the loop before the next page, and pages already added
                // stay in the grid.
                for (int i = 0; i < numPages && !isCancelled(); i++) {
                    // File names are 1-based: page index 0 is saved as "1.jpg".
                    String imageFilePath = imagePath + (i + 1) + ".jpg";
                    // A cached image is reused as it is, even if the PDF has changed since it was
                    // made.
                    if (!new File(imageFilePath).exists()) {
                        Log.d(TAG, "Creating page image " + imageFilePath);
                        pdfiumCore.openPage(pdf, i);
                        // Point sizes are doubled for sharper thumbnails; a 612 x 792 point page
                        // gives a 1224 x 1584 bitmap.
                        int width = pdfiumCore.getPageWidthPoint(pdf, i) * 2;
                        int height = pdfiumCore.getPageHeightPoint(pdf, i) * 2;
                        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // The final true asks Pdfium to draw annotations as well.
                        pdfiumCore.renderPageBitmap(pdf, bmp, i, 0, 0, width, height, true);
                        // The file is made only once the page has rendered, so a failed page leaves
                        // none to be reused.
                        try (FileOutputStream fos = new FileOutputStream(imageFilePath)) {
                            // Saved as JPEG at quality 60, trading detail for smaller cache files.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                        }
                    }
                    // The loop variable i changes each pass, so an effectively final copy is
                    // needed for the lambda.
                    final int pageNum = i;
                    ((Activity)context).runOnUiThread(() -> adapter.addPage(pageNum, imageFilePath));
                }

            } catch (Exception e) {
                // A failure while opening, rendering or writing ends the whole loop. Pages added
                // before it remain, and a toast reports the error.
                e.printStackTrace();
                ((Activity) context).runOnUiThread(() ->
                        Toast.makeText(context, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show());
            } finally {
                // pdf is still null if opening the file or creating the document threw, so there
                // is nothing to close.
                if (pdf != null) {
                    pdfiumCore.closeDocument(pdf);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
