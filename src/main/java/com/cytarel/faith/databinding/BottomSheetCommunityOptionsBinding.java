/*
 * Binds the community options bottom sheet, giving typed access to a cancel TextView and three
 * layout-and-label pairs for comments, delete and report. inflate creates the tree and passes it
 * to bind. bind searches for the seven children in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws, naming the first missing id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

@SuppressWarnings("unused")
public final class BottomSheetCommunityOptionsBinding implements ViewBinding {
  /**
   * Private root reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Each option has a layout and a TextView bound separately, so a caller can act on the row
   * container or on its label.
   */
  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final TextView commentsOption;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteOption;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TextView reportOption;

  private BottomSheetCommunityOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout commentsLayout,
      @NonNull TextView commentsOption, @NonNull LinearLayout deleteLayout,
      @NonNull TextView deleteOption, @NonNull LinearLayout reportLayout,
      @NonNull TextView reportOption) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.commentsLayout = commentsLayout;
    this.commentsOption = commentsOption;
    this.deleteLayout = deleteLayout;
    this.deleteOption = deleteOption;
    this.reportLayout = reportLayout;
    this.reportOption = reportOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommunityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommunityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and attached by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_community_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommunityOptionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      // The order cancelButton, commentsLayout, commentsOption, deleteLayout, deleteOption,
      // reportLayout, reportOption decides which id is reported when several are absent.
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      // A view found under this id that is not a LinearLayout fails here with ClassCastException,
      // because the generic result is cast to the declared type.
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.commentsOption;
      TextView commentsOption = ViewBindings.findChildViewById(rootView, id);
      if (commentsOption == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.deleteOption;
      TextView deleteOption = ViewBindings.findChildViewById(rootView, id);
      if (deleteOption == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.reportOption;
      TextView reportOption = ViewBindings.findChildViewById(rootView, id);
      if (reportOption == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root of another class fails
      // with ClassCastException, not with the missing-view message.
      return new BottomSheetCommunityOptionsBinding((LinearLayout) rootView, cancelButton,
          commentsLayout, commentsOption, deleteLayout, deleteOption, reportLayout, reportOption);
    }
    // Only reached after a break. Yields e.g. com.cytarel.faith:id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
