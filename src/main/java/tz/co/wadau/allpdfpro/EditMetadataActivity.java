/*
 * Reads the document information of one PDF with PdfBox and fills the form with its text fields
 * and dates. On save it loads the file again, copies every field back and writes the result over
 * the same path. load opens a fresh document for both the read and the save, so nothing stays open
 * between them and the form is the only state carried over. Dates travel as text in dateFormat's
 * pattern in both directions. A password-protected file closes the screen with a message.
 */
package tz.co.wadau.allpdfpro;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

import tz.co.wadau.allpdfpro.databinding.ActivityEditMetadataBinding;

/**
 * Shows the document information of the PDF in PDF_PATH and saves the edited fields into it.
 */
public class EditMetadataActivity extends AppCompatActivity {

    /**
     * One formatter both reads and writes the two dates. The shown code calls it only from
     * onCreate and the menu handler, both on the main thread.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private ActivityEditMetadataBinding binding;
    private String pdfPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditMetadataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarEditMetadata);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.edit_metadata);

        pdfPath = getIntent().getStringExtra(MainActivity.PDF_PATH);
        // PdfBox on Android needs its resources initialised before any document is loaded.
        PDFBoxResourceLoader.init(this);
        // The form holds plain strings, so the document can be closed as soon as the fields are
        // copied.
        try (PDDocument document = load()) {
            PDDocumentInformation info = document.getDocumentInformation();
            binding.editTextTitle.setText(info.getTitle());
            binding.editTextAuthor.setText(info.getAuthor());
            binding.editTextCreator.setText(info.getCreator());
            binding.editTextProducer.setText(info.getProducer());
            binding.editTextSubject.setText(info.getSubject());
            binding.editTextKeywords.setText(info.getKeywords());
            binding.createdDate.setText(format(info.getCreationDate()));
            binding.modifiedDate.setText(format(info.getModificationDate()));
        } catch (InvalidPasswordException e) {
            Toast.makeText(this, R.string.file_protected_unprotect, Toast.LENGTH_LONG).show();
            // The screen closes instead of showing an empty form that save would then write into
            // the file.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit_metadata, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveMetadata();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The file is read whole first, so it can be written over.
     */
    private PDDocument load() throws Exception {
        try (InputStream input = new FileInputStream(pdfPath)) {
            return PDDocument.load(input, "");
        }
    }

    /**
     * A null, meaning no date, becomes empty text. Later, setDate fails to parse that text and so
     * leaves the date absent.
     */
    private String format(Calendar date) {
        return date == null ? "" : dateFormat.format(date.getTime());
    }

    /**
     * A date that doesn't read as yyyy-MM-dd HH:mm:ss is left as it was.
     */
    private void setDate(String text, Consumer<Calendar> setter) {
        try {
            // For example, text holding only a date part throws ParseException, the setter never
            // runs and the file keeps the date it was loaded with.
            Calendar date = Calendar.getInstance();
            date.setTime(dateFormat.parse(text));
            setter.accept(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void saveMetadata() {
        // The file is loaded again rather than reusing the first document, so save writes what is
        // on disk now plus the form's values.
        try (PDDocument document = load()) {
            PDDocumentInformation info = document.getDocumentInformation();
            // Every text field is written exactly as typed, empty ones included.
            info.setTitle(binding.editTextTitle.getText().toString());
            info.setAuthor(binding.editTextAuthor.getText().toString());
            info.setCreator(binding.editTextCreator.getText().toString());
            info.setProducer(binding.editTextProducer.getText().toString());
            info.setSubject(binding.editTextSubject.getText().toString());
            info.setKeywords(binding.editTextKeywords.getText().toString());
            setDate(binding.createdDate.getText().toString(), info::setCreationDate);
            setDate(binding.modifiedDate.getText().toString(), info::setModificationDate);
            // Writing to the path the file was read from works because load has already closed its
            // input stream. The try block closes the document afterwards.
            document.save(new File(pdfPath));
            Toast.makeText(this, getString(R.string.saved_to) + " " + pdfPath, Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
        }
    }
}
