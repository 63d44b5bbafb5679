/*
 * Binds the custom_spinner_item layout. It exposes the LinearLayout root twice, through getRoot
 * and as text1, along with one TypefacedTextViewSemiBold found by id. Callers either inflate
 * through inflate, which may attach the result to a parent, or hand an inflated root to bind.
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
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself, so text1 and getRoot() return the same
   * view.
   */
  @NonNull
  public final LinearLayout text1;

  @NonNull
  public final TypefacedTextViewSemiBold tvSeasonItem;

  private CustomSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout text1,
      @NonNull TypefacedTextViewSemiBold tvSeasonItem) {
    this.rootView = rootView;
    this.text1 = text1;
    this.tvSeasonItem = tvSeasonItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the tvSeasonItem lookup can break out, so the thrown message can only name that id.
    missingId: {
      // A cast, not a lookup: it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout text1 = (LinearLayout) rootView;

      id = R.id.tvSeasonItem;
      TypefacedTextViewSemiBold tvSeasonItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonItem == null) {
        break missingId;
      }

      return new CustomSpinnerItemBinding((LinearLayout) rootView, text1, tvSeasonItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
