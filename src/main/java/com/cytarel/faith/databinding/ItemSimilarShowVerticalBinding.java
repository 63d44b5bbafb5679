/*
 * Abstract data-binding class for the vertical similar-show item layout. It holds one final
 * reference to each view and the bindable HomeListShow model. The static inflate and bind methods
 * go through ViewDataBinding with the layout id, and the concrete subclass sets the model and
 * refreshes the views.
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
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class ItemSimilarShowVerticalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideoPercentage;

  @NonNull
  public final CardView cvShowParent;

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
  public final TypefacedTextViewLight tvShowRole;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  /**
   * Written only by the subclass's setHomeListShow; getHomeListShow returns this field as it
   * stands.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * _localFieldCount is the number of observable fields tracked. The views arrive in the fixed
   * order the subclass builds them.
   */
  protected ItemSimilarShowVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoPercentage, CardView cvShowParent, ImageView freeVideo,
      ImageView ivThumbnail, FrameLayout llMainLayout, ConstraintLayout llPercentage,
      LinearLayout llPlayImage, ImageView lockIcon, RelativeLayout rlMain, TextView tvDay,
      TypefacedTextViewLight tvShowRole, TypefacedTextViewSemiBold tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoPercentage = clVideoPercentage;
    this.cvShowParent = cvShowParent;
    this.freeVideo = freeVideo;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.llPercentage = llPercentage;
    this.llPlayImage = llPlayImage;
    this.lockIcon = lockIcon;
    this.rlMain = rlMain;
    this.tvDay = tvDay;
    this.tvShowRole = tvShowRole;
    this.tvShowTitle = tvShowTitle;
  }

  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemSimilarShowVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimilarShowVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_similar_show_vertical and returns the binding created for it.
    // With attachToRoot true the view is also added to root.
    return ViewDataBinding.<ItemSimilarShowVerticalBinding>inflateInternal(inflater, R.layout.item_similar_show_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSimilarShowVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimilarShowVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the root view has no parent-supplied layout params until a
    // container adds it.
    return ViewDataBinding.<ItemSimilarShowVerticalBinding>inflateInternal(inflater, R.layout.item_similar_show_vertical, null, false, component);
  }

  @NonNull
  public static ItemSimilarShowVerticalBinding bind(@NonNull View view) {
    // Uses an existing view tree instead of inflating one, and takes the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimilarShowVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind takes the layout id and returns a ViewDataBinding, which is cast to this
    // type. A view from another layout would not match.
    return (ItemSimilarShowVerticalBinding)bind(component, view, R.layout.item_similar_show_vertical);
  }
}
