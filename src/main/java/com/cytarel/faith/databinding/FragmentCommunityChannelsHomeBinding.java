/*
 * Binds six required views of layout fragment_community_channels_home, including a nested
 * ConstraintLayout, a RecyclerView and two MaterialTextViews, under a ConstraintLayout root.
 * Callers inflate through either overload, and both end in bind. bind looks each id up in turn and
 * either passes all six views to the private constructor or throws naming the first missing id.
 * getRoot returns the same root the binding was created from.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

public final class FragmentCommunityChannelsHomeBinding implements ViewBinding {
  /**
   * Root view; its declared ConstraintLayout type matches the cast in bind, so getRoot returns it
   * without further casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView channelTitle;

  @NonNull
  public final RecyclerView channelsListingRecycler;

  @NonNull
  public final ConstraintLayout homeChannel;

  @NonNull
  public final ImageView homeChannelLogo;

  @NonNull
  public final MaterialTextView homeChannelName;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Private, so each instance comes from bind with all six views already checked for null.
   */
  private FragmentCommunityChannelsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView channelTitle, @NonNull RecyclerView channelsListingRecycler,
      @NonNull ConstraintLayout homeChannel, @NonNull ImageView homeChannelLogo,
      @NonNull MaterialTextView homeChannelName, @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
    this.channelsListingRecycler = channelsListingRecycler;
    this.homeChannel = homeChannel;
    this.homeChannelLogo = homeChannelLogo;
    this.homeChannelName = homeChannelName;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityChannelsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and the view is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityChannelsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_community_channels_home, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityChannelsHomeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order; if channelTitle and rlToolbar were both missing, the
    // error would name channelTitle, because the first failure breaks out before later ids are
    // tried.
    missingId: {
      id = R.id.channelTitle;
      MaterialTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.channelsListingRecycler;
      RecyclerView channelsListingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelsListingRecycler == null) {
        break missingId;
      }

      id = R.id.homeChannel;
      ConstraintLayout homeChannel = ViewBindings.findChildViewById(rootView, id);
      if (homeChannel == null) {
        break missingId;
      }

      id = R.id.homeChannelLogo;
      ImageView homeChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeChannelLogo == null) {
        break missingId;
      }

      id = R.id.homeChannelName;
      MaterialTextView homeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (homeChannelName == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new FragmentCommunityChannelsHomeBinding((ConstraintLayout) rootView, channelTitle,
          channelsListingRecycler, homeChannel, homeChannelLogo, homeChannelName, rlToolbar);
    }
    // id still holds the value of the failed lookup here, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
