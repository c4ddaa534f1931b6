/*
 * Scans every storage root for image files, groups them by the folder that directly holds them and
 * lets the user pick images from one folder at a time. LoadImageFolders walks storage off the main
 * thread and fills a spinner; choosing a folder swaps the adapter's list. The adapter reports each
 * change in selection through onImageSelectionChanged, which updates the title and shows the done
 * item only while something is picked. Done passes the selected paths to OrganizeImagesActivity
 * with FLAG_ACTIVITY_FORWARD_RESULT and finishes, so the caller's result comes from that screen.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tz.co.wadau.allpdfpro.adapter.SelectImagesAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivitySelectImagesBinding;
import tz.co.wadau.allpdfpro.utils.StorageUtil;

/**
 * The images on storage, one folder at a time from the spinner. The picked images go on to
 * OrganizeImagesActivity, which answers the tool in this picker's place.
 */
public class SelectImagesActivity extends AppCompatActivity implements SelectImagesAdapter.OnImageSelectionChangedListener {

    private ActivitySelectImagesBinding binding;
    private SelectImagesAdapter adapter;
    /**
     * Set in onCreateOptionsMenu, and onImageSelectionChanged needs that menu to exist before the
     * first selection.
     */
    private MenuItem menuDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarSelectImages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.images_to_pdf);

        adapter = new SelectImagesAdapter(this);
        binding.recyclerViewSelectImages.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_columns)));
        binding.recyclerViewSelectImages.setAdapter(adapter);
        new LoadImageFolders().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_select_images, menu);
        menuDone = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            Intent intent = new Intent(this, OrganizeImagesActivity.class);
            // With this flag the target replies to this picker's caller directly. Finishing right
            // after removes the picker from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            // Paths go on in the order getSelectedPaths gives, and OrganizeImagesActivity lets the
            // user change that order.
            intent.putStringArrayListExtra(MainActivity.IMAGE_PATHS, adapter.getSelectedPaths());
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onImageSelectionChanged(int numSelected) {
        setTitle(numSelected + " " + getString(R.string.selected));
        // The done item stays hidden at zero, so an empty list is never sent on.
        menuDone.setVisible(numSelected > 0);
    }

    /**
     * Walks the tree depth first and skips hidden folders, meaning names starting with a dot. Each
     * image is filed only under the folder that holds it, so a/b/x.png counts for a/b and not for
     * a.
     */
    private static void addImageFolders(File dir, Map<String, List<String>> folders) {
        File[] files = dir.listFiles();
        // An unreadable folder gives null and is skipped without a message.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && !name.startsWith(".")) {
                addImageFolders(file, folders);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                // A folder's list is created with its first image, so folders without images never
                // become keys.
                folders.computeIfAbsent(dir.getAbsolutePath(), key -> new ArrayList<>()).add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Finds the folders that hold images, by path, each with its images sorted by name.
     */
    public class LoadImageFolders extends AsyncTask<Void, Void, Map<String, List<String>>> {

        @Override
        protected Map<String, List<String>> doInBackground(Void... voids) {
            // The TreeMap keeps folders ordered by full path, and that order becomes the spinner
            // order.
            Map<String, List<String>> folders = new TreeMap<>();
            for (String storage : StorageUtil.getStorageDirectories(SelectImagesActivity.this)) {
                addImageFolders(new File(storage), folders);
            }
            for (List<String> images : folders.values()) {
                // For example, B.png, a.jpg and c.PNG sort as a.jpg, B.png, c.PNG.
                images.sort(String::compareToIgnoreCase);
            }
            return folders;
        }

        @Override
        protected void onPostExecute(Map<String, List<String>> folders) {
            binding.progressBarSelectImages.setVisibility(View.GONE);
            // folderPaths keeps the map's order, so spinner position n maps to the nth path. Names
            // alone can repeat, for example two Camera folders on different roots.
            List<String> folderPaths = new ArrayList<>(folders.keySet());
            List<String> folderNames = new ArrayList<>();
            for (String path : folderPaths) {
                folderNames.add(new File(path).getName());
            }
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(SelectImagesActivity.this,
                    android.R.layout.simple_spinner_item, folderNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerImgDirectories.setAdapter(spinnerAdapter);
            // A Spinner with items selects position 0 by itself, so the first folder fills the
            // grid without a tap. With no folders the grid stays empty.
            binding.spinnerImgDirectories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setImagePaths(folders.get(folderPaths.get(position)));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
