/*
 * Shows an ordered list of file paths in a grid and lets the user reorder and remove them, editing
 * the very list passed to the constructor. isPdfs chooses both the row layout and how a row is
 * drawn: PDF rows show the file name and a cached thumbnail, other rows show the image itself.
 * attachDragAndDrop must be called with the RecyclerView showing this adapter for dragging to
 * work. getPaths hands back the same list in its current order for the screen to process.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemOrganizePagesGridBinding;
import tz.co.wadau.allpdfpro.databinding.ListItemOrganizePdfsMergeGridBinding;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * The grid of the organize screens: PDFs to merge (with their thumbnails), or page images and
 * images to convert (labelled by their file name, a page image being named by its page number).
 * A long press drags an item to a new place; a tap offers to remove it.
 */
public class OrganizeAdapter extends RecyclerView.Adapter<OrganizeAdapter.OrganizeViewHolder> {

    private final Context context;
    /**
     * Not copied, so moves and removals change the caller's list too, and getPaths can return it
     * directly.
     */
    private final ArrayList<String> paths;
    private final boolean isPdfs;

    public OrganizeAdapter(Context context, ArrayList<String> paths, boolean isPdfs) {
        this.context = context;
        this.paths = paths;
        this.isPdfs = isPdfs;
    }

    public static class OrganizeViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView thumbnail;
        private final TextView label;

        /**
         * Both constructors fill the same two views, so onBindViewHolder treats either layout
         * alike. The label is the file-name view for PDFs and the page-number view for pages.
         */
        public OrganizeViewHolder(@NonNull ListItemOrganizePdfsMergeGridBinding binding) {
            super(binding.getRoot());
            this.thumbnail = binding.pdfThumbnail;
            this.label = binding.fileName;
        }

        public OrganizeViewHolder(@NonNull ListItemOrganizePagesGridBinding binding) {
            super(binding.getRoot());
            this.thumbnail = binding.pdfThumbnail;
            this.label = binding.pageNumber;
        }
    }

    @NonNull
    @Override
    public OrganizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (isPdfs) {
            return new OrganizeViewHolder(ListItemOrganizePdfsMergeGridBinding.inflate(inflater, parent, false));
        } else {
            return new OrganizeViewHolder(ListItemOrganizePagesGridBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OrganizeViewHolder holder, int position) {
        File file = new File(paths.get(position));
        if (isPdfs) {
            holder.label.setText(file.getName());
            // PDFs are not rendered here. The image comes from the thumbnail file that Utils maps
            // to the PDF's path.
            Picasso.get().load(new File(Utils.getThumbnailPath(context, file.getAbsolutePath())))
                    .fit().centerInside().into(holder.thumbnail);
        } else {
            holder.label.setText(Utils.removeExtension(file.getName()));
            Picasso.get().load(file).fit().centerInside().into(holder.thumbnail);
        }
        // Removal reads the holder's position when the menu item is chosen, not the bound
        // position, because earlier drags or removals may have shifted the row.
        holder.itemView.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(context, v);
            popup.getMenu().add(R.string.delete);
            popup.setOnMenuItemClickListener(item -> {
                int removed = holder.getAdapterPosition();
                paths.remove(removed);
                notifyItemRemoved(removed);
                return true;
            });
            popup.show();
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    /**
     * Lets the user drag the items of recyclerView, which shows this adapter, into a new order.
     */
    public void attachDragAndDrop(RecyclerView recyclerView) {
        // All four drag directions let items move across columns of the grid as well as between
        // rows. The swipe directions are 0, so onSwiped is never reached.
        int directions = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(directions, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder dragged,
                                  @NonNull RecyclerView.ViewHolder target) {
                int from = dragged.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Removing and then inserting shifts the items in between. With [a, b, c], moving
                // 0 to 2 gives [b, c, a], which matches what notifyItemMoved(0, 2) animates.
                paths.add(to, paths.remove(from));
                notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }
}
