/*
 * Holds the views of the bottomsheet_video_options layout: a LinearLayout root, two LinearLayout
 * option rows for complete and delete, and completeTv, a TextView. Both inflate overloads funnel
 * into bind, which resolves the three views by ID in a fixed order and returns a binding only when
 * all are present.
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

public final class BottomsheetVideoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final LinearLayout optionComplete;

  @NonNull
  public final LinearLayout optionDelete;

  private BottomsheetVideoOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeTv, @NonNull LinearLayout optionComplete,
      @NonNull LinearLayout optionDelete) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.optionComplete = optionComplete;
    this.optionDelete = optionDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetVideoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetVideoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. The add below happens only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_video_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetVideoOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If complete_tv is missing, the method breaks at once with id still set to complete_tv, so
      // optionComplete and optionDelete are not looked up.
      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.optionComplete;
      LinearLayout optionComplete = ViewBindings.findChildViewById(rootView, id);
      if (optionComplete == null) {
        break missingId;
      }

      id = R.id.optionDelete;
      LinearLayout optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) {
        break missingId;
      }

      return new BottomsheetVideoOptionsBinding((LinearLayout) rootView, completeTv, optionComplete,
          optionDelete);
    }
    // Reached only through a break; the NullPointerException carries the resource name of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
