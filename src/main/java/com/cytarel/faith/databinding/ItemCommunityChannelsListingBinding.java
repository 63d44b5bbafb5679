/*
 * Binds an item_community_channels_listing layout: a ConstraintLayout root that is also exposed as
 * channelItemLayout, with a name text and an image view named radioChannel inside it. bind takes
 * the root as channelItemLayout without a search, then looks up the two children by ID and throws
 * at the first one it does not find.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

public final class ItemCommunityChannelsListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through this field affect the whole item.
   */
  @NonNull
  public final ConstraintLayout channelItemLayout;

  @NonNull
  public final MaterialTextView channelName;

  @NonNull
  public final ImageView radioChannel;

  private ItemCommunityChannelsListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelItemLayout, @NonNull MaterialTextView channelName,
      @NonNull ImageView radioChannel) {
    this.rootView = rootView;
    this.channelItemLayout = channelItemLayout;
    this.channelName = channelName;
    this.radioChannel = radioChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityChannelsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityChannelsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the root itself; a true attachToParent then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_community_channels_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityChannelsListingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Taken by casting the root, not by ID lookup, so it comes before the first id assignment
      // and can never lead to the missing-view path; a root of another class throws
      // ClassCastException here.
      ConstraintLayout channelItemLayout = (ConstraintLayout) rootView;

      id = R.id.channelName;
      MaterialTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.radioChannel;
      // Typed as a plain ImageView, so any ImageView subclass placed under this ID is accepted.
      ImageView radioChannel = ViewBindings.findChildViewById(rootView, id);
      if (radioChannel == null) {
        break missingId;
      }

      return new ItemCommunityChannelsListingBinding((ConstraintLayout) rootView,
          channelItemLayout, channelName, radioChannel);
    }
    // For example, with channelName found but radioChannel absent, id holds R.id.radioChannel and
    // the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
