/*
 * Gives typed access to the views of the activity_channel_home layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up four required children by id and
 * returns a binding holding them, or throws naming the first id it could not find. The root
 * RelativeLayout also serves as the container field, so getRoot and container return the same
 * view.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ActivityChannelHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout pipLayout;

  @NonNull
  public final RelativeLayout rlExoplayerParent;

  @NonNull
  public final RelativeLayout rlToolbar;

  private ActivityChannelHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView imageView, @NonNull RelativeLayout pipLayout,
      @NonNull RelativeLayout rlExoplayerParent, @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.pipLayout = pipLayout;
    this.rlExoplayerParent = rlExoplayerParent;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give root layout params suited to parent
    // without adding it. addView then attaches the view only on request, and a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_channel_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves the
    // exception naming exactly the view that was missing. Lookups run in field order and stop at
    // the first gap.
    missingId: {
      // The root must itself be a RelativeLayout, or this cast throws ClassCastException before
      // any lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pipLayout;
      RelativeLayout pipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipLayout == null) {
        break missingId;
      }

      id = R.id.rl_exoplayer_parent;
      RelativeLayout rlExoplayerParent = ViewBindings.findChildViewById(rootView, id);
      if (rlExoplayerParent == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      return new ActivityChannelHomeBinding((RelativeLayout) rootView, container, imageView,
          pipLayout, rlExoplayerParent, rlToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
