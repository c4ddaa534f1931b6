/*
 * Lets the user put the PDFs chosen for merging in order and returns them with a file name.
 * onCreate builds the adapter from PDF_PATHS and attaches drag-and-drop. The grid receives the
 * adapter only after LoadThumbnails has made a thumbnail for every path off the main thread.
 * askFileName is a static helper that OrganizeImagesActivity uses too; it hands a checked, trimmed
 * name to a callback. The save callback here copies the adapter's current order into the result.
 */
package tz.co.wadau.allpdfpro;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import tz.co.wadau.allpdfpro.adapter.OrganizeAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityOrganizeMergePdfBinding;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * The PDFs picked for merging, in an order the user can change. Save asks for the merged file's
 * name and returns PDF_PATHS in the chosen order with CUSTOM_FILE_NAME.
 */
public class OrganizeMergePdfActivity extends AppCompatActivity {

    private ActivityOrganizeMergePdfBinding binding;
    /**
     * LoadThumbnails reads this adapter's paths in the background before the grid is given it.
     */
    private OrganizeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrganizeMergePdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarOrganizePages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.merge_pdf);

        ArrayList<String> pdfPaths = getIntent().getStringArrayListExtra(SelectPdfActivity.PDF_PATHS);
        binding.pdfHeader.setText(pdfPaths.size() + " " + getString(R.string.items));
        binding.infoClose.setOnClickListener(v -> binding.infoTapMoreOptions.setVisibility(View.GONE));
        binding.recyclerViewOrganizePages.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_columns)));
        adapter = new OrganizeAdapter(this, pdfPaths, true);
        adapter.attachDragAndDrop(binding.recyclerViewOrganizePages);
        // Until onPostExecute runs, the grid has no adapter and the progress bar stays visible, so
        // nothing can be dragged while thumbnails are made.
        new LoadThumbnails().execute();

        binding.fabSave.setOnClickListener(v -> askFileName(this, name -> {
            Intent result = new Intent();
            result.putStringArrayListExtra(SelectPdfActivity.PDF_PATHS, adapter.getPaths());
            result.putExtra(MainActivity.CUSTOM_FILE_NAME, name);
            setResult(RESULT_OK, result);
            finish();
        }));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Asks for a file name; the dialog stays open on an invalid one and hands a valid one on.
     */
    public static void askFileName(Activity activity, Consumer<String> onNameChosen) {
        // The positive button gets no listener from the builder, because such a listener would
        // close the dialog on every tap, invalid names included. Its real listener is set after
        // show.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.save)
                .setView(R.layout.dialog_edit_text)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // show must come first, because before it the dialog's views do not exist and getButton
        // returns null.
        dialog.show();

        TextInputEditText editText = dialog.findViewById(R.id.input_text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Surrounding spaces are dropped before the check, so "  report " is tested and passed
            // on as "report".
            String name = editText.getText().toString().trim();
            if (Utils.isFileNameValid(name)) {
                dialog.dismiss();
                onNameChosen.accept(name);
            } else {
                // The error shows on the field and the dialog stays open until a valid name is
                // entered or the user cancels.
                editText.setError(activity.getString(R.string.invalid_file_name));
            }
        });
    }

    /**
     * Makes the first-page thumbnails the grid shows, then shows it.
     */
    public class LoadThumbnails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            for (String path : adapter.getPaths()) {
                Utils.generatePDFThumbnail(OrganizeMergePdfActivity.this, path);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            binding.progressBarOrganizePages.setVisibility(View.GONE);
            // The adapter is set only now, so each row binds after its thumbnail has been made.
            binding.recyclerViewOrganizePages.setAdapter(adapter);
        }
    }
}
