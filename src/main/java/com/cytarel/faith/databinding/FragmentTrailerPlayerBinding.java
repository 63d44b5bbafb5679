/*
 * Declares the data-binding holder for the trailer player layout, which exposes its PlayerView.
 * Every inflate and bind overload routes through ViewDataBinding with the fragment_trailer_player
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.cytarel.faith.R;

public abstract class FragmentTrailerPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView exoPlayerViewVideo;

  /**
   * Protected so only a subclass can build it; the local field count is passed straight to
   * ViewDataBinding.
   */
  protected FragmentTrailerPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView exoPlayerViewVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoPlayerViewVideo = exoPlayerViewVideo;
  }

  @NonNull
  public static FragmentTrailerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers without one reach the same inflateInternal path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentTrailerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrailerPlayerBinding>inflateInternal(inflater, R.layout.fragment_trailer_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrailerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the result stands alone and takes no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentTrailerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding type to return
    // for it.
    return ViewDataBinding.<FragmentTrailerPlayerBinding>inflateInternal(inflater, R.layout.fragment_trailer_player, null, false, component);
  }

  public static FragmentTrailerPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentTrailerPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast back to this class; a view
    // from another layout would not yield this type.
    return (FragmentTrailerPlayerBinding)bind(component, view, R.layout.fragment_trailer_player);
  }
}
