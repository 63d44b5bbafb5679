/*
 * Declares the data-binding type for the item_cast_horizontal layout: three view references and
 * one bindable HomeListShow variable. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the concrete subclass. Overloads without a component argument
 * fill in DataBindingUtil's default component. The subclass writes the protected show field
 * through the abstract setter, and the getter here reads it back.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class ItemCastHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlMain;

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

  protected ItemCastHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlMain, TypefacedTextViewLight tvShowRole,
      TypefacedTextViewSemiBold tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMain = rlMain;
    this.tvShowRole = tvShowRole;
    this.tvShowTitle = tvShowTitle;
  }

  /**
   * Implementations store the value in mHomeListShow and decide whether and how the views are
   * refreshed.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemCastHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form so that every inflate path reaches inflateInternal with
    // a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCastHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding by this layout id, so the inflated layout must be
    // item_cast_horizontal.
    return ViewDataBinding.<ItemCastHorizontalBinding>inflateInternal(inflater, R.layout.item_cast_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCastHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCastHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCastHorizontalBinding>inflateInternal(inflater, R.layout.item_cast_horizontal, null, false, component);
  }

  @NonNull
  public static ItemCastHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCastHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by layout id, so view must be the root of an inflated
    // item_cast_horizontal layout.
    return (ItemCastHorizontalBinding)bind(component, view, R.layout.item_cast_horizontal);
  }
}
