/*
 * Declares the typed view references for the top_banner_portrait layout and its single bindable
 * HomeListShow variable. The fields differ from TopBannerBinding: the parent is a RelativeLayout,
 * there is a play card and a top row, and no duration view is exposed. The duration is written to
 * a view that TopBannerPortraitBindingImpl keeps privately. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.top_banner_portrait,
 * using DataBindingUtil's default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class TopBannerPortraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final CardView playCard;

  @NonNull
  public final RelativeLayout rlFeaturedParent;

  @NonNull
  public final TypefacedTextViewSemiBold tvCategory;

  @NonNull
  public final TypefacedTextViewSemiBold tvCountCurrent;

  @NonNull
  public final TypefacedTextViewSemiBold tvCountTotal;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TypefacedTextViewBold tvTitleName;

  @NonNull
  public final TypefacedTextViewBold tvTitleTopName;

  /**
   * The current data item, which stays null until setHomeListShow runs.
   * TopBannerPortraitBindingImpl reads its show name and duration text when binding.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * Receives views already resolved and cast by TopBannerPortraitBindingImpl, which passes 0
   * observable fields.
   */
  protected TopBannerPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, LinearLayout llIcons, FrameLayout llMainLayout, LinearLayout llTop,
      CardView playCard, RelativeLayout rlFeaturedParent, TypefacedTextViewSemiBold tvCategory,
      TypefacedTextViewSemiBold tvCountCurrent, TypefacedTextViewSemiBold tvCountTotal,
      TextView tvPlay, TypefacedTextViewBold tvTitleName,
      TypefacedTextViewBold tvTitleTopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.llIcons = llIcons;
    this.llMainLayout = llMainLayout;
    this.llTop = llTop;
    this.playCard = playCard;
    this.rlFeaturedParent = rlFeaturedParent;
    this.tvCategory = tvCategory;
    this.tvCountCurrent = tvCountCurrent;
    this.tvCountTotal = tvCountTotal;
    this.tvPlay = tvPlay;
    this.tvTitleName = tvTitleName;
    this.tvTitleTopName = tvTitleTopName;
  }

  /**
   * TopBannerPortraitBindingImpl implements this by storing the value, setting dirty bit 0x1 and
   * requesting a rebind.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static TopBannerPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBannerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBannerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.top_banner_portrait and returns the binding the library
    // maps to that layout id.
    return ViewDataBinding.<TopBannerPortraitBinding>inflateInternal(inflater, R.layout.top_banner_portrait, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopBannerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the null root means the view gets no parent layout params.
    return ViewDataBinding.<TopBannerPortraitBinding>inflateInternal(inflater, R.layout.top_banner_portrait, null, false, component);
  }

  @NonNull
  public static TopBannerPortraitBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBannerPortraitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated top_banner_portrait layout, since bind
    // looks up the binding by that layout id.
    return (TopBannerPortraitBinding)bind(component, view, R.layout.top_banner_portrait);
  }
}
