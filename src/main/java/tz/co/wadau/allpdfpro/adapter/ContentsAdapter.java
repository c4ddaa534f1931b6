/*
 * Binds a PDF's outline entries, as pdfium's PdfDocument.Bookmark objects, to rows of title and
 * page number. The constructor requires the context to implement OnContentClickedListener. A tap
 * on a row hands that entry back so the host can act on its page.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shockwave.pdfium.PdfDocument;

import java.util.List;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemContentsBinding;

/**
 * Lists the outline entries of a PDF with their 1-based page numbers. The hosting context is told
 * which entry was tapped.
 */
public class ContentsAdapter extends RecyclerView.Adapter<ContentsAdapter.ContentViewHolder> {

    public interface OnContentClickedListener {
        void onContentClicked(PdfDocument.Bookmark bookmark);
    }

    /**
     * The reference is final, and no method swaps the list.
     */
    private final List<PdfDocument.Bookmark> contents;
    private final Context mContext;
    private OnContentClickedListener onContentClickedListener;

    public ContentsAdapter(Context context, List<PdfDocument.Bookmark> contents) {
        this.contents = contents;
        mContext = context;

        // Throws when the adapter is built if the context cannot receive taps.
        if (context instanceof OnContentClickedListener) {
            onContentClickedListener = (OnContentClickedListener) context;
        } else {
            throw new RuntimeException(mContext.toString() + " must implement OnContentClickedListener");
        }
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(ListItemContentsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        PdfDocument.Bookmark bookmark = contents.get(position);
        holder.binding.contentTitle.setText(bookmark.getTitle());
        // Outline entries hold 0-based page indexes; the row shows the page as the reader counts.
        String page = mContext.getString(R.string.page) + " " + (bookmark.getPageIdx() + 1);
        holder.binding.contentPage.setText(page);
        // The whole row is the tap target. The entry passed back still carries the 0-based index,
        // so a row labelled Page 4 returns getPageIdx 3.
        holder.binding.getRoot().setOnClickListener(view -> onContentClickedListener.onContentClicked(bookmark));
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private final ListItemContentsBinding binding;

        private ContentViewHolder(ListItemContentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
