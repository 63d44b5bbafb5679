/*
 * Binds the calendar_day_layout layout: a LinearLayout root holding a day label, a dot view, a
 * diagonal cross image and a selected-background view. inflate creates the tree and bind resolves
 * its children. bind succeeds only when all four searched views are found, and throws otherwise.
 * dayLayout is not searched for but taken from the root, so it and getRoot return the same
 * LinearLayout.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast of their own.
   */
  @NonNull
  public final View calendarDayDot;

  @NonNull
  public final TextView calendarDayText;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final ImageView diagonalCross;

  @NonNull
  public final View selectedBackground;

  private CalendarDayLayoutBinding(@NonNull LinearLayout rootView, @NonNull View calendarDayDot,
      @NonNull TextView calendarDayText, @NonNull LinearLayout dayLayout,
      @NonNull ImageView diagonalCross, @NonNull View selectedBackground) {
    this.rootView = rootView;
    this.calendarDayDot = calendarDayDot;
    this.calendarDayText = calendarDayText;
    this.dayLayout = dayLayout;
    this.diagonalCross = diagonalCross;
    this.selectedBackground = selectedBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarDayDot;
      View calendarDayDot = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayDot == null) {
        break missingId;
      }

      id = R.id.calendarDayText;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      // Cast rather than searched, and placed between lookups. If the root is not a LinearLayout,
      // this throws ClassCastException before diagonalCross is looked up, rather than the
      // NullPointerException used for absent children.
      LinearLayout dayLayout = (LinearLayout) rootView;

      id = R.id.diagonalCross;
      ImageView diagonalCross = ViewBindings.findChildViewById(rootView, id);
      if (diagonalCross == null) {
        break missingId;
      }

      id = R.id.selectedBackground;
      View selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      return new CalendarDayLayoutBinding((LinearLayout) rootView, calendarDayDot, calendarDayText,
          dayLayout, diagonalCross, selectedBackground);
    }
    // id holds the ID being searched when a lookup came back null, for example diagonalCross when
    // only the cross image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
