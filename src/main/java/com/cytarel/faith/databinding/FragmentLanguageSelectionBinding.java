/*
 * Holds typed references into the fragment_language_selection layout, which has a RelativeLayout
 * root, an ImageView, a GridRecyclerView and three custom text views. Callers get an instance from
 * inflate, which creates the tree and passes its root to bind, or from bind called directly on an
 * existing tree. bind requires all five ids below the root and stops at the first one absent,
 * raising NullPointerException with that id's resource name.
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

public final class FragmentLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLanErrorimg;

  @NonNull
  public final GridRecyclerView rvLanguageList;

  @NonNull
  public final TypefacedTextViewRegular selectSettings;

  @NonNull
  public final TypefacedTextViewSemiBold tvAccount;

  @NonNull
  public final TypefacedTextViewRegular tvLanErrormsg;

  private FragmentLanguageSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLanErrorimg, @NonNull GridRecyclerView rvLanguageList,
      @NonNull TypefacedTextViewRegular selectSettings, @NonNull TypefacedTextViewSemiBold tvAccount,
      @NonNull TypefacedTextViewRegular tvLanErrormsg) {
    this.rootView = rootView;
    this.ivLanErrorimg = ivLanErrorimg;
    this.rvLanguageList = rvLanguageList;
    this.selectSettings = selectSettings;
    this.tvAccount = tvAccount;
    this.tvLanErrormsg = tvLanErrormsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is left unattached, so bind always receives the
    // layout's own root rather than the container.
    View root = inflater.inflate(R.layout.fragment_language_selection, parent, false);
    // Requires a non-null parent when true. Attaching happens after inflation but before the
    // lookups in bind, so a failed bind still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error below names the first missing view.
    int id;
    // Exits by break with id set to the failed lookup. For example, a tree lacking select_settings
    // reports id/select_settings after the first two lookups succeed.
    missingId: {
      id = R.id.iv_lan_errorimg;
      ImageView ivLanErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivLanErrorimg == null) {
        break missingId;
      }

      id = R.id.rv_language_list;
      GridRecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.select_settings;
      // The custom text view type is enforced by the assignment, so a view of another class with
      // this id throws ClassCastException rather than returning null.
      TypefacedTextViewRegular selectSettings = ViewBindings.findChildViewById(rootView, id);
      if (selectSettings == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TypefacedTextViewSemiBold tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_lan_errormsg;
      TypefacedTextViewRegular tvLanErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLanErrormsg == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout's top element to be that type, and any other
      // root throws ClassCastException here.
      return new FragmentLanguageSelectionBinding((RelativeLayout) rootView, ivLanErrorimg,
          rvLanguageList, selectSettings, tvAccount, tvLanErrormsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
