/*
 * Declares the typed view fields of the dialog_schedule_details layout and the static entry points
 * that create or attach a data-binding object for it. Every inflate and bind overload funnels into
 * the inherited ViewDataBinding helpers with this layout's ID, and the data-binding runtime picks
 * the concrete subclass from that ID. The fields are filled once, by the subclass constructor,
 * from the views it collects. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;

/**
 * Abstract so that the layout's fields and factories live here while a subclass such as
 * DialogScheduleDetailsBindingImpl supplies the lookup and binding work.
 */
public abstract class DialogScheduleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llDateDetails;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final ScrollView svDetails;

  @NonNull
  public final TypefacedTextViewLight tvItemDate;

  @NonNull
  public final TypefacedTextViewLight tvItemDescription;

  @NonNull
  public final TypefacedTextViewLight tvItemTime;

  @NonNull
  public final TypefacedTextViewBold tvItemTitle;

  @NonNull
  public final View vwTop;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding;
   * the shown subclass passes 0. The view arguments arrive already cast and are stored once in
   * final fields.
   */
  protected DialogScheduleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, LinearLayout llDateDetails, RelativeLayout rlDetails, ScrollView svDetails,
      TypefacedTextViewLight tvItemDate, TypefacedTextViewLight tvItemDescription,
      TypefacedTextViewLight tvItemTime, TypefacedTextViewBold tvItemTitle, View vwTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.llDateDetails = llDateDetails;
    this.rlDetails = rlDetails;
    this.svDetails = svDetails;
    this.tvItemDate = tvItemDate;
    this.tvItemDescription = tvItemDescription;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.vwTop = vwTop;
  }

  @NonNull
  public static DialogScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component, so most callers
    // never pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogScheduleDetailsBinding>inflateInternal(inflater, R.layout.dialog_schedule_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied and the
    // caller must add the root to a hierarchy itself.
    return ViewDataBinding.<DialogScheduleDetailsBinding>inflateInternal(inflater, R.layout.dialog_schedule_details, null, false, component);
  }

  @NonNull
  public static DialogScheduleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScheduleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind resolves the binding for this view using this layout's ID;
    // the cast narrows its general result to this type.
    return (DialogScheduleDetailsBinding)bind(component, view, R.layout.dialog_schedule_details);
  }
}
