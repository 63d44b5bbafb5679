/*
 * Binds the comment report bottom sheet layout and exposes only its root LinearLayout, since no
 * child views are looked up. Both inflate overloads end in bind, which has no id lookups and so
 * can never report a missing view.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytarel.faith.R;

@SuppressWarnings("unused")
public final class BottomSheetCommentreportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSheetCommentreportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommentreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommentreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, as the attach is done by hand.
    View root = inflater.inflate(R.layout.bottom_sheet_commentreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommentreportBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView instead of producing a binding
    // around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new BottomSheetCommentreportBinding((LinearLayout) rootView);
  }
}
