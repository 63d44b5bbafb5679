/*
 * Provides typed access to the twenty views of the fragment_partner_details layout. These include
 * a media3 PlayerView, an image, a share icon, text fields, a NestedScrollView and a
 * GridRecyclerView. inflate creates the tree and delegates to bind, which resolves every required
 * view in a fixed order. bind returns a binding only when all twenty are present; otherwise it
 * throws a NullPointerException that names the first missing id. The root must be a
 * RelativeLayout, and the binding holds nothing except these references.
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
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

/**
 * Instances exist only through bind, so every public field below refers to a view that was found
 * in the tree at bind time.
 */
public final class FragmentPartnerDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A media3 PlayerView; the binding only exposes it and does not attach any player to it.
   */
  @NonNull
  public final PlayerView exoPlayerViewVideo;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final ImageView ivPartnerImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlListParent;

  /**
   * Declared as LinearLayout, so the view with id rl_partner_data must be a LinearLayout or the
   * typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPartnerData;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final GridRecyclerView rvPartnerVideoList;

  @NonNull
  public final NestedScrollView svScrollviewPartner;

  /**
   * Typed as a plain View, so any view class under the id title_underline satisfies the lookup.
   */
  @NonNull
  public final View titleUnderline;

  @NonNull
  public final TypefacedTextViewRegular tvDescription;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewLight tvTime;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitle;

  /**
   * Private and called only after all twenty lookups succeed; argument order must match the field
   * list here and the call in bind.
   */
  private FragmentPartnerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView exoPlayerViewVideo, @NonNull ImageView ivErrorimg,
      @NonNull ImageView ivPartnerImage, @NonNull ImageView ivShare,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llError,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llTime, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlListParent, @NonNull LinearLayout rlPartnerData,
      @NonNull RelativeLayout rlToolbar, @NonNull GridRecyclerView rvPartnerVideoList,
      @NonNull NestedScrollView svScrollviewPartner, @NonNull View titleUnderline,
      @NonNull TypefacedTextViewRegular tvDescription,
      @NonNull TypefacedTextViewRegular tvErrormsg, @NonNull TypefacedTextViewLight tvTime,
      @NonNull TypefacedTextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.exoPlayerViewVideo = exoPlayerViewVideo;
    this.ivErrorimg = ivErrorimg;
    this.ivPartnerImage = ivPartnerImage;
    this.ivShare = ivShare;
    this.llDescription = llDescription;
    this.llError = llError;
    this.llImage = llImage;
    this.llTime = llTime;
    this.rlData = rlData;
    this.rlListParent = rlListParent;
    this.rlPartnerData = rlPartnerData;
    this.rlToolbar = rlToolbar;
    this.rvPartnerVideoList = rvPartnerVideoList;
    this.svScrollviewPartner = svScrollviewPartner;
    this.titleUnderline = titleUnderline;
    this.tvDescription = tvDescription;
    this.tvErrormsg = tvErrormsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent contributes layout parameters only; with true the
    // call would return the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_partner_details, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; this is the only place the new tree joins an
      // existing hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup that comes back null breaks out of this block, skipping construction, so control
    // reaches the throw with id naming that view.
    missingId: {
      // The order of these twenty lookups decides which id is reported; if both ll_time and
      // tvTitle are absent, only ll_time appears in the message.
      id = R.id.exo_player_view_video;
      PlayerView exoPlayerViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerViewVideo == null) {
        break missingId;
      }

      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.iv_partner_image;
      ImageView ivPartnerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_list_parent;
      RelativeLayout rlListParent = ViewBindings.findChildViewById(rootView, id);
      if (rlListParent == null) {
        break missingId;
      }

      id = R.id.rl_partner_data;
      // The lookup's result type comes from the declared variable type, so a mismatch between the
      // layout and LinearLayout surfaces here rather than at the null check.
      LinearLayout rlPartnerData = ViewBindings.findChildViewById(rootView, id);
      if (rlPartnerData == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rv_partner_video_list;
      GridRecyclerView rvPartnerVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPartnerVideoList == null) {
        break missingId;
      }

      id = R.id.sv_scrollview_partner;
      NestedScrollView svScrollviewPartner = ViewBindings.findChildViewById(rootView, id);
      if (svScrollviewPartner == null) {
        break missingId;
      }

      id = R.id.title_underline;
      // As a plain View this lookup only checks presence, not type.
      View titleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (titleUnderline == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TypefacedTextViewRegular tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TypefacedTextViewLight tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This id is written R.id.tvTitle, unlike the snake_case ids above; the field must match the
      // id exactly as it is declared in the layout.
      id = R.id.tvTitle;
      TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other root type throws
      // ClassCastException after every child was already found.
      return new FragmentPartnerDetailsBinding((RelativeLayout) rootView, exoPlayerViewVideo,
          ivErrorimg, ivPartnerImage, ivShare, llDescription, llError, llImage, llTime, rlData,
          rlListParent, rlPartnerData, rlToolbar, rvPartnerVideoList, svScrollviewPartner,
          titleUnderline, tvDescription, tvErrormsg, tvTime, tvTitle);
    }
    // Example: with rv_partner_video_list absent, id still holds that constant, and the message
    // reads "Missing required view with ID: " followed by a name of the form
    // package:id/rv_partner_video_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
