/*
 * Binds the activity_edit_metadata layout: a toolbar plus eight AppCompatEditText fields for
 * document properties such as title, author, subject, keywords, creator, producer, and created and
 * modified dates. inflate produces the view tree and passes it to bind. bind resolves all nine
 * children and constructs the binding around the LinearLayout root. Because every field is
 * required, a layout lacking any of them fails at bind time with a NullPointerException naming
 * that id, rather than later when a field is read.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ActivityEditMetadataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * createdDate and modifiedDate are edit texts like the other fields, so they hold whatever text
   * the caller puts in; nothing here parses or formats dates.
   */
  @NonNull
  public final AppCompatEditText createdDate;

  @NonNull
  public final AppCompatEditText editTextAuthor;

  @NonNull
  public final AppCompatEditText editTextCreator;

  @NonNull
  public final AppCompatEditText editTextKeywords;

  @NonNull
  public final AppCompatEditText editTextProducer;

  @NonNull
  public final AppCompatEditText editTextSubject;

  @NonNull
  public final AppCompatEditText editTextTitle;

  @NonNull
  public final AppCompatEditText modifiedDate;

  @NonNull
  public final Toolbar toolbarEditMetadata;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree.
   */
  private ActivityEditMetadataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText createdDate, @NonNull AppCompatEditText editTextAuthor,
      @NonNull AppCompatEditText editTextCreator, @NonNull AppCompatEditText editTextKeywords,
      @NonNull AppCompatEditText editTextProducer, @NonNull AppCompatEditText editTextSubject,
      @NonNull AppCompatEditText editTextTitle, @NonNull AppCompatEditText modifiedDate,
      @NonNull Toolbar toolbarEditMetadata) {
    this.rootView = rootView;
    this.createdDate = createdDate;
    this.editTextAuthor = editTextAuthor;
    this.editTextCreator = editTextCreator;
    this.editTextKeywords = editTextKeywords;
    this.editTextProducer = editTextProducer;
    this.editTextSubject = editTextSubject;
    this.editTextTitle = editTextTitle;
    this.modifiedDate = modifiedDate;
    this.toolbarEditMetadata = toolbarEditMetadata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMetadataBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, starting with created_date. If edit_text_author and
    // modified_date are both missing, the break after edit_text_author leaves id at that value and
    // the exception names it.
    missingId: {
      id = R.id.created_date;
      AppCompatEditText createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.edit_text_author;
      AppCompatEditText editTextAuthor = ViewBindings.findChildViewById(rootView, id);
      if (editTextAuthor == null) {
        break missingId;
      }

      id = R.id.edit_text_creator;
      AppCompatEditText editTextCreator = ViewBindings.findChildViewById(rootView, id);
      if (editTextCreator == null) {
        break missingId;
      }

      id = R.id.edit_text_keywords;
      AppCompatEditText editTextKeywords = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeywords == null) {
        break missingId;
      }

      id = R.id.edit_text_producer;
      AppCompatEditText editTextProducer = ViewBindings.findChildViewById(rootView, id);
      if (editTextProducer == null) {
        break missingId;
      }

      id = R.id.edit_text_subject;
      AppCompatEditText editTextSubject = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubject == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      AppCompatEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.modified_date;
      AppCompatEditText modifiedDate = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDate == null) {
        break missingId;
      }

      id = R.id.toolbar_edit_metadata;
      Toolbar toolbarEditMetadata = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditMetadata == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found, so a wrong root
      // type surfaces as ClassCastException only once every id check has passed.
      return new ActivityEditMetadataBinding((LinearLayout) rootView, createdDate, editTextAuthor,
          editTextCreator, editTextKeywords, editTextProducer, editTextSubject, editTextTitle,
          modifiedDate, toolbarEditMetadata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
