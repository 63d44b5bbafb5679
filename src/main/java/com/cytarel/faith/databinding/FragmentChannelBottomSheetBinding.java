/*
 * Binds the two required children of layout fragment_channel_bottom_sheet, a RecyclerView and an
 * ImageView, under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks
 * up channelsListRecycler and then closeBottomSheet, and throws naming the first one that is
 * absent.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class FragmentChannelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelsListRecycler;

  @NonNull
  public final ImageView closeBottomSheet;

  private FragmentChannelBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelsListRecycler, @NonNull ImageView closeBottomSheet) {
    this.rootView = rootView;
    this.channelsListRecycler = channelsListRecycler;
    this.closeBottomSheet = closeBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires, while
    // still using parent to build layout params.
    View root = inflater.inflate(R.layout.fragment_channel_bottom_sheet, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the failing id across the break, so the message below reports the
    // exact missing view.
    missingId: {
      id = R.id.channelsListRecycler;
      RecyclerView channelsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelsListRecycler == null) {
        break missingId;
      }

      id = R.id.closeBottomSheet;
      ImageView closeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeBottomSheet == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentChannelBottomSheetBinding((LinearLayout) rootView, channelsListRecycler,
          closeBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
