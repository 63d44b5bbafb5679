/*
 * Wraps the inflated followers-list layout, holding one typed reference for each child view with
 * an id. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * looks up each child id in turn and calls the private constructor only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

public final class FragmentCommunityFollowersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView followersCount;

  @NonNull
  public final RecyclerView followersListRecycler;

  /**
   * Filled from the resource id iv_back3; the field name is that id in camel case.
   */
  @NonNull
  public final ImageView ivBack3;

  @NonNull
  public final ProgressBar paginationLoader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentCommunityFollowersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView followersCount, @NonNull RecyclerView followersListRecycler,
      @NonNull ImageView ivBack3, @NonNull ProgressBar paginationLoader,
      @NonNull ProgressBar progressBar, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.followersCount = followersCount;
    this.followersListRecycler = followersListRecycler;
    this.ivBack3 = ivBack3;
    this.paginationLoader = paginationLoader;
    this.progressBar = progressBar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityFollowersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static FragmentCommunityFollowersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, while parent still shapes its
    // layout parameters; attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.fragment_community_followers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityFollowersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup so that a break carries the failed id out of the block; checks
    // run in field order, so only the first missing view is named.
    missingId: {
      id = R.id.followersCount;
      MaterialTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followersListRecycler;
      RecyclerView followersListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (followersListRecycler == null) {
        break missingId;
      }

      id = R.id.iv_back3;
      ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack3 == null) {
        break missingId;
      }

      id = R.id.paginationLoader;
      ProgressBar paginationLoader = ViewBindings.findChildViewById(rootView, id);
      if (paginationLoader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all six children exist.
      return new FragmentCommunityFollowersListBinding((ConstraintLayout) rootView, followersCount,
          followersListRecycler, ivBack3, paginationLoader, progressBar, tvNoData);
    }
    // For example, "com.cytarel.faith:id/tvNoData" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the labelled block, never after the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
