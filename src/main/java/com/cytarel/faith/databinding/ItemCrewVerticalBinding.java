/*
 * Declares the view fields and the inflate and bind entry points for the vertical crew item
 * layout, and leaves the HomeListShow setter to a concrete subclass. Every overload funnels into
 * inflateInternal or ViewDataBinding.bind with the item_crew_vertical layout. Overloads called
 * without a component use the default binding component.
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

public abstract class ItemCrewVerticalBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final TypefacedTextViewLight tvShowRole;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  /**
   * Holds the model last passed to setHomeListShow, and getHomeListShow returns it as stored.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the superclass how
   * many observable fields it must track.
   */
  protected ItemCrewVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout rlMain, TypefacedTextViewLight tvShowRole,
      TypefacedTextViewSemiBold tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.rlMain = rlMain;
    this.tvShowRole = tvShowRole;
    this.tvShowTitle = tvShowTitle;
  }

  /**
   * Each subclass decides whether setting the model schedules any view update.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemCrewVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and false for attach, so the
    // returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCrewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCrewVerticalBinding>inflateInternal(inflater, R.layout.item_crew_vertical, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCrewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCrewVerticalBinding>inflateInternal(inflater, R.layout.item_crew_vertical, null, false, component);
  }

  @NonNull
  public static ItemCrewVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCrewVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and the cast assumes that view tree came from
    // item_crew_vertical.
    return (ItemCrewVerticalBinding)bind(component, view, R.layout.item_crew_vertical);
  }
}
