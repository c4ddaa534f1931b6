/*
 * Sits between the image picker and the tool that builds the PDF. It shows the IMAGE_PATHS list in
 * a grid the user can drag to reorder, then answers with those paths and a file name. The picker
 * starts it with FLAG_ACTIVITY_FORWARD_RESULT, so the result set here goes to the activity that
 * started the picker. The name dialog is the one OrganizeMergePdfActivity provides.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import tz.co.wadau.allpdfpro.adapter.OrganizeAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityOrganizeImagesBinding;

/**
 * The images picked for a new PDF, in an order the user can change, one page each. Save asks for
 * the file's name and returns IMAGE_PATHS in the chosen order with CUSTOM_FILE_NAME.
 */
public class OrganizeImagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOrganizeImagesBinding binding = ActivityOrganizeImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarOrganizePages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.images_to_pdf);

        // The list must be present, because size() is called on it right away.
        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra(MainActivity.IMAGE_PATHS);
        binding.pdfHeader.setText(imagePaths.size() + " " + getString(R.string.items));
        // Image paths need no preparation, so the grid shows at once, unlike the PDF screens,
        // which first render thumbnails.
        binding.progressBarOrganizePages.setVisibility(View.GONE);
        binding.infoClose.setOnClickListener(v -> binding.infoTapMoreOptions.setVisibility(View.GONE));
        binding.recyclerViewOrganizePages.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_columns)));
        OrganizeAdapter adapter = new OrganizeAdapter(this, imagePaths, false);
        adapter.attachDragAndDrop(binding.recyclerViewOrganizePages);
        binding.recyclerViewOrganizePages.setAdapter(adapter);

        binding.fabSave.setOnClickListener(v -> OrganizeMergePdfActivity.askFileName(this, name -> {
            Intent result = new Intent();
            // getPaths is read only once a valid name is accepted, so the result holds every drag
            // made up to then.
            result.putStringArrayListExtra(MainActivity.IMAGE_PATHS, adapter.getPaths());
            result.putExtra(MainActivity.CUSTOM_FILE_NAME, name);
            setResult(RESULT_OK, result);
            finish();
        }));
    }

    /**
     * Leaving without saving sets no result, so the caller sees it as canceled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
