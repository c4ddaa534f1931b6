/*
 * Binds a storage device row, exposing its image and name views and the LinearLayout root a second
 * time as deviceContainer. Inflating routes into bind, which first casts the root and then looks
 * up the image and the name. Bind throws a NullPointerException naming the first of the two that
 * is missing.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ListItemStorageDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView and as getRoot's result.
   */
  @NonNull
  public final LinearLayout deviceContainer;

  @NonNull
  public final AppCompatImageView storageImage;

  @NonNull
  public final AppCompatTextView storageName;

  private ListItemStorageDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceContainer, @NonNull AppCompatImageView storageImage,
      @NonNull AppCompatTextView storageName) {
    this.rootView = rootView;
    this.deviceContainer = deviceContainer;
    this.storageImage = storageImage;
    this.storageName = storageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStorageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStorageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the return value for bind. Attaching happens separately
    // through addView, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_storage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStorageDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the device container.
      LinearLayout deviceContainer = (LinearLayout) rootView;

      // Because the root cast comes first here, a root other than LinearLayout fails with
      // ClassCastException before either child is checked.
      id = R.id.storage_image;
      AppCompatImageView storageImage = ViewBindings.findChildViewById(rootView, id);
      if (storageImage == null) {
        break missingId;
      }

      id = R.id.storage_name;
      AppCompatTextView storageName = ViewBindings.findChildViewById(rootView, id);
      if (storageName == null) {
        break missingId;
      }

      return new ListItemStorageDeviceBinding((LinearLayout) rootView, deviceContainer, storageImage,
          storageName);
    }
    // id holds storage_image or storage_name, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
