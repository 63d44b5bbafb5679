/*
 * Abstract binding for the vertical video item layout. It holds final references to twelve of the
 * layout's views and a bindable Shows variable that subclasses set through setShows. Instances
 * come from the inflate overloads, which inflate R.layout.item_videos_vertical, or from bind on a
 * view already inflated from that layout. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin hands the work to
 * ViewDataBinding and casts the result to this type.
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
import com.cytarel.faith.models.Shows;

public abstract class ItemVideosVerticalBinding extends ViewDataBinding {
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
   * Holds the last Shows given to setShows, and may be null; getShows returns it unchanged.
   */
  @Bindable
  protected Shows mShows;

  /**
   * Assigns each view in parameter order. The subclass fills these arguments from fixed slots of
   * its bindings array, so reordering the parameters means reordering the casts there too.
   */
  protected ItemVideosVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * The shown implementation stores the value so that getShows can return it.
   */
  public abstract void setShows(@Nullable Shows shows);

  @Nullable
  public Shows getShows() {
    return mShows;
  }

  @NonNull
  public static ItemVideosVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, the inflated view is added
    // to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideosVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this type relies on R.layout.item_videos_vertical being the layout inflated.
    return ViewDataBinding.<ItemVideosVerticalBinding>inflateInternal(inflater, R.layout.item_videos_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideosVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideosVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is unattached and has no parent layout
    // params.
    return ViewDataBinding.<ItemVideosVerticalBinding>inflateInternal(inflater, R.layout.item_videos_vertical, null, false, component);
  }

  @NonNull
  public static ItemVideosVerticalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_videos_vertical instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideosVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view tells ViewDataBinding which binding class to produce for
    // the cast.
    return (ItemVideosVerticalBinding)bind(component, view, R.layout.item_videos_vertical);
  }
}
