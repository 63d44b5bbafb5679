/*
 * Wraps the inflated following-list layout with one typed reference for each child view that has
 * an id. The inflate overloads create the view tree from the layout resource and pass its root to
 * bind. bind checks the children one at a time and builds an instance only when none is missing.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * absent view.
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

public final class FragmentCommunityFollowingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView followingCount;

  @NonNull
  public final RecyclerView followingListRecycler;

  /**
   * Filled from the resource id iv_back3, which is converted to camel case for the field name.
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
   * Private, so instances are made only by bind once all six lookups have succeeded.
   */
  private FragmentCommunityFollowingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView followingCount, @NonNull RecyclerView followingListRecycler,
      @NonNull ImageView ivBack3, @NonNull ProgressBar paginationLoader,
      @NonNull ProgressBar progressBar, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.followingCount = followingCount;
    this.followingListRecycler = followingListRecycler;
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
  public static FragmentCommunityFollowingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the addView call below would
   * then throw a NullPointerException.
   */
  @NonNull
  public static FragmentCommunityFollowingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root instead of parent, using
    // parent only to build layout parameters; attaching, if wanted, is the separate addView step.
    View root = inflater.inflate(R.layout.fragment_community_following_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityFollowingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id ahead of each lookup means a break leaves it holding the failed id; with more
    // than one view missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.followingCount;
      MaterialTextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingListRecycler;
      RecyclerView followingListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (followingListRecycler == null) {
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

      // Casts the root to ConstraintLayout at this point, so a different root type throws
      // ClassCastException after all child lookups have passed.
      return new FragmentCommunityFollowingListBinding((ConstraintLayout) rootView, followingCount,
          followingListRecycler, ivBack3, paginationLoader, progressBar, tvNoData);
    }
    // For example, "com.cytarel.faith:id/followingCount" when that view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from the labelled block reaches this throw, so id always names a view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
