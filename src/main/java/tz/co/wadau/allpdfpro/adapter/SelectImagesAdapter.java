/*
 * Shows one folder's images in a grid and tracks which are picked. setImagePaths swaps the folder
 * being shown but leaves selectedPaths alone, so picks from earlier folders survive. Each tap
 * toggles the path, redraws its cell with or without the highlight, and reports the new total to
 * the context, which must implement OnImageSelectionChangedListener.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemSelectImagesGridBinding;

/**
 * The images of one folder; a tap picks or unpicks one. Picks are kept in the order they were made,
 * across folders.
 */
public class SelectImagesAdapter extends RecyclerView.Adapter<SelectImagesAdapter.SelectImagesViewHolder> {

    private final Context context;
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Holds paths, not positions, so a pick still matches after the shown folder changes.
     * getSelectedPaths returns this list itself.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private final OnImageSelectionChangedListener onImageSelectionChangedListener;

    public interface OnImageSelectionChangedListener {
        void onImageSelectionChanged(int numSelected);
    }

    /**
     * The context must implement OnImageSelectionChangedListener.
     */
    public SelectImagesAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException when the adapter is built if the context does not
        // implement the listener.
        this.onImageSelectionChangedListener = (OnImageSelectionChangedListener) context;
    }

    public static class SelectImagesViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSelectImagesGridBinding binding;

        public SelectImagesViewHolder(@NonNull ListItemSelectImagesGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public SelectImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectImagesViewHolder(ListItemSelectImagesGridBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectImagesViewHolder holder, int position) {
        String path = imagePaths.get(position);
        Picasso.get().load(new File(path)).fit().centerCrop().into(holder.binding.imageThumb);
        holder.binding.highlightSelectedItem.setBackgroundColor(selectedPaths.contains(path)
                ? ContextCompat.getColor(context, R.color.orange_400) : Color.TRANSPARENT);
        holder.binding.imageThumb.setOnClickListener(v -> {
            // remove returns false when the path was not picked, and the same tap then appends it.
            // Picking a and b, then unpicking a and picking it again, gives [b, a].
            if (!selectedPaths.remove(path)) {
                selectedPaths.add(path);
            }
            notifyItemChanged(holder.getAdapterPosition());
            onImageSelectionChangedListener.onImageSelectionChanged(selectedPaths.size());
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * The list reference is kept, not copied. Every cell is rebound, so highlights are recomputed
     * from the kept picks.
     */
    public void setImagePaths(List<String> paths) {
        imagePaths = paths;
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }
}
