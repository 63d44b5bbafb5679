/*
 * Binds the bottom_sheet_video_picker layout: a title, close button, search icon and input, a
 * no-results label and a video RecyclerView, all under a LinearLayout root. Unlike the other six
 * views, bottomSheetParent is not searched for; it is the root itself, so it and getRoot refer to
 * the same object. inflate produces the tree and passes it to bind, which either fills every field
 * or throws naming the first view it could not find.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class BottomSheetVideoPickerBinding implements ViewBinding {
  /**
   * Same object as bottomSheetParent; both come from the one rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetParent;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView videoRecycler;

  private BottomSheetVideoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetParent, @NonNull ImageView closeButton,
      @NonNull TextView noResultsText, @NonNull ImageView searchIcon,
      @NonNull EditText searchInput, @NonNull TextView titleText,
      @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.bottomSheetParent = bottomSheetParent;
    this.closeButton = closeButton;
    this.noResultsText = noResultsText;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. When it is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than a child search, so it needs no ID check and
      // cannot cause a break. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout bottomSheetParent = (LinearLayout) rootView;

      // From here each lookup records its ID first. If searchInput is absent, the chain stops
      // there, titleText and videoRecycler are never searched, and the message names searchInput.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoRecycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      return new BottomSheetVideoPickerBinding((LinearLayout) rootView, bottomSheetParent,
          closeButton, noResultsText, searchIcon, searchInput, titleText, videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
