/*
 * Wraps one inflated item_file layout and exposes nine required views as final fields, so callers
 * reach them without repeated lookups. Control runs from inflate, which builds the view tree, to
 * bind, which finds each child by id and passes all of them to the private constructor. bind can
 * also be called directly on a tree that was inflated elsewhere. The root must be a
 * RelativeLayout, and cvShowParent is that same root object. After construction the binding holds
 * no other state, and every field stays fixed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object that getRoot returns, because bind fills this field by casting the root view
   * rather than by searching its children.
   */
  @NonNull
  public final RelativeLayout cvShowParent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llEpisode;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final LinearLayout rlDetailsFiles;

  @NonNull
  public final TypefacedTextViewSemiBold tvFileSize;

  @NonNull
  public final TypefacedTextViewSemiBold tvFileTitle;

  private ItemFileBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cvShowParent,
      @NonNull Guideline guideline, @NonNull ImageView iconDownload,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llEpisode,
      @NonNull FrameLayout llMainLayout, @NonNull LinearLayout rlDetailsFiles,
      @NonNull TypefacedTextViewSemiBold tvFileSize,
      @NonNull TypefacedTextViewSemiBold tvFileTitle) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.guideline = guideline;
    this.iconDownload = iconDownload;
    this.ivThumbnail = ivThumbnail;
    this.llEpisode = llEpisode;
    this.llMainLayout = llMainLayout;
    this.rlDetailsFiles = rlDetailsFiles;
    this.tvFileSize = tvFileSize;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached; the caller supplies both when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup below sets id first, and a null result breaks out of this block past the return.
    // Control therefore reaches the exception only with id naming the first missing view in lookup
    // order.
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child is
      // searched.
      RelativeLayout cvShowParent = (RelativeLayout) rootView;

      id = R.id.guideline;
      // The result type of findChildViewById follows the assignment, so a view with this id but
      // another class throws ClassCastException instead of returning null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_download;
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_episode;
      LinearLayout llEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llEpisode == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_details_files;
      LinearLayout rlDetailsFiles = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailsFiles == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TypefacedTextViewSemiBold tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TypefacedTextViewSemiBold tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      return new ItemFileBinding((RelativeLayout) rootView, cvShowParent, guideline, iconDownload,
          ivThumbnail, llEpisode, llMainLayout, rlDetailsFiles, tvFileSize, tvFileTitle);
    }
    // For example, if guideline and icon_download are found but iv_thumbnail is not, id still
    // holds R.id.iv_thumbnail and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
