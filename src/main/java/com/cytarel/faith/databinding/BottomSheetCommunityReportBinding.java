/*
 * Binds the community report bottom sheet, giving typed access to three reason radio buttons, the
 * RadioGroup around them, and cancel and submit TextViews. inflate builds the tree and hands it to
 * bind. bind looks up the six children in order and builds the binding only when all exist. A
 * missing child stops bind with a NullPointerException naming its resource id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

@SuppressWarnings("unused")
public final class BottomSheetCommunityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelReportButton;

  /**
   * The three radio buttons are bound individually as well as through reportReasonGroup, so a
   * caller can read or set a single reason directly.
   */
  @NonNull
  public final RadioButton radioOffensive;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioButton radioSpam;

  /**
   * The group of the reason buttons, useful for reading which one is checked in a single call.
   */
  @NonNull
  public final RadioGroup reportReasonGroup;

  @NonNull
  public final TextView submitReportButton;

  private BottomSheetCommunityReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelReportButton, @NonNull RadioButton radioOffensive,
      @NonNull RadioButton radioOther, @NonNull RadioButton radioSpam,
      @NonNull RadioGroup reportReasonGroup, @NonNull TextView submitReportButton) {
    this.rootView = rootView;
    this.cancelReportButton = cancelReportButton;
    this.radioOffensive = radioOffensive;
    this.radioOther = radioOther;
    this.radioSpam = radioSpam;
    this.reportReasonGroup = reportReasonGroup;
    this.submitReportButton = submitReportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommunityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommunityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bottom_sheet_community_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommunityReportBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error after a break names that view.
    int id;
    missingId: {
      id = R.id.cancelReportButton;
      TextView cancelReportButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelReportButton == null) {
        break missingId;
      }

      // The radio buttons are checked before their group, so a layout without the group but with
      // all buttons reports reportReasonGroup only after the three buttons pass.
      id = R.id.radioOffensive;
      RadioButton radioOffensive = ViewBindings.findChildViewById(rootView, id);
      if (radioOffensive == null) {
        break missingId;
      }

      id = R.id.radioOther;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radioSpam;
      RadioButton radioSpam = ViewBindings.findChildViewById(rootView, id);
      if (radioSpam == null) {
        break missingId;
      }

      id = R.id.reportReasonGroup;
      RadioGroup reportReasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonGroup == null) {
        break missingId;
      }

      id = R.id.submitReportButton;
      TextView submitReportButton = ViewBindings.findChildViewById(rootView, id);
      if (submitReportButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast comes last, so a root
      // of another class throws ClassCastException here.
      return new BottomSheetCommunityReportBinding((LinearLayout) rootView, cancelReportButton,
          radioOffensive, radioOther, radioSpam, reportReasonGroup, submitReportButton);
    }
    // The message gives the full resource name, e.g. com.cytarel.faith:id/radioSpam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
