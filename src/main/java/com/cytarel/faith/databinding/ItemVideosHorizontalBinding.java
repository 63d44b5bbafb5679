/*
 * Abstract binding for the horizontal video item layout. It holds eighteen final references to
 * that layout's views and one bindable HomeListShow variable, which a subclass must push into the
 * views through setHomeListShow. Callers get an instance in one of two ways: the inflate overloads
 * inflate R.layout.item_videos_horizontal, and bind wraps a view that is already inflated. Both
 * paths hand off to ViewDataBinding and cast the result to this type. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its component-taking twin, so
 * the two kinds of overload end up in the same code.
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
import com.cytarel.faith.customviews.OutlinedTextView;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public abstract class ItemVideosHorizontalBinding extends ViewDataBinding {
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
  public final LinearLayout llRemoveIcon;

  @NonNull
  public final LinearLayout llScheduleDetails;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TypefacedTextViewBold tvLiveTag;

  @NonNull
  public final OutlinedTextView tvRank;

  @NonNull
  public final TypefacedTextViewRegular tvScheduleStatus;

  @NonNull
  public final TypefacedTextViewRegular tvScheduleTime;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  @NonNull
  public final TypefacedTextViewSemiBold tvVideoShowTitles;

  @Bindable
  protected HomeListShow mHomeListShow;

  /**
   * Only stores the views it is handed, in parameter order. The subclass picks each argument out
   * of its mapped bindings array by slot number, so any change to the parameter order must be
   * matched there. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemVideosHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoPercentage, CardView cvShowParent, ImageView freeVideo,
      ImageView ivThumbnail, FrameLayout llMainLayout, ConstraintLayout llPercentage,
      LinearLayout llPlayImage, LinearLayout llRemoveIcon, LinearLayout llScheduleDetails,
      ImageView lockIcon, RelativeLayout rlMain, TextView tvDay,
      TypefacedTextViewBold tvLiveTag, OutlinedTextView tvRank,
      TypefacedTextViewRegular tvScheduleStatus, TypefacedTextViewRegular tvScheduleTime,
      TypefacedTextViewSemiBold tvShowTitle, TypefacedTextViewSemiBold tvVideoShowTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoPercentage = clVideoPercentage;
    this.cvShowParent = cvShowParent;
    this.freeVideo = freeVideo;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.llPercentage = llPercentage;
    this.llPlayImage = llPlayImage;
    this.llRemoveIcon = llRemoveIcon;
    this.llScheduleDetails = llScheduleDetails;
    this.lockIcon = lockIcon;
    this.rlMain = rlMain;
    this.tvDay = tvDay;
    this.tvLiveTag = tvLiveTag;
    this.tvRank = tvRank;
    this.tvScheduleStatus = tvScheduleStatus;
    this.tvScheduleTime = tvScheduleTime;
    this.tvShowTitle = tvShowTitle;
    this.tvVideoShowTitles = tvVideoShowTitles;
  }

  /**
   * The shown implementation stores the value, sets a dirty flag and requests a rebind. Null is
   * accepted, and the bound title text then becomes null.
   */
  public abstract void setHomeListShow(@Nullable HomeListShow homeListShow);

  @Nullable
  public HomeListShow getHomeListShow() {
    return mHomeListShow;
  }

  @NonNull
  public static ItemVideosHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The root and attachToRoot arguments keep their
    // LayoutInflater meaning: when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideosHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_videos_horizontal and binds it in one step. The cast to this type relies on
    // the layout id being fixed to this layout.
    return ViewDataBinding.<ItemVideosHorizontalBinding>inflateInternal(inflater, R.layout.item_videos_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideosHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideosHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false. The inflated root therefore gets no layout params from a
    // parent and is not attached; the caller must add it to a parent.
    return ViewDataBinding.<ItemVideosHorizontalBinding>inflateInternal(inflater, R.layout.item_videos_horizontal, null, false, component);
  }

  @NonNull
  public static ItemVideosHorizontalBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one; the view should come from
    // item_videos_horizontal.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideosHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the layout id passed alongside the view.
    return (ItemVideosHorizontalBinding)bind(component, view, R.layout.item_videos_horizontal);
  }
}
