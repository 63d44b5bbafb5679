/*
 * Declares the data-binding type for the item_similar_show_horizontal layout. It holds twelve
 * views, among them a CardView parent, the thumbnail, lock and free icons, a live tag, a title and
 * a day label, plus a bindable homeListShow variable. The static inflate and bind methods hand off
 * to ViewDataBinding, which builds the concrete subclass for this layout id and passes in the
 * views it finds. Subclasses implement setHomeListShow, and getHomeListShow returns the stored
 * value.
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
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class ItemSimilarShowHorizontalBinding extends ViewDataBinding {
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
  public final TypefacedTextViewBold tvLiveTag;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  /**
   * Set only through the subclass's setHomeListShow. It stays null until then, and getHomeListShow
   * returns it unchanged.
   */
  @Bindable
  protected HomeListShow mHomeListShow;

  protected ItemSimilarShowHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clVideoPercentage, CardView cvShowParent,
      ImageView freeVideo, ImageView ivThumbnail, FrameLayout llMainLayout,
      ConstraintLayout llPercentage, LinearLayout llPlayImage, ImageView lockIcon,
      RelativeLayout rlMain, TextView tvDay, TypefacedTextViewBold tvLiveTag,
      TypefacedTextViewSemiBold tvShowTitle) {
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
    this.tvLiveTag = tvLiveTag;
    this.tvShowTitle = tvShowTitle;
  }

  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemSimilarShowHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, then follows the same path as the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimilarShowHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to create, so the result is always
    // of this type for this layout.
    return ViewDataBinding.<ItemSimilarShowHorizontalBinding>inflateInternal(inflater, R.layout.item_similar_show_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSimilarShowHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it leads to the version that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimilarShowHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attach set to false, so the returned root is not in any hierarchy
    // and has no parent layout params.
    return ViewDataBinding.<ItemSimilarShowHorizontalBinding>inflateInternal(inflater, R.layout.item_similar_show_horizontal, null, false, component);
  }

  @NonNull
  public static ItemSimilarShowHorizontalBinding bind(@NonNull View view) {
    // Uses the default component, so callers holding an already-inflated view need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimilarShowHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from item_similar_show_horizontal, because that
    // layout id decides which binding class bind creates.
    return (ItemSimilarShowHorizontalBinding)bind(component, view, R.layout.item_similar_show_horizontal);
  }
}
