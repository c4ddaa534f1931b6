/*
 * Shows the recently opened PDFs in a RecyclerView, either as list rows or as grid tiles,
 * depending on a preference read once in the constructor. Each bind fills in the name, size, date
 * and star state and wires three click targets: the row goes to the hosting context's listener,
 * the star toggles a favourite record, and the overflow button opens a popup of file actions.
 * Rename and delete change the file on disk first, and only when that succeeds do they update the
 * recent and favourite repositories, the cached thumbnail and the media scanner. The adapter reads
 * from the list it was given until filter swaps in another one.
 */
package tz.co.wadau.allpdfpro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import tz.co.wadau.allpdfpro.databinding.ListItemRecentBinding;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.models.PdfRecent;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.utils.Utils;

public class RecentsPdfAdapter extends RecyclerView
        .Adapter<RecentsPdfAdapter
        .RecentViewHolder> {

    public final String TAG = "RecentsPdfAdapter";

    /**
     * Stays null unless the context implements the interface, and in that case row taps do
     * nothing.
     */
    private OnRecentPdfClickedListener onRecentPdfClickedListener;

    private FavoriteRepository favoriteRepository;
    private RecentRepository recentRepository;

    private List<PdfRecent> pdfs;
    private Context context;

    /**
     * Read only once, so switching between layouts takes a new adapter instance.
     */
    private boolean isGridViewEnabled;

    public RecentsPdfAdapter(Context context, List<PdfRecent> pdfs) {
        this.context = context;
        this.pdfs = pdfs;
        // The context is cast to Activity here, so passing a non-Activity context throws
        // ClassCastException.
        favoriteRepository = new FavoriteRepository(((Activity) context).getApplication());
        recentRepository = new RecentRepository(((Activity) context).getApplication());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        isGridViewEnabled = preferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false);

        if (context instanceof OnRecentPdfClickedListener) {
            onRecentPdfClickedListener = (OnRecentPdfClickedListener) context;
        }
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts feed the same holder type through its overloaded constructors, so the bind
        // code does not depend on which one was inflated.
        if (isGridViewEnabled) {
            ListItemDevicePdfGridBinding binding = ListItemDevicePdfGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                    false);
            return new RecentViewHolder(binding);
        } else {
            ListItemRecentBinding binding = ListItemRecentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecentViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentViewHolder holder, final int position)
    {
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        final PdfRecent pdf = pdfs.get(holder.getAdapterPosition());

        holder.title.setText(pdf.getName());

        // Turns the stored byte length into a short, human-readable size string.
        holder.size.setText(Formatter.formatShortFileSize(context, pdf.getLength()));

        String lastModifiedDate = Utils.formatDateToHumanReadable(pdf.getLastModified());
        holder.modified.setText(lastModifiedDate);

        holder.listContainer.setOnClickListener(view -> pdfClicked(view, pdf));
        // The position is read when the menu is opened, so delete and rename index the list as it
        // is at that moment.
        holder.overflowMenu.setOnClickListener(view -> showMenu(view, pdf, holder.getAdapterPosition()));
        // This one captures the bind-time position, which toggleFavorite passes to
        // notifyItemChanged.
        holder.toggleFavorite.setOnClickListener(view -> toggleFavorite(pdf, position, holder.toggleFavorite));

        // The icon is set on every bind in both branches, because recycled holders still show the
        // star state of their previous item.
        if (pdf.isStarred()) {
            holder.toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star));
        } else {
            holder.toggleFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star_border));
        }

        // Only grid tiles load a thumbnail; list rows keep whatever icon their layout declares.
        if (isGridViewEnabled) {
            String imagePath = Utils.getThumbnailPath(context, pdf.getAbsolutePath());
            Picasso.get().load(new File(imagePath)).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    private void pdfClicked(View listItemView, PdfRecent pdf) {
        if (onRecentPdfClickedListener != null) {
            onRecentPdfClickedListener.onRecentPdfClicked(listItemView, pdf);
        }
    }

    /**
     * Both binding classes expose the same view fields, so one holder can serve either layout.
     */
    public static class RecentViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon, toggleFavorite, overflowMenu;
        private final TextView title, size, modified;
        private final ConstraintLayout listContainer;

        public RecentViewHolder(ListItemRecentBinding binding) {
            super(binding.getRoot());
            icon = binding.icon;
            title = binding.title;
            modified = binding.modified;
            size = binding.size;
            listContainer = binding.listContainer;
            toggleFavorite = binding.toggleFavorites;
            overflowMenu = binding.overflow;
        }

        public RecentViewHolder(ListItemDevicePdfGridBinding binding) {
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

    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    public void filter(List < PdfRecent > matchedFiles) {
        pdfs = matchedFiles;
        notifyDataSetChanged();
    }

    public void showMenu(View view , final PdfRecent pdf, final int position) {
        PopupMenu menu = new PopupMenu(context, view);
        // MenuBuilder is used only to make item icons visible in the popup, and only when the menu
        // is of that type.
        if (menu.getMenu() instanceof MenuBuilder) {
            MenuBuilder builder = (MenuBuilder) menu.getMenu();
            builder.setOptionalIconsVisible(true);
        }

        menu.getMenuInflater()
                .inflate(R.menu.popup_device, menu.getMenu());

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch(menuItem.getItemId()) {
                    case R.id.action_delete:
                        showConfirmDialog(position);
                        break;
                    case R.id.action_location:
                        Toast.makeText(context, pdf.getAbsolutePath(), Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_print:
                        Uri uri = Uri.fromFile(new File(pdf.getAbsolutePath()));
                        Utils.print(context, uri);
                        break;
                    case R.id.action_rename:
                        renamePdf(position);
                        break;
                    case R.id.action_security:
                        showPdfSecurityDetails(pdf.getAbsolutePath());
                        break;
                    case R.id.action_share:
                        shareFile(pdf);
                        break;
                }
                // Returns false for every item, including the ones it has just handled.
                return false;
            }
        });
        menu.show();
    }

    private void shareFile(PdfRecent pdfRecent) {
        try {
            File f = new File(pdfRecent.getAbsolutePath());
            // FileProvider turns the path into a content URI that other apps can open; if it
            // throws, for example because the file lies outside the provider's configured roots, a
            // toast is shown instead.
            Uri fileUri = FileProvider.getUriForFile(context, "tz.co.wadau.allpdfpro.file_provider", f);
            Utils.shareFile(context, fileUri);
        } catch (Exception e) {
            Toast.makeText(context, R.string.cant_share_file, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The current state comes from the repository, not from the pdf's starred flag, and then both
     * the flag and the icon are updated to match before the row is rebound.
     */
    private void toggleFavorite(PdfRecent pdf, int position, AppCompatImageView icon) {
        PdfFavorite favorite = new PdfFavorite(pdf);

        if (favoriteRepository.isFavorite(pdf.getAbsolutePath())) {
            favoriteRepository.deleteByPath(pdf.getAbsolutePath());
            pdf.setStarred(false);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star_border));
        } else {
            favorite.setStarred(true);
            favoriteRepository.insert(favorite);
            pdf.setStarred(true);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_toggle_star));
        }
        notifyItemChanged(position);
    }

    public void renamePdf(final int position) {
        final String path = pdfs.get(position).getAbsolutePath();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        final File file = new File(path);

        final String oldName = Utils.removeExtension(file.getName());
        // Thumbnails are cached under the base name, so the cached file has to be renamed along
        // with the PDF.
        final String oldThumbnailPath = context.getCacheDir() + "/Thumbnails/" + oldName + ".jpg";

        builder.setView(R.layout.dialog_edit_text);

        builder.setTitle(context.getString(R.string.rename_file))
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(context.getString(R.string.cancel), null);

        // The positive button gets a null listener and is wired after show, because getButton only
        // returns it once the dialog is shown; the custom listener also keeps the dialog open when
        // the name is invalid or the rename fails.
        final AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog's content view exists only after show, so the field is looked up here.
        final TextInputEditText editText = dialog.findViewById(R.id.input_text);
        if (editText != null) {
            editText.setText(oldName);
            editText.setSelectAllOnFocus(true);
        }

        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(view -> {
            final String newName = editText.getText().toString();
            final String newThumbnailPath = context.getCacheDir() + "/Thumbnails/" + newName + ".jpg";

            // An unchanged name just closes the dialog without touching the file.
            if (!TextUtils.equals(oldName, newName)) {
                if (Utils.isFileNameValid(newName)) {
                    // Only the file name changes; the folder part of the path stays
                    String newPath = new File(file.getParentFile(), newName + file.getName().substring(oldName.length())).getPath();
                    // The extension is carried over from the old name: if removeExtension gives
                    // "report" for "report.pdf", the substring is ".pdf", and the new name "memo"
                    // becomes "memo.pdf" in the same folder.
                    if (file.renameTo(new File(newPath))) {
                        dialog.dismiss();
                        // Both repositories are told the new name and new path, with the old path
                        // used to find the record.
                        recentRepository.rename(newName + ".pdf", newPath, path);
                        favoriteRepository.rename(newName + ".pdf", newPath, path);
                        // The result of the thumbnail rename is not checked, so a missing
                        // thumbnail does not stop the rename.
                        new File(oldThumbnailPath).renameTo(new File(newThumbnailPath));
                        // Scanning the new path lets the media store index the renamed file; the
                        // completion callback is empty.
                        MediaScannerConnection.scanFile(context, new String[]{newPath}, null, (s, uri) -> {
                        });
                    } else {
                        Toast.makeText(context, context.getString(R.string.failed_to_rename_file), Toast.LENGTH_LONG).show();
                    }
                } else {
                    editText.setError(context.getString(R.string.invalid_file_name));
                }
            } else {
                dialog.dismiss();
            }
        });
    }

    public void showPdfSecurityDetails(String path) {
        Intent intent = new Intent(context, PdfSecurityActivity.class);
        intent.putExtra("tz.co.wadau.allpdf.PDF_PATH", path);
        context.startActivity(intent);
    }

    public void showConfirmDialog(int position) {
        // The path is captured when the dialog is built, so the confirm action deletes that file
        // whatever the list holds by then.
        final String path = pdfs.get(position).getAbsolutePath();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(context.getString(R.string.permanently_delete_file))
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    Log.d(TAG, "Delete from device");

                    File file = new File(path);
                    String thumbNail = context.getCacheDir() + "/Thumbnails/" + Utils.removeExtension(file.getName()) + ".jpg";
                    // The database records and the thumbnail are removed only when the file itself
                    // was deleted.
                    if (file.delete()) {
                        recentRepository.deleteByPath(path);
                        favoriteRepository.deleteByPath(path);
                        new File(thumbNail).delete();
                        // Scanning a path that no longer exists lets the media store drop its
                        // entry.
                        MediaScannerConnection.scanFile(context, new String[]{path}, null, (s, uri) -> {
                        });
                    } else {
                        Toast.makeText(context, "Can't delete file", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null);

        builder.show();
    }

    /**
     * Implemented by the hosting context to receive row taps together with the tapped item.
     */
    public interface OnRecentPdfClickedListener {
        void onRecentPdfClicked(View listItemView, PdfRecent pdf);
    }
}
