/*
 * Maps the activity_pdf_security layout onto twelve typed fields. Eight of them are
 * AppCompatImageView flags; the rest are a progress bar, a scroll view, a details container and a
 * toolbar. inflate creates the view tree and passes its root to bind. bind resolves every id in a
 * fixed order and builds the instance only when all twelve are found. A missing view makes bind
 * throw with that view's resource name, so no field of a returned binding is ever null.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

/**
 * A holder of references into one inflated tree; it keeps no other state, and every field is set
 * once in the private constructor.
 */
public final class ActivityPdfSecurityBinding implements ViewBinding {
  /**
   * The layout's top view, cast by bind to ConstraintLayout, so the layout's root must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight fields from here through isEncrypted share one type, so a mix-up between them
   * compiles without error; each is tied to its view only by the id used in bind.
   */
  @NonNull
  public final AppCompatImageView canComment;

  @NonNull
  public final AppCompatImageView canContentCopy;

  @NonNull
  public final AppCompatImageView canCopyForAccessibility;

  @NonNull
  public final AppCompatImageView canDocumentAssemble;

  @NonNull
  public final AppCompatImageView canEdit;

  @NonNull
  public final AppCompatImageView canFillForm;

  @NonNull
  public final AppCompatImageView canPrint;

  @NonNull
  public final AppCompatImageView isEncrypted;

  @NonNull
  public final ProgressBar progressBarSecurity;

  @NonNull
  public final ScrollView scrollViewSecurity;

  @NonNull
  public final LinearLayout securityDetailsContainer;

  @NonNull
  public final Toolbar toolbarDocumentSecurity;

  /**
   * Reached only from bind, after all twelve lookups have returned non-null views. Arguments are
   * stored as given.
   */
  private ActivityPdfSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView canComment, @NonNull AppCompatImageView canContentCopy,
      @NonNull AppCompatImageView canCopyForAccessibility,
      @NonNull AppCompatImageView canDocumentAssemble, @NonNull AppCompatImageView canEdit,
      @NonNull AppCompatImageView canFillForm, @NonNull AppCompatImageView canPrint,
      @NonNull AppCompatImageView isEncrypted, @NonNull ProgressBar progressBarSecurity,
      @NonNull ScrollView scrollViewSecurity, @NonNull LinearLayout securityDetailsContainer,
      @NonNull Toolbar toolbarDocumentSecurity) {
    this.rootView = rootView;
    this.canComment = canComment;
    this.canContentCopy = canContentCopy;
    this.canCopyForAccessibility = canCopyForAccessibility;
    this.canDocumentAssemble = canDocumentAssemble;
    this.canEdit = canEdit;
    this.canFillForm = canFillForm;
    this.canPrint = canPrint;
    this.isEncrypted = isEncrypted;
    this.progressBarSecurity = progressBarSecurity;
    this.scrollViewSecurity = scrollViewSecurity;
    this.securityDetailsContainer = securityDetailsContainer;
    this.toolbarDocumentSecurity = toolbarDocumentSecurity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_pdf_security, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSecurityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the first view that could not be
    // found.
    int id;
    // Every lookup failure breaks to the shared error path after this block; success returns from
    // inside it.
    missingId: {
      id = R.id.can_comment;
      AppCompatImageView canComment = ViewBindings.findChildViewById(rootView, id);
      if (canComment == null) {
        break missingId;
      }

      id = R.id.can_content_copy;
      AppCompatImageView canContentCopy = ViewBindings.findChildViewById(rootView, id);
      if (canContentCopy == null) {
        break missingId;
      }

      // Example: if can_comment and can_content_copy are found but can_copy_for_accessibility is
      // not, id stays at R.id.can_copy_for_accessibility. The error names that view, and the nine
      // lookups after it are skipped.
      id = R.id.can_copy_for_accessibility;
      AppCompatImageView canCopyForAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (canCopyForAccessibility == null) {
        break missingId;
      }

      id = R.id.can_document_assemble;
      AppCompatImageView canDocumentAssemble = ViewBindings.findChildViewById(rootView, id);
      if (canDocumentAssemble == null) {
        break missingId;
      }

      id = R.id.can_edit;
      AppCompatImageView canEdit = ViewBindings.findChildViewById(rootView, id);
      if (canEdit == null) {
        break missingId;
      }

      id = R.id.can_fill_form;
      AppCompatImageView canFillForm = ViewBindings.findChildViewById(rootView, id);
      if (canFillForm == null) {
        break missingId;
      }

      id = R.id.can_print;
      AppCompatImageView canPrint = ViewBindings.findChildViewById(rootView, id);
      if (canPrint == null) {
        break missingId;
      }

      id = R.id.is_encrypted;
      AppCompatImageView isEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (isEncrypted == null) {
        break missingId;
      }

      // This id and scrollViewSecurity below are camelCase in R, unlike the others, so they must
      // be referenced exactly as they stand.
      id = R.id.progressBarSecurity;
      ProgressBar progressBarSecurity = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecurity == null) {
        break missingId;
      }

      id = R.id.scrollViewSecurity;
      ScrollView scrollViewSecurity = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSecurity == null) {
        break missingId;
      }

      id = R.id.security_details_container;
      LinearLayout securityDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityDetailsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_document_security;
      Toolbar toolbarDocumentSecurity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDocumentSecurity == null) {
        break missingId;
      }

      // Runs only when all twelve views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityPdfSecurityBinding((ConstraintLayout) rootView, canComment, canContentCopy,
          canCopyForAccessibility, canDocumentAssemble, canEdit, canFillForm, canPrint, isEncrypted,
          progressBarSecurity, scrollViewSecurity, securityDetailsContainer,
          toolbarDocumentSecurity);
    }
    // Converts the last id assigned into its package:type/entry resource name for the exception
    // message. Reordering the lookups changes which view is named when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
