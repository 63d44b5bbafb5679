/*
 * Turns the fragment_magazines layout into typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up nine required child views by id and returns a binding
 * that holds all of them, or throws an exception naming the first id it could not find. Callers
 * read the public final fields instead of searching the tree themselves. The binding keeps no
 * state beyond these references, and the root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class FragmentMagazinesBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot so the tree can be handed to a
   * fragment or a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout rlLogo;

  @NonNull
  public final GridRecyclerView rvMagazineList;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitle;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitleToolbar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned a non-null view.
   */
  private FragmentMagazinesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivErrorimg, @NonNull ImageView ivSort, @NonNull LinearLayout llToolbar,
      @NonNull LinearLayout rlLogo, @NonNull GridRecyclerView rvMagazineList,
      @NonNull TypefacedTextViewRegular tvErrormsg, @NonNull TypefacedTextViewSemiBold tvTitle,
      @NonNull TypefacedTextViewSemiBold tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivErrorimg = ivErrorimg;
    this.ivSort = ivSort;
    this.llToolbar = llToolbar;
    this.rlLogo = rlLogo;
    this.rvMagazineList = rvMagazineList;
    this.tvErrormsg = tvErrormsg;
    this.tvTitle = tvTitle;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; inflating
    // with true would return the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_magazines, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and reaches the throw
    // below with id still set to the view that was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that one is
      // reported even if several are missing.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      LinearLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.rv_magazine_list;
      GridRecyclerView rvMagazineList = ViewBindings.findChildViewById(rootView, id);
      if (rvMagazineList == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TypefacedTextViewSemiBold tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root fails with
      // ClassCastException even when every child was found.
      return new FragmentMagazinesBinding((RelativeLayout) rootView, ivBack, ivErrorimg, ivSort,
          llToolbar, rlLogo, rvMagazineList, tvErrormsg, tvTitle, tvTitleToolbar);
    }
    // Example: if iv_sort is absent, id still equals R.id.iv_sort, and the message ends with its
    // full resource name in the form package:id/iv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
