/*
 * Declares the data-binding type for the item_cast_vertical layout. It holds four view references,
 * including a Guideline, and one bindable HomeListShow variable. As in the horizontal variant,
 * inflate and bind pass the layout id to ViewDataBinding, which returns the concrete subclass.
 * Overloads without a component argument supply DataBindingUtil's default component. The abstract
 * setter leaves storing the show to the subclass, and getHomeListShow reads it back.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class ItemCastVerticalBinding extends ViewDataBinding {
  /**
   * Takes part in the ConstraintLayout's layout only; no text or data is applied to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final TypefacedTextViewLight tvShowRole;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  /**
   * Written by the subclass setter and returned by getHomeListShow; it stays null until a show is
   * set.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
   * tracking from it.
   */
  protected ItemCastVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout rlMain, TypefacedTextViewLight tvShowRole,
      TypefacedTextViewSemiBold tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.rlMain = rlMain;
    this.tvShowRole = tvShowRole;
    this.tvShowTitle = tvShowTitle;
  }

  /**
   * Implementations decide whether storing a show also refreshes the views.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemCastVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form so that every inflate path reaches inflateInternal with
    // a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCastVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the concrete binding by this layout id, so the inflated layout must
    // be item_cast_vertical.
    return ViewDataBinding.<ItemCastVerticalBinding>inflateInternal(inflater, R.layout.item_cast_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCastVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCastVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCastVerticalBinding>inflateInternal(inflater, R.layout.item_cast_vertical, null, false, component);
  }

  @NonNull
  public static ItemCastVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCastVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by layout id, so view must be the root of an inflated
    // item_cast_vertical layout.
    return (ItemCastVerticalBinding)bind(component, view, R.layout.item_cast_vertical);
  }
}
