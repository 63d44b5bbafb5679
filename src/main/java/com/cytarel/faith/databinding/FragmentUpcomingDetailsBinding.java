/*
 * Gives final, typed references to eleven views of fragment_upcoming_details, assigned once by the
 * protected constructor and never changed. Callers get an instance only from the static inflate
 * and bind methods, which pass R.layout.fragment_upcoming_details and a binding component to
 * ViewDataBinding. The mapper then builds the concrete subclass, which hands the views to the
 * constructor in parameter order.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.gujun.android.taggroup.TagGroup;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

/**
 * Base binding for fragment_upcoming_details; FragmentUpcomingDetailsBindingImpl wires the views.
 */
public abstract class FragmentUpcomingDetailsBinding extends ViewDataBinding {
  /**
   * Field types are the casts the subclass applies, so changing a view's class in the layout means
   * changing the field, the constructor parameter and the cast together, or construction throws a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout endedEventPrompt;

  @NonNull
  public final ImageView ivBackShow;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TagGroup subscriptionListingTag;

  @NonNull
  public final TypefacedTextViewRegular tvDescription;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  @NonNull
  public final TypefacedTextViewSemiBold tvOkEnded;

  @NonNull
  public final TypefacedTextViewSemiBold tvScheduleTime;

  @NonNull
  public final TypefacedTextViewBold tvShow;

  @NonNull
  public final TypefacedTextViewSemiBold tvSubscribe;

  /**
   * Parameters are positional and stored unchanged. Swapping two views of the same type, such as
   * ivBackShow and ivShow, still compiles but points each field at the other view.
   */
  protected FragmentUpcomingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout endedEventPrompt,
      ImageView ivBackShow,
      ImageView ivShow,
      LinearLayout llError,
      TagGroup subscriptionListingTag,
      TypefacedTextViewRegular tvDescription,
      TypefacedTextViewRegular tvMsg,
      TypefacedTextViewSemiBold tvOkEnded,
      TypefacedTextViewSemiBold tvScheduleTime,
      TypefacedTextViewBold tvShow,
      TypefacedTextViewSemiBold tvSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endedEventPrompt = endedEventPrompt;
    this.ivBackShow = ivBackShow;
    this.ivShow = ivShow;
    this.llError = llError;
    this.subscriptionListingTag = subscriptionListingTag;
    this.tvDescription = tvDescription;
    this.tvMsg = tvMsg;
    this.tvOkEnded = tvOkEnded;
    this.tvScheduleTime = tvScheduleTime;
    this.tvShow = tvShow;
    this.tvSubscribe = tvSubscribe;
  }

  /**
   * With attachToRoot false, root only lends layout params to the inflated root element. With
   * true, the view is added to root before the binding returns.
   */
  @NonNull
  public static FragmentUpcomingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpcomingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller supply its own component; every inflate form resolves
    // to inflateInternal with this layout id.
    return ViewDataBinding.<FragmentUpcomingDetailsBinding>inflateInternal(inflater, R.layout.fragment_upcoming_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpcomingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpcomingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpcomingDetailsBinding>inflateInternal(inflater, R.layout.fragment_upcoming_details, null, false, component);
  }

  /**
   * Builds a binding over an existing view tree rather than inflating one; the tree must come from
   * fragment_upcoming_details for the cast in the two-argument bind to hold.
   */
  public static FragmentUpcomingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpcomingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpcomingDetailsBinding)bind(component, view, R.layout.fragment_upcoming_details);
  }
}
