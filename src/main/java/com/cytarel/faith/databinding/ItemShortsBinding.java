/*
 * Declares the data-binding type for the item_shorts layout: twelve view fields plus a bindable
 * shortsVideo variable. The static inflate and bind methods hand the work to ViewDataBinding,
 * which builds the concrete subclass for this layout and passes in the views it finds. The
 * subclass assigns the variable through setShortsVideo, and getShortsVideo reads it back.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.ui.shorts.models.ShortsVideo;

public abstract class ItemShortsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShorts;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView replyButton;

  /**
   * This field and shortsPlayer1 both exist as separate player views in the layout: a media3
   * PlayerView and a platform VideoView.
   */
  @NonNull
  public final PlayerView shortsPlayer;

  @NonNull
  public final VideoView shortsPlayer1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TypefacedTextViewLight tvCommentCount;

  @NonNull
  public final TypefacedTextViewLight tvLikeCount;

  /**
   * Holds the value last set through the subclass's setShortsVideo, and getShortsVideo returns it.
   * It is null until one is set.
   */
  @Bindable
  protected ShortsVideo mShortsVideo;

  protected ItemShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commentButton, TextView description, LinearLayout descriptionLayout,
      ImageView ivPlay, ImageView ivShorts, ImageView likeButton, ImageView replyButton,
      PlayerView shortsPlayer, VideoView shortsPlayer1, TextView title,
      TypefacedTextViewLight tvCommentCount, TypefacedTextViewLight tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentButton = commentButton;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.ivPlay = ivPlay;
    this.ivShorts = ivShorts;
    this.likeButton = likeButton;
    this.replyButton = replyButton;
    this.shortsPlayer = shortsPlayer;
    this.shortsPlayer1 = shortsPlayer1;
    this.title = title;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  public abstract void setShortsVideo(@Nullable ShortsVideo shortsVideo);

  @Nullable
  public ShortsVideo getShortsVideo() {
    return mShortsVideo;
  }

  @NonNull
  public static ItemShortsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, so callers that pass no component still
    // get the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_shorts into the given root and creates the binding object for
    // that layout id, which is why the result can be typed as ItemShortsBinding.
    return ViewDataBinding.<ItemShortsBinding>inflateInternal(inflater, R.layout.item_shorts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemShortsBinding>inflateInternal(inflater, R.layout.item_shorts, null, false, component);
  }

  @NonNull
  public static ItemShortsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShortsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_shorts, because the layout id
    // picks which binding class the shared bind creates.
    return (ItemShortsBinding)bind(component, view, R.layout.item_shorts);
  }
}
