/*
 * Declares the data-binding type for the multiple live fragment layout: twelve public view fields
 * covering the player, toolbar, EPG view and picture-in-picture area. They are set once through
 * the protected constructor. The static inflate and bind methods only pass the layout id to
 * ViewDataBinding and cast the result to this abstract type. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.fenlebex.androidtvprogramguide.genericepg_lib.EPGView;
import com.cytarel.faith.R;

public abstract class MultipleLiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView customSpinner;

  @NonNull
  public final EPGView epg;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FrameLayout flExoplayerParent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RelativeLayout pipLayout;

  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final RelativeLayout rlToolbarAbout;

  @NonNull
  public final LinearLayout rlToolbarMain;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The parameter
   * exoplayerView, with a lower-case p, fills the field exoPlayerView.
   */
  protected MultipleLiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customSpinner, EPGView epg, PlayerView exoplayerView, FrameLayout flExoplayerParent,
      ImageView imageView, MediaRouteButton mediaRouteButton, RelativeLayout pipLayout,
      LinearLayout rlParent, RelativeLayout rlToolbarAbout, LinearLayout rlToolbarMain,
      TextView tvChannelTitle, TextView tvLiveTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSpinner = customSpinner;
    this.epg = epg;
    this.exoPlayerView = exoplayerView;
    this.flExoplayerParent = flExoplayerParent;
    this.imageView = imageView;
    this.mediaRouteButton = mediaRouteButton;
    this.pipLayout = pipLayout;
    this.rlParent = rlParent;
    this.rlToolbarAbout = rlToolbarAbout;
    this.rlToolbarMain = rlToolbarMain;
    this.tvChannelTitle = tvChannelTitle;
    this.tvLiveTitle = tvLiveTitle;
  }

  @NonNull
  public static MultipleLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and forwards to the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal receives a null parent and false, so the root is neither attached nor given
    // parent layout params.
    return ViewDataBinding.<MultipleLiveFragmentBinding>inflateInternal(inflater, R.layout.multiple_live_fragment, null, false, component);
  }

  @NonNull
  public static MultipleLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attachToParent are passed straight through, so attachment here is handled
    // inside inflateInternal rather than by addView.
    return ViewDataBinding.<MultipleLiveFragmentBinding>inflateInternal(inflater, R.layout.multiple_live_fragment, parent, attachToParent, component);
  }

  public static MultipleLiveFragmentBinding bind(@NonNull View view) {
    // For a view that is already inflated; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleLiveFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against the multiple_live_fragment layout id and casts the returned
    // ViewDataBinding to this type.
    return (MultipleLiveFragmentBinding)bind(component, view, R.layout.multiple_live_fragment);
  }
}
