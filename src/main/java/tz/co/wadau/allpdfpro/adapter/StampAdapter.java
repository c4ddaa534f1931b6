/*
 * Shows a grid of stamp images bundled under the app's assets stamps folder, with one cell per
 * file name in the given list, and reports the file name of a tapped cell to the hosting Context.
 * That Context must implement OnStampClickListener, or the constructor throws.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tz.co.wadau.allpdfpro.R;

public class StampAdapter extends RecyclerView.Adapter<StampAdapter.StampViewHolder> {
    private final String TAG = "StampAdapter";

    private List<String> stamps;
    private Context mContext;

    private OnStampClickListener stampClickListener;

    public interface OnStampClickListener {
        void onStampClicked(String stampName);
    }

    public StampAdapter(Context context, List<String> stamps) {
        this.stamps = stamps;
        this.mContext = context;

        // The check and the cast use the same object, so the cast cannot fail. Any other Context
        // stops construction with a RuntimeException that names it.
        if (mContext instanceof OnStampClickListener)
            stampClickListener = (OnStampClickListener) context;
        else
            throw new RuntimeException(mContext.toString() + " must implement OnStampClickListener");
    }

    @NonNull
    @Override
    public StampViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stamp_grid, parent, false);
        return new StampViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StampViewHolder holder, final int position) {
        String stampPath = "file:///android_asset/stamps/" +  stamps.get(position);
        Picasso.get().load(stampPath).into(holder.imgViewStamp);

        // The lambda keeps the position this holder was bound with. stampClicked then looks up the
        // name at that position in the list again.
        holder.imgViewStamp.setOnClickListener(view -> stampClicked(position));
    }

    @Override
    public int getItemCount() {
        return stamps.size();
    }

    public class StampViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imgViewStamp;

        private StampViewHolder(View itemView) {
            super(itemView);
            imgViewStamp = itemView.findViewById(R.id.img_view_stamp);
        }
    }

    private void stampClicked(int position) {
        if (stampClickListener != null) {
            stampClickListener.onStampClicked(stamps.get(position));
        }
    }
}
