/*
 * Gives typed access to the bottom_sheet_media_options_comments layout: a LinearLayout root and
 * three LinearLayout rows for cancel, GIF and media. inflate builds the view tree and hands it to
 * bind. bind searches the tree for the three rows and packs them with the root into a binding of
 * final fields, or throws if one is missing.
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

public final class BottomSheetMediaOptionsCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionCancel;

  @NonNull
  public final LinearLayout optionGif;

  @NonNull
  public final LinearLayout optionMedia;

  private BottomSheetMediaOptionsCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionCancel, @NonNull LinearLayout optionGif,
      @NonNull LinearLayout optionMedia) {
    this.rootView = rootView;
    this.optionCancel = optionCancel;
    this.optionGif = optionGif;
    this.optionMedia = optionMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaOptionsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMediaOptionsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_media_options_comments, parent, false);
    // The view is added only after inflation with attach set to false, so a true flag with a null
    // parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaOptionsCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view. When option_gif is missing,
      // option_media is never searched and the message reports option_gif.
      id = R.id.option_cancel;
      LinearLayout optionCancel = ViewBindings.findChildViewById(rootView, id);
      if (optionCancel == null) {
        break missingId;
      }

      id = R.id.option_gif;
      LinearLayout optionGif = ViewBindings.findChildViewById(rootView, id);
      if (optionGif == null) {
        break missingId;
      }

      id = R.id.option_media;
      LinearLayout optionMedia = ViewBindings.findChildViewById(rootView, id);
      if (optionMedia == null) {
        break missingId;
      }

      return new BottomSheetMediaOptionsCommentsBinding((LinearLayout) rootView, optionCancel,
          optionGif, optionMedia);
    }
    // getResourceName yields the full name in package:type/entry form, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
