/*
 * Declares the data-binding holder for the item_mylist layout: thirteen typed view fields and one
 * bindable HomeListShow variable. Every inflate overload routes to ViewDataBinding.inflateInternal
 * with R.layout.item_mylist, and both bind overloads route to ViewDataBinding.bind with the same
 * layout id. Overloads without a component argument use DataBindingUtil.getDefaultComponent(). The
 * variable is read through getHomeListShow, and a concrete subclass supplies the setter.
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
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class ItemMylistBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideoPercentage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final ImageView freeIcon;

  @NonNull
  public final ImageView freeVideo;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final ConstraintLayout llPercentage;

  @NonNull
  public final LinearLayout llPlayImage;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  /**
   * Protected so that the subclass setter can store into it. It stays null until setHomeListShow
   * runs, and getHomeListShow returns it as is.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The view arguments must
   * already be resolved, since they are only assigned here.
   */
  protected ItemMylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoPercentage, ImageView closeIcon, CardView cvShowParent,
      ImageView freeIcon, ImageView freeVideo, ImageView ivThumbnail, FrameLayout llMainLayout,
      ConstraintLayout llPercentage, LinearLayout llPlayImage, ImageView lockIcon,
      RelativeLayout rlMain, TextView tvDay, TypefacedTextViewSemiBold tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoPercentage = clVideoPercentage;
    this.closeIcon = closeIcon;
    this.cvShowParent = cvShowParent;
    this.freeIcon = freeIcon;
    this.freeVideo = freeVideo;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.llPercentage = llPercentage;
    this.llPlayImage = llPlayImage;
    this.lockIcon = lockIcon;
    this.rlMain = rlMain;
    this.tvDay = tvDay;
    this.tvShowTitle = tvShowTitle;
  }

  /**
   * ItemMylistBindingImpl implements this by storing the value in mHomeListShow.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_mylist into root, honouring attachToRoot, and returns
    // the binding typed as ItemMylistBinding.
    return ViewDataBinding.<ItemMylistBinding>inflateInternal(inflater, R.layout.item_mylist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMylistBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, because the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMylistBinding>inflateInternal(inflater, R.layout.item_mylist, null, false, component);
  }

  public static ItemMylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMylistBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding for the given layout id; the cast narrows it
    // to this type.
    return (ItemMylistBinding)bind(component, view, R.layout.item_mylist);
  }
}
