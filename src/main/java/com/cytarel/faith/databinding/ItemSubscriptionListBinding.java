/*
 * View binding for the subscription list item, with no data variables or dirty tracking. inflate
 * always inflates without attaching and adds the view to the parent by hand if asked, then calls
 * bind. bind takes the root CardView as cvLiveSchedule and looks up each required child by id in a
 * fixed order. The first missing child ends the lookup and raises a NullPointerException that
 * names it.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemSubscriptionListBinding implements ViewBinding {
  /**
   * Same object as cvLiveSchedule, because bind passes the root cast to CardView for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvLiveSchedule;

  @NonNull
  public final LinearLayout llScheduleImageParent;

  @NonNull
  public final RelativeLayout llScheduleInfoParent;

  @NonNull
  public final TypefacedTextViewBold tvContinue;

  @NonNull
  public final TypefacedTextViewRegular tvSubDes;

  @NonNull
  public final TypefacedTextViewBold tvSubName;

  @NonNull
  public final TypefacedTextViewBold tvSubPrice;

  @NonNull
  public final TypefacedTextViewSemiBold tvSubType;

  private ItemSubscriptionListBinding(@NonNull CardView rootView, @NonNull CardView cvLiveSchedule,
      @NonNull LinearLayout llScheduleImageParent, @NonNull RelativeLayout llScheduleInfoParent,
      @NonNull TypefacedTextViewBold tvContinue, @NonNull TypefacedTextViewRegular tvSubDes,
      @NonNull TypefacedTextViewBold tvSubName, @NonNull TypefacedTextViewBold tvSubPrice,
      @NonNull TypefacedTextViewSemiBold tvSubType) {
    this.rootView = rootView;
    this.cvLiveSchedule = cvLiveSchedule;
    this.llScheduleImageParent = llScheduleImageParent;
    this.llScheduleInfoParent = llScheduleInfoParent;
    this.tvContinue = tvContinue;
    this.tvSubDes = tvSubDes;
    this.tvSubName = tvSubName;
    this.tvSubPrice = tvSubPrice;
    this.tvSubType = tvSubType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the inflated item comes back, not the parent. With
    // true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.item_subscription_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionListBinding bind(@NonNull View rootView) {
    // The root must itself be a CardView, or this cast throws ClassCastException before any
    // lookup.
    CardView cvLiveSchedule = (CardView) rootView;

    // Keeps the id of the lookup in progress, so after a break it holds the first id that was not
    // found.
    int id;
    // Any break jumps past the return to the exception below, so a binding is built only when all
    // seven children exist.
    missingId: {
      id = R.id.ll_schedule_image_parent;
      // findChildViewById returns null when no child has this id. The assignment to the typed
      // variable is an unchecked cast.
      LinearLayout llScheduleImageParent = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleImageParent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_info_parent;
      RelativeLayout llScheduleInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleInfoParent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TypefacedTextViewBold tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_sub_des;
      TypefacedTextViewRegular tvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDes == null) {
        break missingId;
      }

      id = R.id.tv_subName;
      TypefacedTextViewBold tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tv_subPrice;
      TypefacedTextViewBold tvSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPrice == null) {
        break missingId;
      }

      id = R.id.tv_subType;
      TypefacedTextViewSemiBold tvSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubType == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeds.
      return new ItemSubscriptionListBinding((CardView) rootView, cvLiveSchedule,
          llScheduleImageParent, llScheduleInfoParent, tvContinue, tvSubDes, tvSubName,
          tvSubPrice, tvSubType);
    }
    // Turns the numeric id into its resource name, for example "com.cytarel.faith:id/tv_sub_des",
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_sub_des fails here with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
