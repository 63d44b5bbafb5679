/*
 * Binds the dark_mode_fragment layout, whose CoordinatorLayout root holds the controls for
 * choosing on, off or auto. The root is exposed both through getRoot and as bottomSheetParent, and
 * bind finds thirteen children by id. Callers use inflate, which inflates the layout detached,
 * optionally attaches it and then calls bind, or call bind on an inflated root. bind checks the
 * lookups in a fixed order and throws NullPointerException naming the first missing id, so a
 * returned instance has all fourteen public fields non-null.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class DarkModeFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root view itself, not a looked-up child: bind assigns the same CoordinatorLayout here and
   * to rootView.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetParent;

  @NonNull
  public final ImageView ivCloseBottom;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivTickOff;

  @NonNull
  public final ImageView ivTickOn;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llBtmParent;

  @NonNull
  public final LinearLayout llCloseAccount;

  @NonNull
  public final LinearLayout llOFF;

  @NonNull
  public final LinearLayout llON;

  /**
   * Typed LinearLayout, so the view carrying rl_text must be a LinearLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlText;

  @NonNull
  public final TypefacedTextViewSemiBold tvAuto;

  @NonNull
  public final TypefacedTextViewSemiBold tvOff;

  @NonNull
  public final TypefacedTextViewSemiBold tvOn;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private DarkModeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetParent, @NonNull ImageView ivCloseBottom,
      @NonNull ImageView ivTick, @NonNull ImageView ivTickOff, @NonNull ImageView ivTickOn,
      @NonNull LinearLayout llAuto, @NonNull LinearLayout llBtmParent,
      @NonNull LinearLayout llCloseAccount, @NonNull LinearLayout llOFF, @NonNull LinearLayout llON,
      @NonNull LinearLayout rlText, @NonNull TypefacedTextViewSemiBold tvAuto,
      @NonNull TypefacedTextViewSemiBold tvOff, @NonNull TypefacedTextViewSemiBold tvOn) {
    this.rootView = rootView;
    this.bottomSheetParent = bottomSheetParent;
    this.ivCloseBottom = ivCloseBottom;
    this.ivTick = ivTick;
    this.ivTickOff = ivTickOff;
    this.ivTickOn = ivTickOn;
    this.llAuto = llAuto;
    this.llBtmParent = llBtmParent;
    this.llCloseAccount = llCloseAccount;
    this.llOFF = llOFF;
    this.llON = llON;
    this.rlText = rlText;
    this.tvAuto = tvAuto;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater hands back the layout root, which bind needs.
    // Adding it to the parent happens below and fails if parent is null.
    View root = inflater.inflate(R.layout.dark_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkModeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // A cast, not a lookup: it does not set id, and it throws ClassCastException if the root is
      // not a CoordinatorLayout.
      CoordinatorLayout bottomSheetParent = (CoordinatorLayout) rootView;

      // The ids mix snake_case and camelCase. For ivCloseBottom, llBtmParent, llCloseAccount and
      // rlText the id differs from the field name, so look up by the id written here, not the
      // field.
      id = R.id.iv_close_bottom;
      ImageView ivCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottom == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.ivTickOff;
      ImageView ivTickOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTickOff == null) {
        break missingId;
      }

      id = R.id.ivTickOn;
      ImageView ivTickOn = ViewBindings.findChildViewById(rootView, id);
      if (ivTickOn == null) {
        break missingId;
      }

      id = R.id.llAuto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_btm_parent;
      LinearLayout llBtmParent = ViewBindings.findChildViewById(rootView, id);
      if (llBtmParent == null) {
        break missingId;
      }

      id = R.id.ll_close_account;
      LinearLayout llCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCloseAccount == null) {
        break missingId;
      }

      id = R.id.llOFF;
      LinearLayout llOFF = ViewBindings.findChildViewById(rootView, id);
      if (llOFF == null) {
        break missingId;
      }

      id = R.id.llON;
      LinearLayout llON = ViewBindings.findChildViewById(rootView, id);
      if (llON == null) {
        break missingId;
      }

      id = R.id.rl_text;
      LinearLayout rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TypefacedTextViewSemiBold tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvOff;
      TypefacedTextViewSemiBold tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tvOn;
      TypefacedTextViewSemiBold tvOn = ViewBindings.findChildViewById(rootView, id);
      if (tvOn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. For example, if only llOFF is missing,
      // the nine earlier lookups pass, the break happens with id set to R.id.llOFF, and llON
      // through tvOn are never checked.
      return new DarkModeFragmentBinding((CoordinatorLayout) rootView, bottomSheetParent,
          ivCloseBottom, ivTick, ivTickOff, ivTickOn, llAuto, llBtmParent, llCloseAccount, llOFF,
          llON, rlText, tvAuto, tvOff, tvOn);
    }
    // getResourceName gives the package:type/name form of the failing id for the message. An id
    // that cannot be resolved makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
