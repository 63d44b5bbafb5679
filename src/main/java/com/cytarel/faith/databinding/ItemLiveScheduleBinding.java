/*
 * Wraps an item_live_schedule layout, a CardView root holding three text views, and exposes those
 * three as fields. inflate builds the tree and passes it to bind, which looks the views up by id
 * in field order and constructs the binding only after all three are found.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemLiveScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNextLabel;

  @NonNull
  public final TextView tvScheduleItemTime;

  @NonNull
  public final TypefacedTextViewSemiBold tvScheduleTitle;

  private ItemLiveScheduleBinding(@NonNull CardView rootView, @NonNull TextView tvNextLabel,
      @NonNull TextView tvScheduleItemTime, @NonNull TypefacedTextViewSemiBold tvScheduleTitle) {
    this.rootView = rootView;
    this.tvNextLabel = tvNextLabel;
    this.tvScheduleItemTime = tvScheduleItemTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater create layout params for that
    // container. addView then attaches the root, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out past the return. For example, a layout lacking only
    // tv_schedule_item_time leaves id set to that id, so the exception names it rather than
    // tv_next_label, which was found.
    missingId: {
      id = R.id.tv_next_label;
      TextView tvNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLabel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_item_time;
      TextView tvScheduleItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TypefacedTextViewSemiBold tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // The CardView cast happens last, so a root of another class fails with ClassCastException
      // only after all three lookups succeed.
      return new ItemLiveScheduleBinding((CardView) rootView, tvNextLabel, tvScheduleItemTime,
          tvScheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
