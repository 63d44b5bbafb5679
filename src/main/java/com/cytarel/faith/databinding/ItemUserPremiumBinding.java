/*
 * View binding for the premium-subscription row. The root LinearLayout also serves as llSubs, and
 * bind looks up five required children by id in order. inflate creates the view without attaching,
 * adds it to the parent if asked, and passes it to bind. The first child that is not found ends
 * the lookup and leads to a NullPointerException with that child's resource name.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class ItemUserPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubs;

  @NonNull
  public final TypefacedTextViewBold tvSubsName;

  @NonNull
  public final TypefacedTextViewBold tvSubsPrice;

  @NonNull
  public final TypefacedTextViewBold tvSubsType;

  @NonNull
  public final TypefacedTextViewRegular tvSubsValidDate;

  @NonNull
  public final View vwLine;

  private ItemUserPremiumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSubs,
      @NonNull TypefacedTextViewBold tvSubsName, @NonNull TypefacedTextViewBold tvSubsPrice,
      @NonNull TypefacedTextViewBold tvSubsType,
      @NonNull TypefacedTextViewRegular tvSubsValidDate, @NonNull View vwLine) {
    this.rootView = rootView;
    this.llSubs = llSubs;
    this.tvSubsName = tvSubsName;
    this.tvSubsPrice = tvSubsPrice;
    this.tvSubsType = tvSubsType;
    this.tvSubsValidDate = tvSubsValidDate;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this call returns the item view, not the parent.
    View root = inflater.inflate(R.layout.item_user_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPremiumBinding bind(@NonNull View rootView) {
    // The root itself becomes llSubs, so it must be a LinearLayout.
    LinearLayout llSubs = (LinearLayout) rootView;

    // After any break, id is the first id that failed, because it is set just before each lookup.
    int id;
    missingId: {
      id = R.id.tv_subs_name;
      TypefacedTextViewBold tvSubsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsName == null) {
        break missingId;
      }

      id = R.id.tv_subs_price;
      TypefacedTextViewBold tvSubsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsPrice == null) {
        break missingId;
      }

      id = R.id.tv_subs_type;
      TypefacedTextViewBold tvSubsType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsType == null) {
        break missingId;
      }

      id = R.id.tv_subs_valid_date;
      TypefacedTextViewRegular tvSubsValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsValidDate == null) {
        break missingId;
      }

      // Any view type is accepted here, since the field is a plain View.
      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      return new ItemUserPremiumBinding((LinearLayout) rootView, llSubs, tvSubsName, tvSubsPrice,
          tvSubsType, tvSubsValidDate, vwLine);
    }
    // Looks up the resource name for the failed id so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
