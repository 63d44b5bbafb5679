/*
 * Gives callers typed, direct references to the views of the account layout so they need no
 * repeated lookups. A caller gets an instance from inflate, which builds the layout and hands its
 * root to bind, or from bind on a view it already holds. bind looks up each required child by id
 * in a fixed order and builds the instance only when every lookup succeeds; otherwise it throws
 * with the first id that was not found. Every field is final and set once in the private
 * constructor, so an instance never changes which views it points to.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind stores the very view it receives here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the received view once for this field and again for
   * rootView, so both point at the single top-level RelativeLayout.
   */
  @NonNull
  public final RelativeLayout accountMain;

  /**
   * Typed as CircleImageView from the circleimageview library; the assignment in bind casts the
   * lookup result, so a different view class under iv_person fails there with a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivPerson;

  /**
   * Each LinearLayout below is required by bind, so removing any of them from the layout makes
   * bind throw instead of returning a binding with a null field.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llDarkMode;

  @NonNull
  public final LinearLayout llMyList;

  @NonNull
  public final LinearLayout llPodcast;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llSetPassword;

  @NonNull
  public final LinearLayout llSigninWithTv;

  @NonNull
  public final LinearLayout llTermsOfUse;

  /**
   * Containers looked up by id like the LinearLayouts; bind requires all three.
   */
  @NonNull
  public final RelativeLayout rlAccountItems;

  @NonNull
  public final RelativeLayout rlSignOut;

  @NonNull
  public final RelativeLayout rlUserDetails;

  /**
   * The text views use three custom text view classes, and each bind lookup is cast to the
   * declared class, so the class used in the layout must match the field type here.
   */
  @NonNull
  public final TypefacedTextViewBold tvAbout;

  @NonNull
  public final TypefacedTextViewSemiBold tvAccount;

  @NonNull
  public final TypefacedTextViewBold tvContact;

  @NonNull
  public final TypefacedTextViewBold tvDarkMode;

  @NonNull
  public final TypefacedTextViewLight tvLoginType;

  @NonNull
  public final TypefacedTextViewBold tvMyList;

  @NonNull
  public final TypefacedTextViewBold tvPodcast;

  @NonNull
  public final TypefacedTextViewBold tvPremium;

  @NonNull
  public final TypefacedTextViewBold tvPrivacyPolicy;

  @NonNull
  public final TypefacedTextViewLight tvRelease;

  @NonNull
  public final TypefacedTextViewBold tvSetPassword;

  @NonNull
  public final TypefacedTextViewBold tvSignOut;

  @NonNull
  public final TypefacedTextViewBold tvSigninWithTv;

  @NonNull
  public final TypefacedTextViewBold tvTermsOfUse;

  @NonNull
  public final TypefacedTextViewBold tvUserName;

  @NonNull
  public final TypefacedTextViewLight tvVersion;

  private FragmentAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountMain, @NonNull CircleImageView ivPerson,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llDarkMode, @NonNull LinearLayout llMyList,
      @NonNull LinearLayout llPodcast, @NonNull LinearLayout llPremium,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llSetPassword,
      @NonNull LinearLayout llSigninWithTv, @NonNull LinearLayout llTermsOfUse,
      @NonNull RelativeLayout rlAccountItems, @NonNull RelativeLayout rlSignOut,
      @NonNull RelativeLayout rlUserDetails, @NonNull TypefacedTextViewBold tvAbout,
      @NonNull TypefacedTextViewSemiBold tvAccount, @NonNull TypefacedTextViewBold tvContact,
      @NonNull TypefacedTextViewBold tvDarkMode, @NonNull TypefacedTextViewLight tvLoginType,
      @NonNull TypefacedTextViewBold tvMyList, @NonNull TypefacedTextViewBold tvPodcast,
      @NonNull TypefacedTextViewBold tvPremium, @NonNull TypefacedTextViewBold tvPrivacyPolicy,
      @NonNull TypefacedTextViewLight tvRelease, @NonNull TypefacedTextViewBold tvSetPassword,
      @NonNull TypefacedTextViewBold tvSignOut, @NonNull TypefacedTextViewBold tvSigninWithTv,
      @NonNull TypefacedTextViewBold tvTermsOfUse, @NonNull TypefacedTextViewBold tvUserName,
      @NonNull TypefacedTextViewLight tvVersion) {
    this.rootView = rootView;
    this.accountMain = accountMain;
    this.ivPerson = ivPerson;
    this.llAbout = llAbout;
    this.llContact = llContact;
    this.llDarkMode = llDarkMode;
    this.llMyList = llMyList;
    this.llPodcast = llPodcast;
    this.llPremium = llPremium;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llSetPassword = llSetPassword;
    this.llSigninWithTv = llSigninWithTv;
    this.llTermsOfUse = llTermsOfUse;
    this.rlAccountItems = rlAccountItems;
    this.rlSignOut = rlSignOut;
    this.rlUserDetails = rlUserDetails;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvContact = tvContact;
    this.tvDarkMode = tvDarkMode;
    this.tvLoginType = tvLoginType;
    this.tvMyList = tvMyList;
    this.tvPodcast = tvPodcast;
    this.tvPremium = tvPremium;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRelease = tvRelease;
    this.tvSetPassword = tvSetPassword;
    this.tvSignOut = tvSignOut;
    this.tvSigninWithTv = tvSigninWithTv;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the layout's top RelativeLayout, the same object as accountMain, for the caller to
   * attach or return as the screen's view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters that need a parent are not resolved,
   * and the view is attached nowhere.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent that inflating with attachment would return;
    // passing parent still lets the root's layout parameters be resolved.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a RelativeLayout built from this layout, since it is cast to that
   * type for both root fields and its children are searched by id.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so on a break id names exactly the view that
    // failed; for example, if ll_about is absent, id equals R.id.ll_about and ll_contact and every
    // later id are never searched.
    missingId: {
      // The root needs no lookup because it is the view passed in; this cast only fails if that
      // view is of another type.
      RelativeLayout accountMain = (RelativeLayout) rootView;

      id = R.id.iv_person;
      // findChildViewById searches among rootView's children and their descendants, so a match
      // must sit inside this layout.
      CircleImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      // Ids are used exactly as written in the layout, mixed case included, such as ll_darkMode
      // here and rlAccountItems further down.
      id = R.id.ll_darkMode;
      LinearLayout llDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (llDarkMode == null) {
        break missingId;
      }

      id = R.id.ll_my_list;
      LinearLayout llMyList = ViewBindings.findChildViewById(rootView, id);
      if (llMyList == null) {
        break missingId;
      }

      id = R.id.ll_podcast;
      LinearLayout llPodcast = ViewBindings.findChildViewById(rootView, id);
      if (llPodcast == null) {
        break missingId;
      }

      id = R.id.ll_premium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_set_password;
      LinearLayout llSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSetPassword == null) {
        break missingId;
      }

      id = R.id.ll_signin_with_tv;
      LinearLayout llSigninWithTv = ViewBindings.findChildViewById(rootView, id);
      if (llSigninWithTv == null) {
        break missingId;
      }

      id = R.id.ll_terms_of_use;
      LinearLayout llTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (llTermsOfUse == null) {
        break missingId;
      }

      // Named in camelCase, unlike most ids here, while its field name comes out the same as if it
      // were rl_account_items.
      id = R.id.rlAccountItems;
      RelativeLayout rlAccountItems = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountItems == null) {
        break missingId;
      }

      id = R.id.rl_sign_out;
      RelativeLayout rlSignOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSignOut == null) {
        break missingId;
      }

      id = R.id.rl_user_details;
      RelativeLayout rlUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlUserDetails == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TypefacedTextViewBold tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TypefacedTextViewSemiBold tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TypefacedTextViewBold tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_darkMode;
      TypefacedTextViewBold tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TypefacedTextViewLight tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_my_list;
      TypefacedTextViewBold tvMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyList == null) {
        break missingId;
      }

      id = R.id.tv_podcast;
      TypefacedTextViewBold tvPodcast = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcast == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TypefacedTextViewBold tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TypefacedTextViewBold tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // tv_release and tv_version are required like every other view, even though they are the
      // only light-text fields besides tv_login_type.
      id = R.id.tv_release;
      TypefacedTextViewLight tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_set_password;
      TypefacedTextViewBold tvSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TypefacedTextViewBold tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tv_signin_with_tv;
      TypefacedTextViewBold tvSigninWithTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninWithTv == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TypefacedTextViewBold tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TypefacedTextViewBold tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TypefacedTextViewLight tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; the root appears twice in the call, once as
      // rootView and once as accountMain.
      return new FragmentAccountBinding((RelativeLayout) rootView, accountMain, ivPerson, llAbout,
          llContact, llDarkMode, llMyList, llPodcast, llPremium, llPrivacyPolicy, llSetPassword,
          llSigninWithTv, llTermsOfUse, rlAccountItems, rlSignOut, rlUserDetails, tvAbout,
          tvAccount, tvContact, tvDarkMode, tvLoginType, tvMyList, tvPodcast, tvPremium,
          tvPrivacyPolicy, tvRelease, tvSetPassword, tvSignOut, tvSigninWithTv, tvTermsOfUse,
          tvUserName, tvVersion);
    }
    // Turns the numeric id back into its full resource name so the message names the missing view;
    // getResourceName itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException at bind time, before any caller could
    // read a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
