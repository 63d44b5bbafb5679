/*
 * Binds the magazine download dialog, whose root is a ConstraintLayout, to fourteen typed view
 * fields. These cover the layouts, images, a progress bar and several text views. inflate creates
 * the tree and passes its root to bind. bind reuses that root for clOtpVerify, then looks up the
 * other thirteen views below it, one by one, and throws on the first that is missing. The field
 * types must match the classes in the layout. Because findChildViewById is generic, a mismatch is
 * not caught at the lookup and only appears as a ClassCastException where the result is assigned.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;

public final class DialogMagazineDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout clOtpVerify;

  /**
   * A CardView nested inside the ConstraintLayout root, unlike the dialogs whose root is itself
   * the card.
   */
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final FrameLayout llMainLayout;

  /**
   * A ProgressBar bound together with the download and text views.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TypefacedTextViewLight tvBack;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TypefacedTextViewLight tvDownload;

  @NonNull
  public final TypefacedTextViewLight tvMagDownTxt;

  @NonNull
  public final TypefacedTextViewLight tvMagTile;

  /**
   * Private, so every instance comes from bind with all fourteen references already checked,
   * except clOtpVerify, which is the root itself.
   */
  private DialogMagazineDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOtpVerify, @NonNull CardView cvMain,
      @NonNull LinearLayout description, @NonNull ImageView downloadIv,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llDownload,
      @NonNull FrameLayout llMainLayout, @NonNull ProgressBar loader, @NonNull RelativeLayout rlMain,
      @NonNull TypefacedTextViewLight tvBack, @NonNull TextView tvDescription,
      @NonNull TypefacedTextViewLight tvDownload, @NonNull TypefacedTextViewLight tvMagDownTxt,
      @NonNull TypefacedTextViewLight tvMagTile) {
    this.rootView = rootView;
    this.clOtpVerify = clOtpVerify;
    this.cvMain = cvMain;
    this.description = description;
    this.downloadIv = downloadIv;
    this.ivThumbnail = ivThumbnail;
    this.llDownload = llDownload;
    this.llMainLayout = llMainLayout;
    this.loader = loader;
    this.rlMain = rlMain;
    this.tvBack = tvBack;
    this.tvDescription = tvDescription;
    this.tvDownload = tvDownload;
    this.tvMagDownTxt = tvMagDownTxt;
    this.tvMagTile = tvMagTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root; callers add this view, not cvMain, to their window or
    // parent.
    return rootView;
  }

  @NonNull
  public static DialogMagazineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagazineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. The inflater returns the layout root, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_magazine_download, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagazineDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clOtpVerify. This cast throws ClassCastException before any lookup if
      // the layout root is not a ConstraintLayout, and no null check is needed here.
      ConstraintLayout clOtpVerify = (ConstraintLayout) rootView;

      // Thirteen lookups follow, in this fixed order. Setting id before each one is what lets the
      // throw below name the exact view that failed.
      id = R.id.cv_main;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // This ID is written llDownload, unlike the underscored names around it, and is used exactly
      // as it appears.
      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TypefacedTextViewLight tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // Unlike the other text fields here, this one is typed as a plain TextView.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TypefacedTextViewLight tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_mag_down_txt;
      TypefacedTextViewLight tvMagDownTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMagDownTxt == null) {
        break missingId;
      }

      id = R.id.tv_mag_tile;
      TypefacedTextViewLight tvMagTile = ViewBindings.findChildViewById(rootView, id);
      if (tvMagTile == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clOtpVerify, so both fields refer
      // to one view.
      return new DialogMagazineDownloadBinding((ConstraintLayout) rootView, clOtpVerify, cvMain,
          description, downloadIv, ivThumbnail, llDownload, llMainLayout, loader, rlMain, tvBack,
          tvDescription, tvDownload, tvMagDownTxt, tvMagTile);
    }
    // Reached only through a break. For example, if rl_main is missing, id is R.id.rl_main and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
