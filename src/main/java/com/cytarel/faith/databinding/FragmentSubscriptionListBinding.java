/*
 * Looks up the nine views the subscription list screen needs under its RelativeLayout root and
 * holds them in final fields. inflate builds the layout detached, optionally adds it to the given
 * parent, and passes the root to bind. bind resolves each id in a fixed order and builds the
 * holder only when all nine are found. The first id that cannot be found is reported by resource
 * name in a NullPointerException, so a layout edit that drops or renames one of these views fails
 * at bind time.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class FragmentSubscriptionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlExoplayerParent;

  @NonNull
  public final LinearLayout rlToolbarMain;

  @NonNull
  public final GridRecyclerView rvSubsDetails;

  @NonNull
  public final RecyclerView rvSubscriptionName;

  @NonNull
  public final TypefacedTextViewBold tvContinue;

  @NonNull
  public final TypefacedTextViewSemiBold tvSubDesc;

  @NonNull
  public final TypefacedTextViewSemiBold tvSubscriptionName;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitle;

  /**
   * Private so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentSubscriptionListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlExoplayerParent,
      @NonNull LinearLayout rlToolbarMain, @NonNull GridRecyclerView rvSubsDetails,
      @NonNull RecyclerView rvSubscriptionName, @NonNull TypefacedTextViewBold tvContinue,
      @NonNull TypefacedTextViewSemiBold tvSubDesc,
      @NonNull TypefacedTextViewSemiBold tvSubscriptionName,
      @NonNull TypefacedTextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlExoplayerParent = rlExoplayerParent;
    this.rlToolbarMain = rlToolbarMain;
    this.rvSubsDetails = rvSubsDetails;
    this.rvSubscriptionName = rvSubscriptionName;
    this.tvContinue = tvContinue;
    this.tvSubDesc = tvSubDesc;
    this.tvSubscriptionName = tvSubscriptionName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the layout's root; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order; if iv_back is present but rl_exoplayer_parent is not, id is
      // left at R.id.rl_exoplayer_parent and the block breaks there, so later views are never
      // looked up.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_exoplayer_parent;
      RelativeLayout rlExoplayerParent = ViewBindings.findChildViewById(rootView, id);
      if (rlExoplayerParent == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_main;
      LinearLayout rlToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarMain == null) {
        break missingId;
      }

      id = R.id.rv_subs_details;
      // The result is assigned as a GridRecyclerView, so a view of another type carrying this id
      // fails with ClassCastException here.
      GridRecyclerView rvSubsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvSubsDetails == null) {
        break missingId;
      }

      id = R.id.rvSubscriptionName;
      RecyclerView rvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscriptionName == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TypefacedTextViewBold tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TypefacedTextViewSemiBold tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionName;
      TypefacedTextViewSemiBold tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast requires the layout's top view
      // to be a RelativeLayout.
      return new FragmentSubscriptionListBinding((RelativeLayout) rootView, ivBack,
          rlExoplayerParent, rlToolbarMain, rvSubsDetails, rvSubscriptionName, tvContinue,
          tvSubDesc, tvSubscriptionName, tvTitle);
    }
    // Only reachable by a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
