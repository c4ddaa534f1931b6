/*
 * Shows a grid of image URIs with 1-based page numbers and lets the user pick several to share.
 * The first tap starts a support action mode; each tap then toggles that position in a
 * SparseBooleanArray and updates the count in the title. Finishing the mode, including when the
 * count drops to zero, clears the selection and resets actionMode to null. The share action maps
 * the selected positions back to URIs in ascending order. Selection is keyed by position, so it
 * refers to the current order of imageUris.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.utils.Utils;

public class DirectoryImagesAdapter extends RecyclerView.Adapter<DirectoryImagesAdapter.SelectPDFViewHolder> {

    private final String TAG = DirectoryImagesAdapter.class.getSimpleName();

    /**
     * Each cell has a thumbnail, a page number label and a check overlay whose visibility marks
     * selection.
     */
    public class SelectPDFViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView imageThumbnail;
        private TextView pageNumber;
        private AppCompatImageView selectedPage;

        public SelectPDFViewHolder(View itemView) {
            super(itemView);
            imageThumbnail = itemView.findViewById(R.id.image_thumb);
            selectedPage = itemView.findViewById(R.id.selected_page);
            pageNumber = itemView.findViewById(R.id.page_number);
        }

    }

    private List<Uri> imageUris;
    private Context mContext;
    /**
     * Non-null only while the action mode is active; toggleSelection relies on the click handler
     * setting it first.
     */
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;

    public DirectoryImagesAdapter(Context context, List<Uri> uris) {
        imageUris = uris;
        mContext = context;
        actionModeCallback = new ActionModeCallback();
    }

    @NonNull
    @Override
    public SelectPDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_directory_image_grid, parent, false);

        return new SelectPDFViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SelectPDFViewHolder holder, final int position) {
        final Uri uri = imageUris.get(position);

        // Re-binding sets the overlay from the selection state, which is how notifyItemChanged
        // makes a toggle visible.
        toggleSelectionBackground(holder, position);

        // fit() scales the image to the view's measured size, and centerCrop fills the cell,
        // cutting off the overflow.
        Picasso.get()
                .load(uri)
                .fit()
                .centerCrop()
                .into(holder.imageThumbnail);


        // Page labels count from 1: the item at position 0 shows "1".
        String pageNumber = (position + 1) + "";
        holder.pageNumber.setText(pageNumber);

        holder.imageThumbnail.setOnClickListener(v -> {
            // The mode is started only once; later taps reuse it until onDestroyActionMode sets it
            // back to null.
            if (actionMode == null) {
                actionMode = ((AppCompatActivity) mContext).startSupportActionMode(actionModeCallback);
            }
            toggleSelection(holder.getAdapterPosition());
        });
    }

    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.directory_images, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_share:
                    Utils.shareFiles(mContext, selectedImages());
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs both when the user closes the mode and when toggleSelection finishes it after
            // the last deselect.
            clearSelection();
            actionMode = null;
        }
    }

    /**
     * Holds the selected positions. Only true entries are kept, so its size equals the selected
     * count.
     */
    private SparseBooleanArray selectedImages = new SparseBooleanArray();

    private void toggleSelection(int pos) {
        // A selected position is deleted rather than set to false, which keeps size() equal to the
        // number selected.
        if (selectedImages.get(pos, false)) {
            selectedImages.delete(pos);
        } else {
            selectedImages.put(pos, true);
        }
        notifyItemChanged(pos);
        // For example, selecting positions 2 and 5 titles the mode "2" plus the localized
        // "selected" word; deselecting both finishes the mode.
        int items = getSelectedItemCount();
        if (items == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(items + " " + mContext.getString(R.string.selected));
            actionMode.invalidate();
        }
    }

    private int getSelectedItemCount() {
        return selectedImages.size();
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so the list comes out in ascending position order.
     */
    private List<Integer> getSelectedImages() {
        List<Integer> items = new ArrayList<>(selectedImages.size());
        for (int i = 0; i < selectedImages.size(); i++) {
            items.add(selectedImages.keyAt(i));
        }
        return items;
    }

    private void clearSelection() {
        // The positions are copied before clearing, so each formerly selected cell can be re-bound
        // to hide its overlay.
        List<Integer> selection = getSelectedImages();
        selectedImages.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    /**
     * Rebuilds the full key list on each call, so every bind costs time linear in the selection
     * size.
     */
    private boolean isSelected(int pos) {
        return getSelectedImages().contains(pos);
    }

    private void toggleSelectionBackground(SelectPDFViewHolder holder, int position) {
        if (isSelected(position)) {
            holder.selectedPage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedPage.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the selected positions to their URIs; for example, positions [0, 3] give the first and
     * fourth URI.
     */
    private ArrayList<Uri> selectedImages() {
        List<Integer> images = getSelectedImages();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i : images) {
            uris.add(imageUris.get(i));
        }

        return uris;
    }

    @Override
    public int getItemCount() {
        return imageUris.size();
    }

}
