/*
 * Shows whether a PDF is encrypted and which access rights it grants. onCreate binds the views,
 * reads the file path from the launching intent, then starts a background task. That task opens
 * the file off the UI thread, using a fixed password argument. Back on the UI thread it hides the
 * progress bar. On success it shows the details container, marks each denied right, then closes
 * the file. On failure it shows a toast.
 */
package tz.co.wadau.allpdfpro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;

import java.io.File;
import java.io.IOException;

public class PdfSecurityActivity extends AppCompatActivity {

    /**
     * Must be set before the task starts, because loadPermissions reads it on the background
     * thread.
     */
    String pdfPath;
    /**
     * One status icon per check. setPDFSecurityDetails only ever swaps in the "no" drawable, so an
     * icon whose check passes keeps the drawable from the layout.
     */
    AppCompatImageView isEncrypted, canPrint, canDocumentAssemble,
            canContentCopy, canCopyForAccessibility, canEdit, canComment, canFillForm;

    ProgressBar progressBarSecurity;
    LinearLayout securityDetailsContainer;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_security);
        Toolbar toolbar =  findViewById(R.id.toolbar_document_security);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        isEncrypted = findViewById(R.id.is_encrypted);
        canPrint = findViewById(R.id.can_print);
        canDocumentAssemble = findViewById(R.id.can_document_assemble);
        canContentCopy = findViewById(R.id.can_content_copy);
        canCopyForAccessibility = findViewById(R.id.can_copy_for_accessibility);
        canEdit = findViewById(R.id.can_edit);
        canComment = findViewById(R.id.can_comment);
        canFillForm = findViewById(R.id.can_fill_form);
        progressBarSecurity = findViewById(R.id.progressBarSecurity);
        securityDetailsContainer = findViewById(R.id.security_details_container);
        //Intent
        Intent intent = getIntent();
        // If the extra is absent this is null, and the load fails inside its catch, which ends in
        // the failure toast.
        pdfPath = intent.getStringExtra("tz.co.wadau.allpdf.PDF_PATH");
        mContext = this;

        //Execute
        new LoadPDFSecurityDetails().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){

        switch (menuItem.getItemId()){

            // The toolbar's up arrow closes this screen.
            case android.R.id.home : {
                finish();
                break;
            }
        }

        return  super.onOptionsItemSelected(menuItem);
    }

    public PDDocument loadPermissions() {

        // Prepares PdfBox's Android resources before any load; it is called on every load, from
        // the background thread.
        PDFBoxResourceLoader.init(this);
        PDDocument document;
        try {
            // A file this password argument cannot open throws here. Like any other failure, that
            // lands in the catch, so callers must treat null as "could not load".
            document = PDDocument.load(new File(pdfPath), "");

        } catch (Exception e) {
            e.printStackTrace();
            document = null;
        }
        return document;
    }

    public void setPDFSecurityDetails(PDDocument document) {

        // Read once and shared by every permission check below. Only the first check looks at the
        // document itself.
        AccessPermission ap = document.getCurrentAccessPermission();
        // A check only replaces an icon when the answer is no. Nothing restores a "yes" icon, so
        // this expects fresh views each time it is called.
        if (!document.isEncrypted()) {

            isEncrypted.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canPrint()) {

            canPrint.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canAssembleDocument()) {

            canDocumentAssemble.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canExtractContent()) {

            canContentCopy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canExtractForAccessibility()) {

            canCopyForAccessibility.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canModify()) {

            canEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canModifyAnnotations()) {

            canComment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }

        if (!ap.canFillInForm()) {

            canFillForm.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no));
        }
    }

    public class LoadPDFSecurityDetails extends AsyncTask<Void, Void, PDDocument> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected PDDocument doInBackground(Void... voids) {

            // Runs off the UI thread; the result goes straight to onPostExecute.
            return loadPermissions();
        }

        @Override
        protected void onPostExecute(PDDocument document) {

            super.onPostExecute(document);
            //Hide
            progressBarSecurity.setVisibility(View.GONE);
            // Null stands for every load failure, such as a missing path, an unreadable file or a
            // wrong password.
            if (document != null) {
                securityDetailsContainer.setVisibility(View.VISIBLE);
                // Must run before close below, because the permissions are read from the open
                // document.
                setPDFSecurityDetails(document);
                // Only the permissions were needed; the file is let go.
                try {
                    document.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {

                Toast.makeText(mContext, R.string.cant_load_pdf_security_details,
                        Toast.LENGTH_LONG).show();
            }

        }
    }
}
