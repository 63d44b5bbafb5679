/*
 * Wraps the view tree of the navigation layout so callers reach its 46 child views through typed,
 * non-null fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the two inflate methods, which then call bind, or pass an already inflated root straight to
 * bind. bind looks up each child id in a fixed order and builds the object only when every lookup
 * succeeded, so a finished instance holds no null view. The fields are final and set once in the
 * private constructor, so an instance keeps pointing at the views it was bound to even if the tree
 * later changes.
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

public final class NavigationBinding implements ViewBinding {
  /**
   * The root of the bound tree, typed as RelativeLayout because bind casts it to one; it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivAccount, ivBackToHome and ivProfile are the image children; like every public field here
   * they are the very view objects inside the tree, so changing them changes what the tree shows.
   */
  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivBackToHome;

  @NonNull
  public final ImageView ivProfile;

  /**
   * The ll fields from llAccount through llWatchList are LinearLayout rows found by matching ids,
   * e.g. llBackToHome comes from R.id.ll_back_to_home.
   */
  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBackToHome;

  @NonNull
  public final LinearLayout llCategoryMain;

  @NonNull
  public final LinearLayout llChangeLanguage;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llDonation;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llLogoutall;

  @NonNull
  public final LinearLayout llMagazine;

  @NonNull
  public final LinearLayout llPodcast;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llShorts;

  /**
   * Bound from R.id.ll_signIn_with_tv, whose mixed case sets it apart from R.id.tv_signin_with_tv
   * used for tvSigninWithTv; these are two separate ids.
   */
  @NonNull
  public final LinearLayout llSignInWithTv;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llWatchList;

  /**
   * Typed as LinearLayout, so the view the layout gives this id must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlNavigationDrawerMenuItemsParent;

  /**
   * The tv fields all use the project class TypefacedTextViewRegular, so each of these ids must
   * belong to a view of that class or a subclass for bind's typed assignments to succeed.
   */
  @NonNull
  public final TypefacedTextViewRegular tvAccount;

  @NonNull
  public final TypefacedTextViewRegular tvCategpry;

  @NonNull
  public final TypefacedTextViewRegular tvChangeLanguage;

  @NonNull
  public final TypefacedTextViewRegular tvDefault;

  @NonNull
  public final TypefacedTextViewRegular tvDonation;

  @NonNull
  public final TypefacedTextViewRegular tvHelp;

  @NonNull
  public final TypefacedTextViewRegular tvLive;

  @NonNull
  public final TypefacedTextViewRegular tvLogout;

  @NonNull
  public final TypefacedTextViewRegular tvLogoutall;

  @NonNull
  public final TypefacedTextViewRegular tvMagazine;

  @NonNull
  public final TypefacedTextViewRegular tvPodcast;

  @NonNull
  public final TypefacedTextViewRegular tvPremium;

  @NonNull
  public final TypefacedTextViewRegular tvPrivacy;

  @NonNull
  public final TypefacedTextViewRegular tvShop;

  @NonNull
  public final TypefacedTextViewRegular tvShorts;

  @NonNull
  public final TypefacedTextViewRegular tvSigninWithTv;

  @NonNull
  public final TypefacedTextViewRegular tvTerms;

  @NonNull
  public final TypefacedTextViewRegular tvUser;

  @NonNull
  public final TypefacedTextViewRegular tvVersion;

  @NonNull
  public final TypefacedTextViewRegular tvWatchlist;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores each reference without copying any view.
   */
  private NavigationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccount,
      @NonNull ImageView ivBackToHome, @NonNull ImageView ivProfile,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBackToHome, @NonNull LinearLayout llCategoryMain,
      @NonNull LinearLayout llChangeLanguage, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llDefault, @NonNull LinearLayout llDonation,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llLive, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llLogoutall, @NonNull LinearLayout llMagazine,
      @NonNull LinearLayout llPodcast, @NonNull LinearLayout llPremium,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llProfile, @NonNull LinearLayout llShop,
      @NonNull LinearLayout llShorts, @NonNull LinearLayout llSignInWithTv,
      @NonNull LinearLayout llTerms, @NonNull LinearLayout llWatchList,
      @NonNull LinearLayout rlNavigationDrawerMenuItemsParent,
      @NonNull TypefacedTextViewRegular tvAccount, @NonNull TypefacedTextViewRegular tvCategpry,
      @NonNull TypefacedTextViewRegular tvChangeLanguage,
      @NonNull TypefacedTextViewRegular tvDefault, @NonNull TypefacedTextViewRegular tvDonation,
      @NonNull TypefacedTextViewRegular tvHelp, @NonNull TypefacedTextViewRegular tvLive,
      @NonNull TypefacedTextViewRegular tvLogout, @NonNull TypefacedTextViewRegular tvLogoutall,
      @NonNull TypefacedTextViewRegular tvMagazine, @NonNull TypefacedTextViewRegular tvPodcast,
      @NonNull TypefacedTextViewRegular tvPremium, @NonNull TypefacedTextViewRegular tvPrivacy,
      @NonNull TypefacedTextViewRegular tvShop, @NonNull TypefacedTextViewRegular tvShorts,
      @NonNull TypefacedTextViewRegular tvSigninWithTv, @NonNull TypefacedTextViewRegular tvTerms,
      @NonNull TypefacedTextViewRegular tvUser, @NonNull TypefacedTextViewRegular tvVersion,
      @NonNull TypefacedTextViewRegular tvWatchlist) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.ivBackToHome = ivBackToHome;
    this.ivProfile = ivProfile;
    this.llAccount = llAccount;
    this.llBack = llBack;
    this.llBackToHome = llBackToHome;
    this.llCategoryMain = llCategoryMain;
    this.llChangeLanguage = llChangeLanguage;
    this.llContactUs = llContactUs;
    this.llDefault = llDefault;
    this.llDonation = llDonation;
    this.llHelp = llHelp;
    this.llLive = llLive;
    this.llLogout = llLogout;
    this.llLogoutall = llLogoutall;
    this.llMagazine = llMagazine;
    this.llPodcast = llPodcast;
    this.llPremium = llPremium;
    this.llPrivacy = llPrivacy;
    this.llProfile = llProfile;
    this.llShop = llShop;
    this.llShorts = llShorts;
    this.llSignInWithTv = llSignInWithTv;
    this.llTerms = llTerms;
    this.llWatchList = llWatchList;
    this.rlNavigationDrawerMenuItemsParent = rlNavigationDrawerMenuItemsParent;
    this.tvAccount = tvAccount;
    this.tvCategpry = tvCategpry;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvDefault = tvDefault;
    this.tvDonation = tvDonation;
    this.tvHelp = tvHelp;
    this.tvLive = tvLive;
    this.tvLogout = tvLogout;
    this.tvLogoutall = tvLogoutall;
    this.tvMagazine = tvMagazine;
    this.tvPodcast = tvPodcast;
    this.tvPremium = tvPremium;
    this.tvPrivacy = tvPrivacy;
    this.tvShop = tvShop;
    this.tvShorts = tvShorts;
    this.tvSigninWithTv = tvSigninWithTv;
    this.tvTerms = tvTerms;
    this.tvUser = tvUser;
    this.tvVersion = tvVersion;
    this.tvWatchlist = tvWatchlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so attaching or removing it moves the
    // whole tree the public fields point into.
    return rootView;
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the caller has to attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attachToRoot stays false so inflate returns the new root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.navigation, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child by id and stops at the first that is absent; the labeled block
   * lets each failure jump to one shared error path, with id still holding the id that failed.
   */
  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first is
      // reported: with both iv_account and tv_user absent, the message names iv_account.
      id = R.id.iv_account;
      // findChildViewById searches below rootView rather than matching rootView itself, and its
      // result is cast to the declared type, so a view of the wrong class here throws
      // ClassCastException instead of taking the missing-view path.
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        // Leaves the block with id still set, skipping the remaining lookups and the constructor.
        break missingId;
      }

      id = R.id.iv_back_to_home;
      ImageView ivBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToHome == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back_to_home;
      LinearLayout llBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (llBackToHome == null) {
        break missingId;
      }

      id = R.id.ll_category_main;
      LinearLayout llCategoryMain = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryMain == null) {
        break missingId;
      }

      id = R.id.ll_change_language;
      LinearLayout llChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLanguage == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_donation;
      LinearLayout llDonation = ViewBindings.findChildViewById(rootView, id);
      if (llDonation == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_logoutall;
      LinearLayout llLogoutall = ViewBindings.findChildViewById(rootView, id);
      if (llLogoutall == null) {
        break missingId;
      }

      id = R.id.ll_magazine;
      LinearLayout llMagazine = ViewBindings.findChildViewById(rootView, id);
      if (llMagazine == null) {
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

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.ll_shorts;
      LinearLayout llShorts = ViewBindings.findChildViewById(rootView, id);
      if (llShorts == null) {
        break missingId;
      }

      id = R.id.ll_signIn_with_tv;
      LinearLayout llSignInWithTv = ViewBindings.findChildViewById(rootView, id);
      if (llSignInWithTv == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.ll_watch_list;
      LinearLayout llWatchList = ViewBindings.findChildViewById(rootView, id);
      if (llWatchList == null) {
        break missingId;
      }

      id = R.id.rlNavigationDrawerMenuItemsParent;
      LinearLayout rlNavigationDrawerMenuItemsParent = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationDrawerMenuItemsParent == null) {
        break missingId;
      }

      // From here the lookups switch to TypefacedTextViewRegular, still in the order the fields
      // are declared.
      id = R.id.tv_account;
      TypefacedTextViewRegular tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_categpry;
      TypefacedTextViewRegular tvCategpry = ViewBindings.findChildViewById(rootView, id);
      if (tvCategpry == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      TypefacedTextViewRegular tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TypefacedTextViewRegular tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_donation;
      TypefacedTextViewRegular tvDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvDonation == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TypefacedTextViewRegular tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TypefacedTextViewRegular tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TypefacedTextViewRegular tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_logoutall;
      TypefacedTextViewRegular tvLogoutall = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutall == null) {
        break missingId;
      }

      id = R.id.tv_magazine;
      TypefacedTextViewRegular tvMagazine = ViewBindings.findChildViewById(rootView, id);
      if (tvMagazine == null) {
        break missingId;
      }

      id = R.id.tv_podcast;
      TypefacedTextViewRegular tvPodcast = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcast == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TypefacedTextViewRegular tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TypefacedTextViewRegular tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TypefacedTextViewRegular tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_shorts;
      TypefacedTextViewRegular tvShorts = ViewBindings.findChildViewById(rootView, id);
      if (tvShorts == null) {
        break missingId;
      }

      id = R.id.tv_signin_with_tv;
      TypefacedTextViewRegular tvSigninWithTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninWithTv == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TypefacedTextViewRegular tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TypefacedTextViewRegular tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TypefacedTextViewRegular tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The last lookup; getting past it means all 46 children were found.
      id = R.id.tv_watchlist;
      TypefacedTextViewRegular tvWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchlist == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a ViewGroup root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new NavigationBinding((RelativeLayout) rootView, ivAccount, ivBackToHome, ivProfile,
          llAccount, llBack, llBackToHome, llCategoryMain, llChangeLanguage, llContactUs, llDefault,
          llDonation, llHelp, llLive, llLogout, llLogoutall, llMagazine, llPodcast, llPremium,
          llPrivacy, llProfile, llShop, llShorts, llSignInWithTv, llTerms, llWatchList,
          rlNavigationDrawerMenuItemsParent, tvAccount, tvCategpry, tvChangeLanguage, tvDefault,
          tvDonation, tvHelp, tvLive, tvLogout, tvLogoutall, tvMagazine, tvPodcast, tvPremium,
          tvPrivacy, tvShop, tvShorts, tvSigninWithTv, tvTerms, tvUser, tvVersion, tvWatchlist);
    }
    // Turns the int id back into its full resource name so the message identifies the view, e.g.
    // "com.cytarel.faith:id/tv_user". It throws Resources.NotFoundException if the id is not in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view have to catch NullPointerException, whose message
    // carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
