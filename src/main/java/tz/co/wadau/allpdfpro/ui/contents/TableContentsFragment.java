/*
 * Flattens a PDF's outline into one list and shows it. Each onCreateView starts a LoadContents
 * task for the path in the arguments, and the task reads the outline with Pdfium on a background
 * thread. The task walks the outline depth-first so children follow their parent, then fills the
 * list on the main thread. The context saved in onAttach is what the task uses, and binding
 * belongs to the latest view.
 */
package tz.co.wadau.allpdfpro.ui.contents;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.adapter.ContentsAdapter;
import tz.co.wadau.allpdfpro.databinding.FragmentTableContentsBinding;

/**
 * Shows the outline of a PDF, each nested entry after its parent, or an empty state when the
 * document has none or can't be read.
 */
public class TableContentsFragment extends Fragment {

    private static final String PDF_PATH = "pdf_path";
    /**
     * Set in onCreateView and read by LoadContents when the outline arrives.
     */
    private FragmentTableContentsBinding binding;
    /**
     * Saved in onAttach for the background task, which has no view to get one from.
     */
    private Context context;

    public TableContentsFragment() {
        // Required empty public constructor
    }

    public static TableContentsFragment newInstance(String pdfPath) {
        TableContentsFragment fragment = new TableContentsFragment();
        Bundle args = new Bundle();
        args.putString(PDF_PATH, pdfPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTableContentsBinding.inflate(inflater, container, false);
        binding.recyclerViewContents.setLayoutManager(new LinearLayoutManager(context));
        // A new load starts for each view, so recreating the view reads the file again.
        new LoadContents(getArguments().getString(PDF_PATH)).execute();
        return binding.getRoot();
    }

    /**
     * Depth-first: an outline A with children A1 and A2, followed by B, becomes A, A1, A2, B.
     */
    private static void addContents(List<PdfDocument.Bookmark> bookmarks, List<PdfDocument.Bookmark> contents) {
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            contents.add(bookmark);
            addContents(bookmark.getChildren(), contents);
        }
    }

    public class LoadContents extends AsyncTask<Void, Void, List<PdfDocument.Bookmark>> {

        private final String pdfPath;

        public LoadContents(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        @Override
        protected List<PdfDocument.Bookmark> doInBackground(Void... voids) {
            List<PdfDocument.Bookmark> contents = new ArrayList<>();
            // Any failure, such as an unreadable or missing file, is printed and the entries
            // gathered so far are returned, which can be none.
            try {
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                // A file URI, so the path must be a file the app can open for reading.
                Uri uri = Uri.fromFile(new File(pdfPath));
                PdfDocument pdf = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"));
                addContents(pdfiumCore.getTableOfContents(pdf), contents);
                pdfiumCore.closeDocument(pdf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contents;
        }

        @Override
        protected void onPostExecute(List<PdfDocument.Bookmark> contents) {
            // The task can finish after the fragment is gone; then there is no view to fill.
            if (!isAdded()) {
                return;
            }
            binding.recyclerViewContents.setAdapter(new ContentsAdapter(context, contents));
            // An empty result, whether from no outline or a failed read, shows the empty state.
            binding.emptyStateContents.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
