/*
 * Binds custom_bottom_sheet, a RelativeLayout with a semi-bold title, the RecyclerView
 * rvSeasonTitle and a line view, to typed fields. Inflate builds the tree and delegates to bind,
 * which finds each child by id in order and either constructs the binding or throws naming the
 * first missing id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class CustomBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypefacedTextViewSemiBold customTitle;

  @NonNull
  public final RecyclerView rvSeasonTitle;

  /**
   * Held as a plain View, so only View methods apply, and its lookup accepts any view class
   * carrying the vw_line id.
   */
  @NonNull
  public final View vwLine;

  private CustomBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefacedTextViewSemiBold customTitle, @NonNull RecyclerView rvSeasonTitle,
      @NonNull View vwLine) {
    this.rootView = rootView;
    this.customTitle = customTitle;
    this.rvSeasonTitle = rvSeasonTitle;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the RelativeLayout root rather than the
    // parent; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order is custom_title, rv_seasonTitle, vw_line, so a tree missing both rv_seasonTitle
    // and vw_line reports only rv_seasonTitle.
    missingId: {
      id = R.id.custom_title;
      TypefacedTextViewSemiBold customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.rv_seasonTitle;
      RecyclerView rvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasonTitle == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      return new CustomBottomSheetBinding((RelativeLayout) rootView, customTitle, rvSeasonTitle,
          vwLine);
    }
    // Reached only after a break; the resource name makes the message readable instead of showing
    // a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
