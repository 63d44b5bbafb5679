/*
 * Wraps the fragment_live layout, which has a RelativeLayout root and exposes a nested
 * RelativeLayout and a custom text view. inflate builds the tree and defers to bind. bind looks up
 * rl_channels and then tv_explore below the root and returns the holder only when both exist;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlChannels;

  @NonNull
  public final TypefacedTextViewRegular tvExplore;

  private FragmentLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlChannels, @NonNull TypefacedTextViewRegular tvExplore) {
    this.rootView = rootView;
    this.rlChannels = rlChannels;
    this.tvExplore = tvExplore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error below names the first missing view.
    int id;
    // If rl_channels is found but tv_explore is not, id remains R.id.tv_explore when the block is
    // left, so the error names id/tv_explore.
    missingId: {
      id = R.id.rl_channels;
      RelativeLayout rlChannels = ViewBindings.findChildViewById(rootView, id);
      if (rlChannels == null) {
        break missingId;
      }

      id = R.id.tv_explore;
      TypefacedTextViewRegular tvExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvExplore == null) {
        break missingId;
      }

      // The root itself is cast rather than searched, so a root that is not a RelativeLayout
      // throws ClassCastException.
      return new FragmentLiveBinding((RelativeLayout) rootView, rlChannels, tvExplore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
