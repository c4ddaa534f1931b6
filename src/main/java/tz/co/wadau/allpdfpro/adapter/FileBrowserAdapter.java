/*
 * Shows the folders and PDF files of a browsed location in a RecyclerView, as list rows or grid
 * cells depending on a preference read once in the constructor. One holder class serves both
 * layouts but keeps the tappable container in a different field per layout, so binding branches on
 * the same flag that chose the layout. Taps go to the hosting context, which must implement
 * OnPdfClickListener. New contents arrive through updateData, which applies a computed diff
 * instead of redrawing everything.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

import java.util.List;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemBrowsePdfBinding;
import tz.co.wadau.allpdfpro.databinding.ListItemBrowsePdfGridBinding;
import tz.co.wadau.allpdfpro.db.FileDiffCallback;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.utils.Utils;

public class FileBrowserAdapter extends RecyclerView.Adapter<FileBrowserAdapter.PdfViewHolder> {

    public class PdfViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private TextView title;
        private TextView fileSizeGrid;
        private TextView modified;
        private TextView size;
        private TextView fileSize;
        private ConstraintLayout listContainer;
        private MaterialCardView gridContainer;
        private RelativeLayout pdfWrapper;

        /**
         * The grid constructor fills gridContainer and leaves listContainer null, and the list
         * constructor does the reverse; onBindViewHolder reads only the field that the current
         * layout sets.
         */
        private PdfViewHolder(ListItemBrowsePdfGridBinding binding) {
            super(binding.getRoot());
            icon = binding.icon;
            title = binding.title;
            modified = binding.modified;
            size = binding.size;
            gridContainer = binding.listContainer;
        }

        private PdfViewHolder(ListItemBrowsePdfBinding binding) {
            super(binding.getRoot());
            icon = binding.icon;
            title = binding.title;
            modified = binding.modified;
            size = binding.size;
            listContainer = binding.listContainer;
        }


    }

    private final String TAG = "FileBrowserAdapter";




    private OnPdfClickListener pdfClickListener;
    public int folderColor;
    private List<Pdf> pdfFiles;
    private Context mContext;
    private boolean isGridViewEnabled;


    /**
     * Unlike the favorites adapter, this one rejects a context without OnPdfClickListener with a
     * RuntimeException at construction.
     */
    public FileBrowserAdapter(Context context, List<Pdf> pdfs) {
        this.pdfFiles = pdfs;
        mContext = context;
        // Read once, so the layout chosen in onCreateViewHolder and the branch taken in
        // onBindViewHolder always agree for this adapter's lifetime.
        isGridViewEnabled = PreferenceManager
                .getDefaultSharedPreferences(mContext)
                .getBoolean(MainActivity.GRID_VIEW_ENABLED, false);


        if (mContext instanceof OnPdfClickListener) {
            pdfClickListener = (OnPdfClickListener) mContext;
        } else {
            throw new RuntimeException(mContext.toString() + " must implement OnPdfClickListener");
        }
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGridViewEnabled) {
            ListItemBrowsePdfGridBinding binding = ListItemBrowsePdfGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PdfViewHolder(binding);
        } else {
            ListItemBrowsePdfBinding binding = ListItemBrowsePdfBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PdfViewHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final PdfViewHolder holder, final int position) {
        Pdf pdf = pdfFiles.get(position);
        String name = pdf.getName();
        Long length = pdf.getLength();
        holder.title.setText(name);

        if (isGridViewEnabled) {
            // In the grid, a folder shows its item count in the size field, for example "12
            // items", and no date. The list shows it in the modified field. A holder that showed a
            // PDF drops its pending thumbnail, which would otherwise replace the folder icon.
            if (pdf.isDirectory()) {
                Picasso.get().cancelRequest(holder.icon);
                holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_folder_closed_grid));
                String itemCount = pdf.getNumItems() + " " + mContext.getString(R.string.items);
                holder.size.setText(itemCount);
                holder.modified.setText("");
            } else {
                Picasso.get().load(pdf.getThumbUri()).into(holder.icon);
                holder.modified.setText(Utils.formatDateToHumanReadable(pdf.getLastModified()));
                holder.size.setText(Formatter.formatShortFileSize(mContext, length));
            }
            // The click reads the holder's adapter position at tap time, not the bound position,
            // so a row shifted by a later diff still reports the item it now shows.
            holder.gridContainer.setOnClickListener(view -> pdfClicked(holder.gridContainer, holder.getAdapterPosition()));

        } else {
            // List rows never load thumbnails; a PDF gets a fixed drawable, set on every bind so a
            // holder that showed a folder is reset.
            if (pdf.isDirectory()) {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_folder_closed));
                String itemCount = pdf.getNumItems() + " " + mContext.getString(R.string.items);
                holder.modified.setText(itemCount);
                holder.size.setText("");
            } else {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pdf_icon));
                holder.modified.setText(Utils.formatDateToHumanReadable(pdf.getLastModified()));
                holder.size.setText(Formatter.formatShortFileSize(mContext, length));
            }
            holder.listContainer.setOnClickListener(view -> pdfClicked(holder.listContainer, holder.getAdapterPosition()));
        }

    }

    @Override
    public int getItemCount() {
        return pdfFiles.size();
    }

    public interface OnPdfClickListener {
        void onPdfClicked(View listItemView, Pdf pdf);
    }

    /**
     * A row tapped after its item was removed, before the next layout, has no position and is
     * ignored.
     */
    private void pdfClicked(View view, int position) {
        if (pdfClickListener != null && position != RecyclerView.NO_POSITION) {
            pdfClickListener.onPdfClicked(view, pdfFiles.get(position));
        }
    }

    /**
     * FileDiffCallback compares the current and new lists. The result reaches this adapter as
     * insert, remove, move and change notifications, so RecyclerView rebinds only the affected
     * rows. The new list is then kept by reference.
     */
    public void updateData(List<Pdf> newPdfs) {
        DiffUtil.DiffResult res = DiffUtil.calculateDiff(new FileDiffCallback(this.pdfFiles, newPdfs));
        res.dispatchUpdatesTo(this);
        this.pdfFiles = newPdfs;
    }

}
