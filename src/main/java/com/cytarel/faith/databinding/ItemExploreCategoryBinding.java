/*
 * Gives typed access to the views of an explore-category item rooted in a RelativeLayout. inflate
 * creates the tree and delegates to bind. bind looks up five required children by id in a fixed
 * order and throws with the resource name of the first id that is missing. Here the card is a
 * child found by id, not the root.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemExploreCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final TypefacedTextViewSemiBold tvCategoryTitle;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  private ItemExploreCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvShowParent, @NonNull ImageView ivThumbnail,
      @NonNull FrameLayout llMainLayout, @NonNull TypefacedTextViewSemiBold tvCategoryTitle,
      @NonNull TypefacedTextViewSemiBold tvShowTitle) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by addView after inflating detached, so the new view rather than the parent reaches
    // bind. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_explore_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Because cv_show_parent is checked first, a tree that lacks every child reports
      // cv_show_parent.
      id = R.id.cv_show_parent;
      CardView cvShowParent = ViewBindings.findChildViewById(rootView, id);
      if (cvShowParent == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      // Both titles use the same text view class, and each is found separately by its own id.
      id = R.id.tv_category_title;
      TypefacedTextViewSemiBold tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TypefacedTextViewSemiBold tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child is found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view message.
      return new ItemExploreCategoryBinding((RelativeLayout) rootView, cvShowParent, ivThumbnail,
          llMainLayout, tvCategoryTitle, tvShowTitle);
    }
    // Reached only through a break, with id still holding the failed lookup, and getResourceName
    // turns that int into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
