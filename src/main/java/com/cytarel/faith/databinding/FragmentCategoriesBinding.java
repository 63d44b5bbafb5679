/*
 * Binds the categories layout: a RelativeLayout root holding an ImageView, two custom text views
 * and a GridRecyclerView. inflate builds the layout detached and passes its root to bind. bind
 * looks up the four children in a fixed order and throws with the first missing id, so any
 * instance it returns has every field non-null.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final GridRecyclerView rvCategoryList;

  @NonNull
  public final TypefacedTextViewSemiBold tvAccount;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  private FragmentCategoriesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivErrorimg,
      @NonNull GridRecyclerView rvCategoryList, @NonNull TypefacedTextViewSemiBold tvAccount,
      @NonNull TypefacedTextViewRegular tvErrormsg) {
    this.rootView = rootView;
    this.ivErrorimg = ivErrorimg;
    this.rvCategoryList = rvCategoryList;
    this.tvAccount = tvAccount;
    this.tvErrormsg = tvErrormsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so bind still gets the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout lacks tv_account, id holds R.id.tv_account at the break, and
    // tv_errormsg is never looked up.
    missingId: {
      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.rv_category_list;
      // The assignment casts the lookup to GridRecyclerView, so another view class under
      // rv_category_list makes bind throw a ClassCastException.
      GridRecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TypefacedTextViewSemiBold tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      // The root is not looked up, only cast, so bind needs a RelativeLayout.
      return new FragmentCategoriesBinding((RelativeLayout) rootView, ivErrorimg, rvCategoryList,
          tvAccount, tvErrormsg);
    }
    // Resolves the failed id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
