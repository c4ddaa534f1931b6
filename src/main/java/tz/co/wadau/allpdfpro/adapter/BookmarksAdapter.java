/*
 * Binds a PDF's saved bookmarks to rows that show a title and a page. The constructor requires the
 * hosting context to implement OnBookmarkClickedListener, and that context receives each tapped
 * bookmark. A long press opens a confirmation dialog whose delete button removes the bookmark
 * through BookmarkRepository. New lists arrive through updateData, which swaps the reference and
 * redraws every row.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Collections;
import java.util.List;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemBookmarkBinding;
import tz.co.wadau.allpdfpro.models.Bookmark;
import tz.co.wadau.allpdfpro.repository.BookmarkRepository;

/**
 * Lists the bookmarks of a PDF. A tap tells the hosting context which bookmark was chosen; a long
 * press offers to delete it.
 */
public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder> {

    public interface OnBookmarkClickedListener {
        void onBookmarkClicked(Bookmark bookmark);
    }

    /**
     * Replaced as a whole by updateData and never edited in place.
     */
    private List<Bookmark> bookmarks;
    private final Context mContext;
    private OnBookmarkClickedListener onBookmarkClickedListener;

    public BookmarksAdapter(Context context, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        mContext = context;

        // Fails when the adapter is built, not at the first tap, if the context cannot receive
        // clicks.
        if (context instanceof OnBookmarkClickedListener) {
            onBookmarkClickedListener = (OnBookmarkClickedListener) context;
        } else {
            throw new RuntimeException(mContext.toString() + " must implement OnBookmarkClickedListener");
        }
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(ListItemBookmarkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        Bookmark bookmark = bookmarks.get(position);
        holder.binding.bookmarkTitle.setText(bookmark.getTitle());
        // Bookmarks store 1-based page numbers.
        String page = mContext.getString(R.string.page) + " " + bookmark.getPageNumber();
        holder.binding.bookmarkPage.setText(page);
        // Both listeners sit on the highlight view. The long-click listener returns true, which
        // consumes the press so it does not also count as a tap.
        holder.binding.highlightSelectedItem.setOnClickListener(view -> onBookmarkClickedListener.onBookmarkClicked(bookmark));
        holder.binding.highlightSelectedItem.setOnLongClickListener(view -> {
            showDeleteBookmarkDialog(bookmark);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public void updateData(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        notifyDataSetChanged();
    }

    /**
     * The dialog title is the bookmark's title, and cancel has no listener, so it just dismisses.
     * The repository is built from the application context, so it does not hold onto the hosting
     * screen.
     */
    private void showDeleteBookmarkDialog(Bookmark bookmark) {
        // The stored list is observed, so the row goes once the delete is written.
        new MaterialAlertDialogBuilder(mContext)
                .setTitle(bookmark.getTitle())
                .setPositiveButton(R.string.delete, (dialog, which) ->
                        new BookmarkRepository((Application) mContext.getApplicationContext())
                                .delete(Collections.singletonList(bookmark)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private final ListItemBookmarkBinding binding;

        private BookmarkViewHolder(ListItemBookmarkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
