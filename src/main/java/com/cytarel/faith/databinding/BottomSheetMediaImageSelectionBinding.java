/*
 * Wraps the bottom_sheet_media_image_selection layout: a LinearLayout root holding three
 * LinearLayout rows for cancel, picking an image and taking a photo. A caller gets an instance
 * from inflate, which inflates and then binds, or from bind on an existing view. The rows are
 * looked up in the order cancel, select image, take photo, and the first one not found aborts
 * binding with an exception.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class BottomSheetMediaImageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionCancel;

  @NonNull
  public final LinearLayout optionSelectImage;

  @NonNull
  public final LinearLayout optionTakePhoto;

  private BottomSheetMediaImageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionCancel, @NonNull LinearLayout optionSelectImage,
      @NonNull LinearLayout optionTakePhoto) {
    this.rootView = rootView;
    this.optionCancel = optionCancel;
    this.optionSelectImage = optionSelectImage;
    this.optionTakePhoto = optionTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMediaImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_media_image_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaImageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw after this block, which turns the last
    // assigned id into a resource name for the message.
    missingId: {
      id = R.id.option_cancel;
      LinearLayout optionCancel = ViewBindings.findChildViewById(rootView, id);
      if (optionCancel == null) {
        break missingId;
      }

      id = R.id.option_select_image;
      LinearLayout optionSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectImage == null) {
        break missingId;
      }

      id = R.id.option_take_photo;
      LinearLayout optionTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (optionTakePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not itself a LinearLayout.
      return new BottomSheetMediaImageSelectionBinding((LinearLayout) rootView, optionCancel,
          optionSelectImage, optionTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
