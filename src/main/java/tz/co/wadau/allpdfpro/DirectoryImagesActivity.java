/*
 * Shows every regular file in one folder, whose path comes in the launching intent, as a grid that
 * can be shared. onCreate lists the folder and orders the files oldest first by modification time,
 * with names breaking ties. It turns each file into a content uri through the app's FileProvider
 * and gives the list to the adapter. The column count comes from the grid preference, or from a
 * resource value when that preference is unset.
 */
package tz.co.wadau.allpdfpro;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tz.co.wadau.allpdfpro.adapter.DirectoryImagesAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityDirectoryImagesBinding;

/**
 * Shows the images of the folder in IMAGE_DIRECTORY in a grid, in the order they were written.
 * The adapter lets the user select and share them.
 */
public class DirectoryImagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDirectoryImagesBinding binding = ActivityDirectoryImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarSelectImages);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        String directory = getIntent().getStringExtra(RubberStampPagesActivity.IMAGE_DIRECTORY);
        actionBar.setTitle(new File(directory).getName());
        // The path must name a readable folder, because listFiles returns null otherwise and the
        // sort below needs an array. The filter drops subfolders.
        File[] files = new File(directory).listFiles(File::isFile);
        // For example, files written at 10 ms and 20 ms keep that order. Two files with the same
        // time fall back to name order, so a.jpg comes before b.jpg.
        Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(a.lastModified(), b.lastModified()) : a.getName().compareTo(b.getName()));
        List<Uri> imageUris = new ArrayList<>();
        // The authority must match a provider the app declares, and each file must lie under one
        // of that provider's configured paths, or getUriForFile throws.
        for (File file : files) {
            // Content uris, so the images can be shared with other apps.
            imageUris.add(FileProvider.getUriForFile(this, "tz.co.wadau.allpdfpro.file_provider", file));
        }

        int numberOfColumns = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, getResources().getInteger(R.integer.grid_columns));
        binding.recyclerViewSelectImages.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
        binding.recyclerViewSelectImages.setAdapter(new DirectoryImagesAdapter(this, imageUris));
        // All the work above runs synchronously, so the progress bar is hidden as soon as the
        // adapter is set.
        binding.progressBarSelectImages.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
