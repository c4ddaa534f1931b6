/*
 * Shows document page thumbnails from a list of image file paths, labels each cell with a 1-based
 * page number, and reports taps by position to the hosting Context. That Context must implement
 * OnThumbnailClickedListener, or the constructor throws. The list of paths is shared with the
 * caller. addPage inserts into it and notifies RecyclerView, so the new cell and the shifted cells
 * are bound again with updated numbers.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import tz.co.wadau.allpdfpro.R;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.SelectPDFViewHolder> {
    private final String TAG = "ThumbnailAdapter";
    private List<String> thumbnails;
    private Context mContext;

    public interface OnThumbnailClickedListener {
        void onThumbnailClicked(int position);
    }

    private OnThumbnailClickedListener onThumbnailClickedListener;

    public ThumbnailAdapter(Context context, List<String> thumbnails) {
        this.thumbnails = thumbnails;
        mContext = context;

        // The listener is the Context itself. A Context without the interface stops construction
        // with a RuntimeException that names it.
        if (context instanceof OnThumbnailClickedListener) {
            onThumbnailClickedListener = (OnThumbnailClickedListener) context;
        } else {
            throw new RuntimeException(mContext.toString() + " must implement OnThumbnailClickedListener");
        }
    }

    @NonNull
    @Override
    public SelectPDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_thumbnail, parent, false);
        return new SelectPDFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectPDFViewHolder holder, final int position) {
        String thumbnailPath = thumbnails.get(position);
        // Paths point to local files. fit() waits until the image view is measured and scales the
        // image to that size, and centerCrop() fills the view by cropping any overflow.
        Picasso.get().load(new File(thumbnailPath)).fit().centerCrop().into(holder.imageThumbnail);

        // Position 0 shows "1". The label changes only when the holder is bound again.
        String pageText = "" + (position + 1);
        holder.pageNumber.setText(pageText);

        // The click reads the holder's adapter position at the moment of the tap, not the position
        // captured when the holder was bound.
        holder.thumbContainer.setOnClickListener(view -> setThumbnailClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public void addPage(int imagePosition, String pagePath) {
        // This changes the list passed to the constructor. imagePosition must be between 0 and
        // size inclusive. Notifying after the insert lets RecyclerView read the new count. The
        // pages after it move down one and are bound again with their new numbers.
        thumbnails.add(imagePosition, pagePath);
        notifyItemInserted(imagePosition);
        // For example, if a page is inserted at index 1 into a list of 4 pages, the size becomes
        // 5. The range then starts at 2 and covers 5 - 1 - 1 = 3 items, positions 2 to 4.
        notifyItemRangeChanged(imagePosition + 1, thumbnails.size() - imagePosition - 1);
    }

    public class SelectPDFViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imageThumbnail;
        private TextView pageNumber;
        private MaterialCardView thumbContainer;

        public SelectPDFViewHolder(View itemView) {
            super(itemView);

            imageThumbnail = itemView.findViewById(R.id.image_thumb);
            pageNumber = itemView.findViewById(R.id.page_number);
            thumbContainer = itemView.findViewById(R.id.thumb_container);
        }
    }

    private void setThumbnailClicked(int pageNumber) {
        if (onThumbnailClickedListener != null)
            onThumbnailClickedListener.onThumbnailClicked(pageNumber);
    }

}
