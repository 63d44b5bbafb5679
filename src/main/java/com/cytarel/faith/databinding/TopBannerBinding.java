/*
 * Declares the typed view references for the top_banner layout and its single bindable
 * HomeListShow variable. The concrete class TopBannerBindingImpl resolves the views, passes them
 * to the protected constructor and implements setHomeListShow. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.top_banner. When
 * no binding component is given, they use DataBindingUtil's default component. Instances are
 * therefore obtained through these static methods, and the library picks the concrete class that
 * matches the layout.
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
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class TopBannerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvWatchnow;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final ConstraintLayout rlFeaturedParent;

  @NonNull
  public final RelativeLayout rlMylists;

  @NonNull
  public final RelativeLayout rlWatchAndMylist;

  @NonNull
  public final RelativeLayout rlWatchNows;

  @NonNull
  public final TypefacedTextViewSemiBold tvCategory;

  @NonNull
  public final TypefacedTextViewSemiBold tvCountCurrent;

  @NonNull
  public final TypefacedTextViewSemiBold tvCountTotal;

  @NonNull
  public final TypefacedTextViewRegular tvDuration;

  @NonNull
  public final TextView tvMylists;

  @NonNull
  public final TypefacedTextViewBold tvTitleName;

  @NonNull
  public final TypefacedTextViewBold tvTitleTopName;

  @NonNull
  public final TextView tvWatchNow;

  /**
   * The current data item, which stays null until setHomeListShow runs. TopBannerBindingImpl reads
   * it when binding to fill the title and duration texts, and getHomeListShow returns it
   * unchanged.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * Receives views the subclass has already resolved from the layout. _localFieldCount is the
   * number of observable fields the binding watches; TopBannerBindingImpl passes 0.
   */
  protected TopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvWatchnow, ImageView ivBanner, LinearLayout llIcons, FrameLayout llMainLayout,
      ConstraintLayout rlFeaturedParent, RelativeLayout rlMylists, RelativeLayout rlWatchAndMylist,
      RelativeLayout rlWatchNows, TypefacedTextViewSemiBold tvCategory,
      TypefacedTextViewSemiBold tvCountCurrent, TypefacedTextViewSemiBold tvCountTotal,
      TypefacedTextViewRegular tvDuration, TextView tvMylists, TypefacedTextViewBold tvTitleName,
      TypefacedTextViewBold tvTitleTopName, TextView tvWatchNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvWatchnow = cvWatchnow;
    this.ivBanner = ivBanner;
    this.llIcons = llIcons;
    this.llMainLayout = llMainLayout;
    this.rlFeaturedParent = rlFeaturedParent;
    this.rlMylists = rlMylists;
    this.rlWatchAndMylist = rlWatchAndMylist;
    this.rlWatchNows = rlWatchNows;
    this.tvCategory = tvCategory;
    this.tvCountCurrent = tvCountCurrent;
    this.tvCountTotal = tvCountTotal;
    this.tvDuration = tvDuration;
    this.tvMylists = tvMylists;
    this.tvTitleName = tvTitleName;
    this.tvTitleTopName = tvTitleTopName;
    this.tvWatchNow = tvWatchNow;
  }

  /**
   * In TopBannerBindingImpl this stores the value, marks the variable dirty, notifies property id
   * 1 and requests a rebind.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.top_banner into root as LayoutInflater would and returns
    // the binding the library maps to that layout id. The generic cast assumes that binding is a
    // TopBannerBinding.
    return ViewDataBinding.<TopBannerBinding>inflateInternal(inflater, R.layout.top_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the null root and false attach mean the view gets no parent layout
    // params.
    return ViewDataBinding.<TopBannerBinding>inflateInternal(inflater, R.layout.top_banner, null, false, component);
  }

  @NonNull
  public static TopBannerBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated top_banner layout, since bind looks up
    // the binding by that layout id before the cast.
    return (TopBannerBinding)bind(component, view, R.layout.top_banner);
  }
}
