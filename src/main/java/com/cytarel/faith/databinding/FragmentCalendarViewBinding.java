/*
 * Declares typed references to the views of the calendar layout for the data binding library. The
 * class is abstract: a concrete instance comes from ViewDataBinding.inflateInternal or bind, which
 * work from R.layout.fragment_calendar_view and fill these fields through the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones take the component explicitly.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarel.faith.R;
import com.kizitonwose.calendar.view.CalendarView;

public abstract class FragmentCalendarViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final LinearLayout addVideoButton;

  @NonNull
  public final TextView addVideoText;

  /**
   * CalendarView comes from the kizitonwose calendar library and is stored as found in the layout.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView monthNameTv;

  @NonNull
  public final NestedScrollView nsvCalendarParent;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView todayTitle;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores each view; a subclass must supply the views in this parameter
   * order.
   */
  protected FragmentCalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, LinearLayout addVideoButton, TextView addVideoText,
      CalendarView calendarView, ImageView leftArrow, TextView monthNameTv,
      NestedScrollView nsvCalendarParent, ImageView rightArrow, TextView todayTitle,
      RecyclerView videoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.addVideoButton = addVideoButton;
    this.addVideoText = addVideoText;
    this.calendarView = calendarView;
    this.leftArrow = leftArrow;
    this.monthNameTv = monthNameTv;
    this.nsvCalendarParent = nsvCalendarParent;
    this.rightArrow = rightArrow;
    this.todayTitle = todayTitle;
    this.videoRecyclerView = videoRecyclerView;
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, attaching to
    // parent only when attachToParent is true.
    return ViewDataBinding.<FragmentCalendarViewBinding>inflateInternal(inflater, R.layout.fragment_calendar_view, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the result is a standalone view tree.
    return ViewDataBinding.<FragmentCalendarViewBinding>inflateInternal(inflater, R.layout.fragment_calendar_view, null, false, component);
  }

  @NonNull
  public static FragmentCalendarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for this layout id around the given view, and the
    // result is cast to this type, so the view should come from this layout.
    return (FragmentCalendarViewBinding)bind(component, view, R.layout.fragment_calendar_view);
  }
}
