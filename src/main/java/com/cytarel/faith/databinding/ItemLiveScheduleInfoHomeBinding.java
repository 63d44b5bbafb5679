/*
 * Holds typed references to the views of the item_live_schedule_info_home layout, whose root is a
 * CardView. Both inflate overloads inflate that layout and then call bind. Callers can also pass
 * an already inflated view to bind directly. bind looks up eleven required children by id and
 * builds the holder through the private constructor. An instance therefore exists only when every
 * child was found, and cvLiveSchedule and getRoot both hold the root view itself.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemLiveScheduleInfoHomeBinding implements ViewBinding {
  /**
   * Holds the same CardView as cvLiveSchedule, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvImage;

  /**
   * This view is not looked up as a child: bind casts the root view itself into this field.
   */
  @NonNull
  public final CardView cvLiveSchedule;

  @NonNull
  public final FrameLayout flScheduleImage;

  @NonNull
  public final ImageView ivScheduleImage;

  @NonNull
  public final LinearLayout llScheduleImageParent;

  /**
   * Typed as RelativeLayout, so the view carrying ll_schedule_info_parent must be a RelativeLayout
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llScheduleInfoParent;

  @NonNull
  public final LinearLayout llTitleInfo;

  @NonNull
  public final TypefacedTextViewRegular tvLivetag;

  @NonNull
  public final TypefacedTextViewRegular tvPartnerTitle;

  /**
   * This is the only child typed TypefacedTextViewBold; the other four text views are
   * TypefacedTextViewRegular.
   */
  @NonNull
  public final TypefacedTextViewBold tvScheduleStatus;

  @NonNull
  public final TypefacedTextViewRegular tvScheduleTime;

  @NonNull
  public final TypefacedTextViewRegular tvVideoTitle;

  /**
   * Private, so bind is the only way to get an instance; each argument is stored unchanged.
   */
  private ItemLiveScheduleInfoHomeBinding(@NonNull CardView rootView, @NonNull CardView cvImage,
      @NonNull CardView cvLiveSchedule, @NonNull FrameLayout flScheduleImage,
      @NonNull ImageView ivScheduleImage, @NonNull LinearLayout llScheduleImageParent,
      @NonNull RelativeLayout llScheduleInfoParent, @NonNull LinearLayout llTitleInfo,
      @NonNull TypefacedTextViewRegular tvLivetag, @NonNull TypefacedTextViewRegular tvPartnerTitle,
      @NonNull TypefacedTextViewBold tvScheduleStatus,
      @NonNull TypefacedTextViewRegular tvScheduleTime,
      @NonNull TypefacedTextViewRegular tvVideoTitle) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.cvLiveSchedule = cvLiveSchedule;
    this.flScheduleImage = flScheduleImage;
    this.ivScheduleImage = ivScheduleImage;
    this.llScheduleImageParent = llScheduleImageParent;
    this.llScheduleInfoParent = llScheduleInfoParent;
    this.llTitleInfo = llTitleInfo;
    this.tvLivetag = tvLivetag;
    this.tvPartnerTitle = tvPartnerTitle;
    this.tvScheduleStatus = tvScheduleStatus;
    this.tvScheduleTime = tvScheduleTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveScheduleInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveScheduleInfoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_schedule_info_home, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // This runs after the optional addView, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLiveScheduleInfoHomeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing id. For example, if
      // cv_image is present but tv_livetag is absent, id is R.id.tv_livetag when control reaches
      // the throw.
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      // The cast comes after the cv_image check, so a root missing cv_image fails with
      // NullPointerException before its type is ever checked.
      CardView cvLiveSchedule = (CardView) rootView;

      id = R.id.fl_schedule_image;
      FrameLayout flScheduleImage = ViewBindings.findChildViewById(rootView, id);
      if (flScheduleImage == null) {
        break missingId;
      }

      id = R.id.iv_schedule_image;
      ImageView ivScheduleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleImage == null) {
        break missingId;
      }

      id = R.id.ll_schedule_image_parent;
      LinearLayout llScheduleImageParent = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleImageParent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_info_parent;
      RelativeLayout llScheduleInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleInfoParent == null) {
        break missingId;
      }

      id = R.id.ll_title_info;
      LinearLayout llTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_livetag;
      TypefacedTextViewRegular tvLivetag = ViewBindings.findChildViewById(rootView, id);
      if (tvLivetag == null) {
        break missingId;
      }

      id = R.id.tv_partner_title;
      TypefacedTextViewRegular tvPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_status;
      TypefacedTextViewBold tvScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TypefacedTextViewRegular tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TypefacedTextViewRegular tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ItemLiveScheduleInfoHomeBinding((CardView) rootView, cvImage, cvLiveSchedule,
          flScheduleImage, ivScheduleImage, llScheduleImageParent, llScheduleInfoParent, llTitleInfo,
          tvLivetag, tvPartnerTitle, tvScheduleStatus, tvScheduleTime, tvVideoTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
