/*
 * Displays a text file whose path arrives in EXTRACTED_TEXT_PATH, with the file name as the
 * toolbar title. LoadText reads the whole file as UTF-8 on a background thread, then on the UI
 * thread hides the progress bar and shows the text.
 */
package tz.co.wadau.allpdfpro;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

import tz.co.wadau.allpdfpro.databinding.ActivityTextViewerBinding;

/**
 * Shows the text file that PDFTools.ExtractText wrote, read off the UI thread.
 */
public class TextViewerActivity extends AppCompatActivity {
    public static final String EXTRACTED_TEXT_PATH = "tz.co.wadau.allpdf.EXTRACTED_TEXT_PATH";

    private ActivityTextViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarTextViewer);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        String textPath = getIntent().getStringExtra(EXTRACTED_TEXT_PATH);
        actionBar.setTitle(new File(textPath).getName());
        new LoadText(textPath).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoadText extends AsyncTask<Void, Void, String> {
        private final String textPath;

        public LoadText(String textPath) {
            this.textPath = textPath;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Reads the entire file into memory as one string. On an IOException the stack trace
            // is printed and null is returned.
            try {
                return FileUtils.readFileToString(new File(textPath), StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String text) {
            // The progress bar hides in both cases, and a null text leaves the viewer empty.
            binding.progressbar.setVisibility(View.GONE);
            binding.textViewer.setText(text);
        }
    }
}
