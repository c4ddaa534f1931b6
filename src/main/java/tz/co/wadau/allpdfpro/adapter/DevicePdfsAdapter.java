/*
 * Shows the PDFs found on the device in a RecyclerView, as list rows or grid cells depending on a
 * preference read once at construction. Each row shows name, size and date, and has a star that
 * toggles the favourite state in FavoriteRepository. Each row also has a popup menu for delete,
 * location, rename, share, security details and print. Rename and delete change the file on disk
 * first; only when that succeeds do they update the in-memory list, both repositories, the cached
 * thumbnail and the media scanner. Row taps are forwarded to the hosting context when it
 * implements OnPdfClickedListener.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.PdfSecurityActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemDevicePdfBinding;
import tz.co.wadau.allpdfpro.databinding.ListItemDevicePdfGridBinding;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.utils.Utils;

public class DevicePdfsAdapter extends RecyclerView.Adapter<DevicePdfsAdapter.DeviceViewHolder>
        implements FastScrollRecyclerView.SectionedAdapter {

    public final String TAG = DevicePdfsAdapter.class.getSimpleName();

    private Context context;

    /**
     * The list being shown. filter swaps this reference, and rename and delete then edit whichever
     * list is current in place, so a caller holding that list sees those edits.
     */
    private List<Pdf> pdfs;

    private RecentRepository recentRepository;
    private FavoriteRepository favoriteRepository;

    /**
     * Read once in the constructor. onCreateViewHolder picks the layout from this field, so
     * switching between grid and list needs a new adapter.
     */
    private boolean isGridViewEnabled;
    private OnPdfClickedListener onPdfClickedListener;

    /**
     * The context must be an Activity, because both repositories are created from its Application
     * and any other Context fails the cast.
     */
    public DevicePdfsAdapter(Context context, List<Pdf> pdfs) {
        this.context = context;
        this.pdfs = pdfs;

        recentRepository = new RecentRepository(((Activity) context).getApplication());
        favoriteRepository = new FavoriteRepository(((Activity) context).getApplication());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        isGridViewEnabled = preferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false);

        // When the context does not implement the listener, row taps do nothing (see pdfClicked).
        if (context instanceof OnPdfClickedListener) {
            onPdfClickedListener = ((OnPdfClickedListener) context);
        }
    }

    public interface OnPdfClickedListener {
        void onPdfClicked(View listItemView, Pdf pdf);
    }

    /**
     * Holds the views shared by the list and grid item layouts. The two constructors take the same
     * fields from either binding, so the binding code below does not care which layout was
     * inflated.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder  {

        private final AppCompatImageView icon;
        private final TextView title, modified, size;
        private final AppCompatImageView overflowMenu;
        private final ConstraintLayout listContainer;
        private final AppCompatImageView toggleFavorite;

        public DeviceViewHolder(@NonNull ListItemDevicePdfBinding binding) {
            super(binding.getRoot());
            this.icon = binding.icon;
            this.title = binding.title;
            this.modified = binding.modified;
            this.size = binding.size;
            this.listContainer = binding.listContainer;
            this.toggleFavorite = binding.toggleFavorites;
            this.overflowMenu = binding.overflow;
        }

        public DeviceViewHolder(@NonNull ListItemDevicePdfGridBinding binding) {
            super(binding.getRoot());
            this.icon = binding.icon;
            this.title = binding.title;
            this.size = binding.size;
            this.modified = binding.modified;
            this.listContainer = binding.listContainer;
            this.toggleFavorite = binding.toggleFavorites;
            this.overflowMenu = binding.overflow;
        }

    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGridViewEnabled) {
            ListItemDevicePdfGridBinding binding = ListItemDevicePdfGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DeviceViewHolder(binding);
        } else {
            ListItemDevicePdfBinding binding = ListItemDevicePdfBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DeviceViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument. The star and menu
        // lambdas below also re-read it at click time, so they act on the row's current index.
        Pdf pdf = pdfs.get(holder.getAdapterPosition());
        holder.title.setText(pdf.getName());
        holder.size.setText(Formatter.formatShortFileSize(context, pdf.getLength()));
        holder.modified.setText(Utils.formatDateToHumanReadable(pdf.getLastModified()));
        holder.listContainer.setOnClickListener(v -> pdfClicked(v, pdf));

        // The star icon follows the Pdf's own starred flag, which toggleFavorite keeps in step
        // with the repository.
        if (pdf.isStarred()) {
            holder.toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star));
        } else {
            holder.toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star_border));
        }
        holder.toggleFavorite.setOnClickListener(v -> toggleFavorite(pdf, holder.getAdapterPosition(), holder.toggleFavorite));
        holder.overflowMenu.setOnClickListener(v -> showMenu(v, pdf, holder.getAdapterPosition()));
        // Only the grid layout loads a thumbnail; the list layout keeps its icon as inflated.
        if (isGridViewEnabled) {
            Picasso.get().load(pdf.getThumbUri()).into(holder.icon);
        }
    }

    @Override
    public String getSectionName(int position) {
        // Gives the fast-scroll bubble letter: the first character of the name, upper-cased, so
        // "report.pdf" gives "R". The name must be non-empty for substring(0, 1).
        return  pdfs.get(position).getName().substring(0, 1).toUpperCase();
    }

    /**
     * Decides from the repository, not from pdf.isStarred(). If the path is stored, it is removed
     * and the star cleared; otherwise a PdfFavorite copy is marked starred and inserted. The icon
     * is set directly, and the row is also re-bound through notifyItemChanged.
     */
    private void toggleFavorite(Pdf pdf, int position, AppCompatImageView toggleFavorite) {
        PdfFavorite pdfFavorite = new PdfFavorite(pdf);
        boolean isFavorite = favoriteRepository.isFavorite(pdf.getAbsolutePath());
        if (isFavorite) {
            favoriteRepository.deleteByPath(pdf.getAbsolutePath());
            pdf.setStarred(false);
            toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star_border));
        } else {
            pdfFavorite.setStarred(true);
            favoriteRepository.insert(pdfFavorite);
            pdf.setStarred(true);
            toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star));
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    private void pdfClicked(View v, Pdf pdf) {
        if (onPdfClickedListener != null) {
            onPdfClickedListener.onPdfClicked(v, pdf);
        }
    }

    /**
     * Replaces the shown list with the given one and redraws everything; there is no diffing, so
     * every row re-binds.
     */
    public void filter(List<Pdf> filteredPdfs) {
        pdfs = filteredPdfs;
        notifyDataSetChanged();
    }

    /**
     * Position is the row's index at the moment the menu opened; delete and rename use it to find
     * and edit the entry in pdfs.
     */
    public void showMenu(final View listItemView, final Pdf pdf, final int position) {
        PopupMenu popup = new PopupMenu(context, listItemView);
        // Popup menus hide item icons by default; MenuBuilder is the support-library menu class
        // that can switch them on.
        if (popup.getMenu() instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) popup.getMenu();
            menuBuilder.setOptionalIconsVisible(true);
        }

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_device, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    showConfirmDialog(position);
                    break;
                case R.id.action_location:
                    Toast.makeText(context, pdf.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    break;
                case R.id.action_rename:
                    renamePdf(position);
                    break;
                case R.id.action_share:
                    shareFile(pdf);
                    break;
                case R.id.action_security:
                    showPdfSecurityDetails(pdf.getAbsolutePath());
                    break;
                case R.id.action_print:
                    Utils.print(context, Uri.fromFile(new File(pdf.getAbsolutePath())));
                    break;
                default:
                    break;
            }
            // Returning false reports the click as not handled; each action has already run above.
            return false;
        });
        popup.show();
    }

    private void shareFile(Pdf pdf) {
        File file = new File(pdf.getAbsolutePath());
        // Sharing goes through a FileProvider content URI with this authority, which must match a
        // provider declared for the app. Printing, by contrast, passes a plain file URI.
        Uri uri = FileProvider.getUriForFile(context, "tz.co.wadau.allpdfpro.file_provider", file);

        Utils.shareFile(context, uri);
    }

    public void renamePdf(int position) {

        Pdf pdf = pdfs.get(position);

        final String previousPath = pdf.getAbsolutePath();

        final AlertDialog.Builder alert = new MaterialAlertDialogBuilder(context);

        File mFile = new File(previousPath);
        String name = mFile.getName();
        // Base name without extension; it pre-fills the field and decides the unchanged case
        // below.
        final String title = Utils.removeExtension(name);

        // The positive button gets a null listener here and its real one after show(), because
        // getButton only returns the button once the dialog is shown. A listener attached that way
        // lets the dialog stay open when the name is invalid.
        alert.setView(R.layout.dialog_edit_text);
        alert.setTitle(R.string.rename_file)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = alert.create();
        dialog.show();

        final TextInputEditText editText = dialog.findViewById(R.id.input_text);
        if (editText != null) {
            editText.setText(title);
            editText.setSelectAllOnFocus(true);
        }

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Editable targetEditable = editText.getText();
            String value = targetEditable.toString();

            // Unchanged text just closes the dialog. An invalid name shows an error on the field
            // and keeps the dialog open.
            if (! TextUtils.equals(title, value)) {
                if (Utils.isFileNameValid(value)) {

                    // Only the file name changes; the folder part of the path stays. For example,
                    // "/docs/report.pdf" renamed from "report" to "final" becomes "/docs/final.pdf".
                    String newPath = new File(mFile.getParentFile(), value + name.substring(title.length())).getPath();
                    File target = new File(newPath);

                    // All follow-up updates run only if the rename on disk succeeded; otherwise a
                    // toast is shown and nothing else changes.
                    if (mFile.renameTo(target)) {
                        dialog.dismiss();

                        pdf.setName(target.getName());
                        pdf.setAbsolutePath(newPath);
                        // The same Pdf object is edited in place, then written back at the same
                        // index.
                        pdfs.set(position, pdf);
                        notifyItemChanged(position);

                        // Both repositories move their record from previousPath to newPath,
                        // storing value plus ".pdf" as the name.
                        recentRepository.rename(value + ".pdf", newPath, previousPath);
                        favoriteRepository.rename(value + ".pdf", newPath, previousPath);

                        // Cached thumbnails are named by base name, so renaming "report" to
                        // "final" moves Thumbnails/report.jpg to Thumbnails/final.jpg under the
                        // cache directory.
                        String oldThumbnailPath = context.getCacheDir() + "/Thumbnails/"
                                + Utils.removeExtension(name) + ".jpg";
                        String newThumbnailPath = context.getCacheDir() + "/Thumbnails/"
                                + value + ".jpg";

                        File oldThumbnailFile = new File(oldThumbnailPath);
                        oldThumbnailFile.renameTo(new File(newThumbnailPath));

                        // Asks the media scanner to index the new path; the completion callback
                        // does nothing.
                        MediaScannerConnection.scanFile(context, new String[]{newPath}, null, (path, uri) -> {
                            // Scanned
                        });
                    } else {
                        Toast.makeText(context, R.string.failed_to_rename_file, Toast.LENGTH_LONG).show();
                    }
                } else {
                    editText.setError(context.getString(R.string.invalid_file_name));
                }
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * The extra is stored under a fixed key string, which the receiving activity has to read back
     * under the same name.
     */
    public void showPdfSecurityDetails(String absolutePath) {
        Intent intent = new Intent(context, PdfSecurityActivity.class);
        intent.putExtra("tz.co.wadau.allpdf.PDF_PATH", absolutePath);
        context.startActivity(intent);
    }

    /**
     * The file is deleted only from the dialog's Delete button, using the position and path
     * captured when the dialog was built. Any exception while building the dialog is printed, and
     * no dialog is shown.
     */
    public void showConfirmDialog(int position) {
        try {
            String absolutePath = pdfs.get(position).getAbsolutePath();
            MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(context);

            alert.setTitle(R.string.permanently_delete_file)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        Log.d(TAG, "Delete from device");
                        File mFile = new File(absolutePath);
                        // On success, the row is removed and the recent and favourite records, the
                        // cached thumbnail for the base name and the media index are updated. On
                        // failure, a toast reports it.
                        if (mFile.delete()) {
                            pdfs.remove(position);
                            notifyItemRemoved(position);

                            recentRepository.deleteByPath(absolutePath);
                            favoriteRepository.deleteByPath(absolutePath);

                            String thumbnailPath = context.getCacheDir() + "/Thumbnails/"
                                    + Utils.removeExtension(mFile.getName()) + ".jpg";
                            File thumbnailFile = new File(thumbnailPath);
                            thumbnailFile.delete();

                            MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, (path, uri) -> {
                                // Scanned
                            });
                        } else {
                            Toast.makeText(context, "Can't delete file", Toast.LENGTH_LONG).show();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
