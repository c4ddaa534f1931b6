/*
 * Binds PDF records to list or grid rows, with the layout fixed when the adapter is built, and
 * keeps the paths the user has picked. A tap on a row goes to the context, which must implement
 * OnSelectPdfClickedListener and decides whether to call toggleSelection or act on the file at
 * once. filter replaces the shown rows without touching selectedPaths, so search results redraw
 * with their picks still marked.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemSelectPdfBinding;
import tz.co.wadau.allpdfpro.databinding.ListItemSelectPdfGridBinding;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * The device PDFs a tool can pick from, as a list or a grid. Picked paths are kept in the order
 * they were picked, and stay picked while a search filters the rows.
 */
public class SelectPdfAdapter extends RecyclerView.Adapter<SelectPdfAdapter.SelectPdfViewHolder> {

    private final Context context;
    /**
     * The rows currently shown; filter replaces this reference with the searched subset.
     */
    private List<Pdf> pdfs;
    private final boolean isGridViewEnabled;
    /**
     * Absolute paths in pick order. getSelectedPaths hands out this list directly for the caller
     * to send on.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private final OnSelectPdfClickedListener onSelectPdfClickedListener;

    public interface OnSelectPdfClickedListener {
        void onSelectPdfClicked(Pdf pdf);
    }

    /**
     * The context must implement OnSelectPdfClickedListener.
     */
    public SelectPdfAdapter(Context context, List<Pdf> pdfs, boolean isGridViewEnabled) {
        this.context = context;
        this.pdfs = pdfs;
        this.isGridViewEnabled = isGridViewEnabled;
        this.onSelectPdfClickedListener = (OnSelectPdfClickedListener) context;
    }

    public static class SelectPdfViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView icon;
        private final TextView title, modified, size;
        private final View listContainer;
        /**
         * Only the grid layout has a selection badge. The list holder leaves this null, and
         * binding never reaches it there, because the same flag chooses both the layout and the
         * branch that uses the badge.
         */
        private final AppCompatImageView selectedPage;

        public SelectPdfViewHolder(@NonNull ListItemSelectPdfBinding binding) {
            super(binding.getRoot());
            this.icon = binding.icon;
            this.title = binding.title;
            this.modified = binding.modified;
            this.size = binding.size;
            this.listContainer = binding.listContainer;
            this.selectedPage = null;
        }

        public SelectPdfViewHolder(@NonNull ListItemSelectPdfGridBinding binding) {
            super(binding.getRoot());
            this.icon = binding.icon;
            this.title = binding.title;
            this.modified = binding.modified;
            this.size = binding.size;
            this.listContainer = binding.listContainer;
            this.selectedPage = binding.selectedPage;
        }
    }

    @NonNull
    @Override
    public SelectPdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (isGridViewEnabled) {
            return new SelectPdfViewHolder(ListItemSelectPdfGridBinding.inflate(inflater, parent, false));
        } else {
            return new SelectPdfViewHolder(ListItemSelectPdfBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPdfViewHolder holder, int position) {
        Pdf pdf = pdfs.get(position);
        // Matched by path, so a file counts as picked whether it is bound from the full list or a
        // filtered one.
        boolean selected = selectedPaths.contains(pdf.getAbsolutePath());
        holder.title.setText(pdf.getName());
        // The platform formatter turns the length in bytes into a short, readable size.
        holder.size.setText(Formatter.formatShortFileSize(context, pdf.getLength()));
        holder.modified.setText(Utils.formatDateToHumanReadable(pdf.getLastModified()));
        holder.listContainer.setOnClickListener(v -> onSelectPdfClickedListener.onSelectPdfClicked(pdf));

        // The grid marks a picked file with its corner badge, the list with a tinted row.
        if (isGridViewEnabled) {
            // Only the grid loads the thumbnail; list rows keep the icon from their layout.
            Picasso.get().load(pdf.getThumbUri()).into(holder.icon);
            holder.selectedPage.setVisibility(selected ? View.VISIBLE : View.GONE);
        } else {
            holder.listContainer.setBackgroundColor(selected
                    ? ContextCompat.getColor(context, R.color.orange_400) : Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    public void toggleSelection(Pdf pdf) {
        // Toggles by path. remove returns false if the path was not picked, and the path is then
        // appended.
        if (!selectedPaths.remove(pdf.getAbsolutePath())) {
            selectedPaths.add(pdf.getAbsolutePath());
        }
        // Redraws only the toggled row, looked up in the rows currently shown.
        notifyItemChanged(pdfs.indexOf(pdf));
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void filter(List<Pdf> filteredPdfs) {
        // selectedPaths is kept, so picks made before a search stay picked.
        pdfs = filteredPdfs;
        notifyDataSetChanged();
    }
}
