/*
 * Declares a data-binding class for one horizontal crew or show item in
 * R.layout.item_crew_horizontal, with its child views and a bindable HomeListShow variable. The
 * class is abstract: every inflate and bind overload delegates to ViewDataBinding, which creates
 * the concrete instance for the layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The HomeListShow value is read through getHomeListShow
 * and written through the abstract setHomeListShow.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

/**
 * Unlike a plain view binding, this class extends ViewDataBinding, so instances are created
 * through ViewDataBinding's layout-keyed factory methods and not through a constructor call.
 */
public abstract class ItemCrewHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideoPercentage;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final ImageView freeIcon;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final ConstraintLayout llPercentage;

  @NonNull
  public final LinearLayout llPlayImage;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TypefacedTextViewBold tvLiveTag;

  @NonNull
  public final TypefacedTextViewLight tvShowRole;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * Protected, so only subclasses construct it. _localFieldCount is handed straight to
   * ViewDataBinding together with the binding component and root.
   */
  protected ItemCrewHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoPercentage, CardView cvShowParent, ImageView freeIcon,
      ImageView ivThumbnail, FrameLayout llMainLayout, ConstraintLayout llPercentage,
      LinearLayout llPlayImage, RelativeLayout rlMain, TextView tvDay,
      TypefacedTextViewBold tvLiveTag, TypefacedTextViewLight tvShowRole,
      TypefacedTextViewSemiBold tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoPercentage = clVideoPercentage;
    this.cvShowParent = cvShowParent;
    this.freeIcon = freeIcon;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.llPercentage = llPercentage;
    this.llPlayImage = llPlayImage;
    this.rlMain = rlMain;
    this.tvDay = tvDay;
    this.tvLiveTag = tvLiveTag;
    this.tvShowRole = tvShowRole;
    this.tvShowTitle = tvShowTitle;
  }

  /**
   * Abstract here, so the concrete binding that inflate and bind return provides the behaviour of
   * setting the HomeListShow.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    // Returns mHomeListShow as currently stored, which can be null.
    return mHomeListShow;
  }

  @NonNull
  public static ItemCrewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this delegates to the Object-component overload, which inflates with a
    // null root and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCrewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCrewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for it, cast to this type
    // through the explicit type argument.
    return ViewDataBinding.<ItemCrewHorizontalBinding>inflateInternal(inflater, R.layout.item_crew_horizontal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCrewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the returned binding's root is not attached to any parent.
    return ViewDataBinding.<ItemCrewHorizontalBinding>inflateInternal(inflater, R.layout.item_crew_horizontal, null, false, component);
  }

  @NonNull
  public static ItemCrewHorizontalBinding bind(@NonNull View view) {
    // Uses the default component, matching the non-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCrewHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id. The result is cast, so a view
    // that was not inflated from item_crew_horizontal does not yield a usable instance of this
    // type.
    return (ItemCrewHorizontalBinding)bind(component, view, R.layout.item_crew_horizontal);
  }
}
