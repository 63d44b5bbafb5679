/*
 * Wraps the report bottom-sheet layout, a LinearLayout root holding three TypefacedTextViewRegular
 * children, so callers reach those views through fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by id once and builds the immutable holder;
 * getRoot then returns that same root view.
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
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class FragmentReportBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextViewRegular tvCancel;

  @NonNull
  public final TypefacedTextViewRegular tvCopies;

  @NonNull
  public final TypefacedTextViewRegular tvReport;

  private FragmentReportBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextViewRegular tvCancel, @NonNull TypefacedTextViewRegular tvCopies,
      @NonNull TypefacedTextViewRegular tvReport) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCopies = tvCopies;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so the root receives the parent's layout params, but always with
    // attach false; attaching is done by hand below, so bind gets the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_report_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TypefacedTextViewRegular tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copies;
      TypefacedTextViewRegular tvCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCopies == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TypefacedTextViewRegular tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new FragmentReportBottomSheetBinding((LinearLayout) rootView, tvCancel, tvCopies,
          tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
