/*
 * Shows favorite PDFs in a RecyclerView, as list rows or as grid cells depending on a stored
 * preference that is read once when the adapter is built. Each bound item wires three controls: a
 * star button that removes the favorite, a row tap that goes to the hosting context's listener,
 * and an overflow popup with delete, rename, location, share, print and security details. Rename
 * and delete act on the file on disk first. Only when that succeeds do they update the favorite
 * and recent repositories, the cached thumbnail and the media scanner. The shown list is replaced
 * only by filter.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.PdfSecurityActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.ListItemDevicePdfGridBinding;
import tz.co.wadau.allpdfpro.databinding.ListItemFavoriteBinding;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.utils.Utils;

public class FavoritesPdfAdapter extends RecyclerView.Adapter<FavoritesPdfAdapter.FavoriteViewHolder> {
    /**
     * Both constructors fill the same seven fields, so the binding code works the same whichever
     * layout created the holder.
     */
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;
        private final TextView title;
        private final TextView size;
        private final TextView modified;
        private final ConstraintLayout listContainer;
        private final AppCompatImageView overflowMenu;
        private final AppCompatImageView toggleFavorite;
        public FavoriteViewHolder(ListItemFavoriteBinding binding) {
            super(binding.getRoot());
            icon = binding.icon;
            title = binding.title;
            modified = binding.modified;
            size = binding.size;
            listContainer = binding.listContainer;
            overflowMenu = binding.overflow;
            toggleFavorite = binding.toggleFavorites;
        }

        public FavoriteViewHolder(ListItemDevicePdfGridBinding binding) {
            super(binding.getRoot());
            icon = binding.icon;
            title = binding.title;
            size = binding.size;
            modified = binding.modified;
            listContainer = binding.listContainer;
            toggleFavorite = binding.toggleFavorites;
            overflowMenu = binding.overflow;
        }
    }

    public final String TAG = "FavoritesPdfAdapter";

    private OnFavoritePdfClickedListener onFavoritePdfClickedListener;
    private Context context;


    private List<PdfFavorite> pdfs;
    private boolean isGridViewEnabled;
    private FavoriteRepository favoriteRepository;
    private RecentRepository recentRepository;


    /**
     * The context must be an Activity, since it is cast to reach the Application for the
     * repositories; any other Context throws ClassCastException here. A context that does not
     * implement OnFavoritePdfClickedListener is accepted, and row taps are then ignored.
     */
    public FavoritesPdfAdapter(Context context, List<PdfFavorite> pdfs) {
        this.context = context;
        this.pdfs = pdfs;
        Activity activity = (Activity) context;
        favoriteRepository = new FavoriteRepository(activity.getApplication());
        recentRepository = new RecentRepository(activity.getApplication());
        // Read only here, so a later change to the preference shows only in a newly built adapter;
        // onCreateViewHolder and onBindViewHolder both rely on this one value to agree on the
        // layout.
        isGridViewEnabled = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(MainActivity.GRID_VIEW_ENABLED, false);
        if (context instanceof OnFavoritePdfClickedListener) {
            onFavoritePdfClickedListener = (OnFavoritePdfClickedListener) context;
        }
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGridViewEnabled) {
            ListItemDevicePdfGridBinding binding = ListItemDevicePdfGridBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new FavoriteViewHolder(binding);
        } else {
            ListItemFavoriteBinding binding = ListItemFavoriteBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new FavoriteViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // Reads the item at the holder's current adapter position rather than at the passed
        // position.
        PdfFavorite pdf = pdfs.get(holder.getAdapterPosition());
        holder.title.setText(pdf.getName());
        holder.size.setText(
                Formatter.formatShortFileSize(context, pdf.getLength())
        );

        holder.modified.setText(Utils.formatDateToHumanReadable(pdf.getLastModified()));
        holder.toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_action_toggle_star));
        // Removes the favorite from the repository only; the list this adapter shows stays as it
        // is until filter supplies a new one.
        holder.toggleFavorite.setOnClickListener(v -> {
            favoriteRepository.deleteByPath(pdf.getAbsolutePath());
        });

        holder.listContainer.setOnClickListener(v -> pdfClicked(v,pdf));

        // The position is taken when the overflow button is tapped, and delete and rename later
        // use it to look up the path in pdfs.
        holder.overflowMenu.setOnClickListener(view -> showMenu(view, pdf, holder.getAdapterPosition()));



        // Only grid cells load a thumbnail, from the path Utils.getThumbnailPath gives for the
        // PDF; list rows keep the icon from their layout.
        if (isGridViewEnabled) {
            String thumbnailPath = Utils.getThumbnailPath(context, pdf.getAbsolutePath());
            Picasso.get().load(new File(thumbnailPath)).into(holder.icon);
        }
    }


    @Override
    public int getItemCount() {
        return pdfs.size();
    }




    /**
     * Keeps the given list by reference and redraws every row, with no per-item change
     * notification.
     */
    public void filter(List<PdfFavorite> matchedFiles) {
        pdfs = matchedFiles;
        notifyDataSetChanged();
    }

    public interface OnFavoritePdfClickedListener {
        void onFavoritePdfClicked(View view, PdfFavorite pdf);
    }


    /**
     * Does nothing when the context did not implement the listener.
     */
    private void pdfClicked(View listItemView, PdfFavorite pdf) {
        if (onFavoritePdfClickedListener != null) {
            onFavoritePdfClickedListener.onFavoritePdfClicked(listItemView, pdf);
        }
    }



    public void showMenu(View anchor, PdfFavorite pdf, int position) {
        PopupMenu menu = new PopupMenu(context, anchor);
        // Forces the popup to draw the icons declared in the menu resource, which a PopupMenu
        // otherwise hides.
        if (menu.getMenu() instanceof MenuBuilder) {
            ((MenuBuilder) menu.getMenu()).setOptionalIconsVisible(true);
        }
        menu.getMenuInflater().inflate(R.menu.popup_device, menu.getMenu());

        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    showConfirmDialog(position);
                    break;
                case R.id.action_rename:
                    renamePdf(position);
                    break;
                case R.id.action_location:
                    Toast.makeText(context,pdf.getAbsolutePath(),Toast.LENGTH_LONG).show();
                    break;
                case R.id.action_share:
                    shareFile(pdf);
                    break;
                case R.id.action_print:
                    Utils.print(context, Uri.fromFile(new File(pdf.getAbsolutePath())));
                    break;
                case R.id.action_security:
                    showPdfSecurityDetails(pdf.getAbsolutePath());
                    break;
            }
            return false;
        });
        menu.show();
    }

    private void shareFile(PdfFavorite pdf) {
        File file = new File(pdf.getAbsolutePath());
        // The authority has to match the one the app declares for its FileProvider, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "tz.co.wadau.allpdfpro.file_provider", file);
        Utils.shareFile(context, uri);
    }

    public void showPdfSecurityDetails(String pdfPath) {
        Intent intent = new Intent(context, PdfSecurityActivity.class);
        intent.putExtra("tz.co.wadau.allpdf.PDF_PATH", pdfPath);
        context.startActivity(intent);
    }

    /**
     * The positive button is given a null listener and its click handler is replaced after show.
     * This keeps the dialog open when the name is invalid, and getButton returns the button only
     * once the dialog is shown. An unchanged name just closes the dialog.
     */
    public void renamePdf(int position) {
        String path = pdfs.get(position).getAbsolutePath();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        File file = new File(path);
        String oldName = Utils.removeExtension(file.getName());
        builder.setView(R.layout.dialog_edit_text);
        builder.setTitle(R.string.rename_file)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextInputEditText inputText = dialog.findViewById(R.id.input_text);

        if (inputText != null) {
            inputText.setText(oldName);
            inputText.setSelectAllOnFocus(true);
        }

        Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okBtn.setOnClickListener(v -> {
            String newName = inputText.getText().toString();
            if (!TextUtils.equals(oldName, newName)) {
                if (Utils.isFileNameValid(newName)) {
                    // Only the file name changes, the parent directory stays
                    String newPath = new File(file.getParentFile(), newName + ".pdf").getPath();
                    // For /sdcard/Docs/report.pdf renamed to notes, the target is
                    // /sdcard/Docs/notes.pdf; ".pdf" is always appended, so the typed name carries
                    // no extension.
                    boolean renamed = file.renameTo(new File(newPath));
                    if (renamed) {
                        dialog.dismiss();
                        // Both repositories get the new name, new path and old path only after the
                        // file moved on disk, so a failed move leaves their entries untouched.
                        recentRepository.rename(newName + ".pdf",newPath,path);
                        favoriteRepository.rename(newName + ".pdf",newPath,path);
                        String thumbnailDir = context.getCacheDir() + "/Thumbnails/";
                        // renameTo does not change the File object, so file still names the old
                        // path and this yields the old thumbnail name; for example, report.jpg in
                        // the cache's Thumbnails folder becomes notes.jpg.
                        String oldThumbName = thumbnailDir + Utils.removeExtension(file.getName()) + ".jpg";
                        String newThumbName = thumbnailDir + newName + ".jpg";
                        new File(oldThumbName).renameTo(new File(newThumbName));
                        // Asks the media scanner to index the new path; the completion callback
                        // does nothing.
                        MediaScannerConnection.scanFile(context, new String[]{newPath}, null, (path1, uri) -> {
                        });

                    } else {
                        Toast.makeText(context, R.string.failed_to_rename_file, Toast.LENGTH_LONG).show();
                    }
                } else {
                    inputText.setError(context.getString(R.string.invalid_file_name));
                }
            } else {
                dialog.dismiss();
            }

        });

    }

    /**
     * The position comes from the overflow tap and is resolved to a path now, before the user
     * confirms.
     */
    private void showConfirmDialog(int position) {
        String path = pdfs.get(position).getAbsolutePath();
        Log.d("londo",path);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.permanently_delete_file)
                .setPositiveButton(R.string.delete, (dialogInterface, i) -> {
                    File file = new File(path);

                    // The repositories, the cached thumbnail and the media index are touched only
                    // when the delete succeeds; on failure a toast is shown and all of them stay
                    // as they were.
                    boolean deleted = file.delete();
                    if (deleted) {
                        favoriteRepository.deleteByPath(path);
                        recentRepository.deleteByPath(path);
                        String thumbPath = context.getCacheDir() + "/Thumbnails/" + Utils.removeExtension(file.getName()) + ".jpg";
                        new File(thumbPath).delete();
                        // Scanning the old path after deletion lets the media store drop its entry
                        // for the removed file.
                        MediaScannerConnection.scanFile(context, new String[]{path}, null, (str, uri) -> {

                        });
                    } else {
                        Toast.makeText(context, "Can't delete file", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

}
