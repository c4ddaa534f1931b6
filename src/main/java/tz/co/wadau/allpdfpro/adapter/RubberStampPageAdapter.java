/*
 * Shows each page image of a document as a thumbnail with a page number counted from 1, and
 * reports taps to the hosting context by position. The context has to implement
 * OnPageClickedListener, because the constructor throws otherwise. addPage inserts into the list
 * the caller passed in and renumbers the pages that follow.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import tz.co.wadau.allpdfpro.R;

public class RubberStampPageAdapter extends RecyclerView.Adapter<RubberStampPageAdapter.SelectPDFViewHolder> {

    private final String TAG = "RubberStampPageAdapter";
    private Context mContext;
    private List<String> pagePaths;
    private OnPageClickedListener onPageClickedListener;

    public RubberStampPageAdapter(Context context, List<String> paths) {
        pagePaths = paths;
        mContext = context;

        // Fails fast with a RuntimeException, so every adapter instance has a listener.
        if (context instanceof OnPageClickedListener) {
            onPageClickedListener = (OnPageClickedListener) context;
        } else {
            throw new RuntimeException(mContext.toString()
                    + " must implement OnPageClickedListener");
        }
    }

    @Override
    public SelectPDFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_rubber_stamp_page, parent, false);
        return new SelectPDFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectPDFViewHolder holder, final int position) {
        String pagePath = pagePaths.get(position);
        // fit and centerCrop scale each page image to the thumbnail view's measured size.
        Picasso.get().load(new File(pagePath)).fit().centerCrop().into(holder.imageThumbnail);
        // Page numbers come from the position, so position 0 shows "1".
        String pageNumber = (position + 1) + "";
        holder.pageNumber.setText(pageNumber);
        // The position is read at click time, so after an insert the callback gets the page's
        // current index.
        holder.imageThumbnail.setOnClickListener(view -> pageClicked(holder.getAdapterPosition()));
    }

    /**
     * Inserts into the caller's list itself. The position must be between 0 and the current size
     * inclusive, or List.add throws IndexOutOfBoundsException. The pages after it move down one
     * and are bound again with their new numbers.
     */
    public void addPage(int position, String path) {
        pagePaths.add(position, path);
        notifyItemInserted(position);
        // Example: inserting at 2 so that the size becomes 5 refreshes the range starting at 3
        // with count 5 - 2 - 1 = 2, which means items 3 and 4.
        notifyItemRangeChanged(position + 1, pagePaths.size() - position - 1);
    }

    @Override
    public int getItemCount() {
        return pagePaths.size();
    }

    private void pageClicked(int position) {
        if (onPageClickedListener != null) {
            onPageClickedListener.onPageClicked(position);
        }
    }

    public interface OnPageClickedListener {
        void onPageClicked(int position);
    }

    public class SelectPDFViewHolder extends RecyclerView.ViewHolder {
        /**
         * selectedPage is looked up but never used by this adapter.
         */
        private AppCompatImageView imageThumbnail, selectedPage;
        private TextView pageNumber;

        public SelectPDFViewHolder(View itemView) {
            super(itemView);
            imageThumbnail = itemView.findViewById(R.id.image_thumb);
            selectedPage = itemView.findViewById(R.id.selected_page);
            pageNumber = itemView.findViewById(R.id.page_number);
        }
    }
}
