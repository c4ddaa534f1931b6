/*
 * Shows one PDF's bookmarks in the table-of-contents list layout. The PDF's path comes in through
 * the fragment arguments, which newInstance sets. The view observes the repository's LiveData for
 * that path, and each emission replaces the adapter's data and shows the empty state when the list
 * is empty.
 */
package tz.co.wadau.allpdfpro.ui.contents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import tz.co.wadau.allpdfpro.adapter.BookmarksAdapter;
import tz.co.wadau.allpdfpro.databinding.FragmentTableContentsBinding;
import tz.co.wadau.allpdfpro.repository.BookmarkRepository;

/**
 * Shows the stored bookmarks of a PDF, by page, and follows their changes. It shares the list and
 * empty-state layout of the table of contents.
 */
public class BookmarksFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String PDF_PATH = "pdf_path";

    /**
     * The system recreates fragments through this constructor and then restores the arguments, so
     * the path survives that.
     */
    public BookmarksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the empty constructor; onCreateView reads the path from the arguments
     * and fails if they are missing.
     */
    public static BookmarksFragment newInstance(String pdfPath) {
        BookmarksFragment fragment = new BookmarksFragment();
        Bundle args = new Bundle();
        args.putString(PDF_PATH, pdfPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTableContentsBinding binding = FragmentTableContentsBinding.inflate(inflater, container, false);
        // Starts empty; the observer fills it on the first emission.
        BookmarksAdapter adapter = new BookmarksAdapter(getContext(), new ArrayList<>());
        binding.recyclerViewContents.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewContents.setAdapter(adapter);

        BookmarkRepository repository = new BookmarkRepository(requireActivity().getApplication());
        // Bound to the view's lifecycle, so the observer stops when the view is destroyed and a
        // new one is added with each new view.
        repository.getBookmarks(getArguments().getString(PDF_PATH)).observe(getViewLifecycleOwner(), bookmarks -> {
            adapter.updateData(bookmarks);
            // Runs on every emission, so the empty state comes back when the last bookmark is
            // removed.
            binding.emptyStateContents.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return binding.getRoot();
    }
}
