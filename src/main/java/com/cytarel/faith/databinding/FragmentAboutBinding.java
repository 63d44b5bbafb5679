/*
 * Binds the fragment_about layout to typed fields. Its RelativeLayout root holds a toolbar, a
 * scroll view, an about text, and privacy-policy and terms rows. inflate passes the inflated root
 * to bind, which finds eight children in order. It then either builds the instance or throws a
 * NullPointerException naming the first id not found. The text fields use the app's
 * TypefacedTextViewRegular and TypefacedTextViewBold classes. A view of another class under one of
 * those ids causes a ClassCastException when the lookup result is assigned.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. No public field refers to the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llTermsOfUse;

  /**
   * Found by id among the root's descendants, so this is a different view from the root even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlToolbarAbout;

  @NonNull
  public final ScrollView scrollViewAbout;

  @NonNull
  public final TypefacedTextViewRegular tvAboutDescription;

  @NonNull
  public final TypefacedTextViewBold tvPrivacyPolicyAbout;

  @NonNull
  public final TypefacedTextViewBold tvTermsAbout;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llTermsOfUse,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlToolbarAbout,
      @NonNull ScrollView scrollViewAbout, @NonNull TypefacedTextViewRegular tvAboutDescription,
      @NonNull TypefacedTextViewBold tvPrivacyPolicyAbout,
      @NonNull TypefacedTextViewBold tvTermsAbout) {
    this.rootView = rootView;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llTermsOfUse = llTermsOfUse;
    this.rlAbout = rlAbout;
    this.rlToolbarAbout = rlToolbarAbout;
    this.scrollViewAbout = scrollViewAbout;
    this.tvAboutDescription = tvAboutDescription;
    this.tvPrivacyPolicyAbout = tvPrivacyPolicyAbout;
    this.tvTermsAbout = tvTermsAbout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the fragment's root, not the parent, comes back from inflate.
    // Attaching with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out here with id still holding that view's id; only when all
    // eight succeed does control reach the return.
    missingId: {
      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_terms_of_use;
      LinearLayout llTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (llTermsOfUse == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_about;
      RelativeLayout rlToolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarAbout == null) {
        break missingId;
      }

      id = R.id.scroll_view_about;
      ScrollView scrollViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAbout == null) {
        break missingId;
      }

      id = R.id.tv_about_description;
      TypefacedTextViewRegular tvAboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutDescription == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_about;
      TypefacedTextViewBold tvPrivacyPolicyAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyAbout == null) {
        break missingId;
      }

      id = R.id.tv_terms_about;
      TypefacedTextViewBold tvTermsAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAbout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, for example when bind is
      // given another layout's root.
      return new FragmentAboutBinding((RelativeLayout) rootView, llPrivacyPolicy, llTermsOfUse,
          rlAbout, rlToolbarAbout, scrollViewAbout, tvAboutDescription, tvPrivacyPolicyAbout,
          tvTermsAbout);
    }
    // If only tv_terms_about is absent, the first seven lookups succeed, id holds
    // R.id.tv_terms_about, and getResourceName turns it into the package:type/entry name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
