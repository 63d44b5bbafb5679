/*
 * Binds the notification_small layout, mirroring the large variant but with an
 * iv_small_notification image: inflate builds the tree and passes its root to bind, which returns
 * an object only after the image, description and title views are all found. rlParent and
 * getRoot() both return the root RelativeLayout.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class NotificationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSmallNotification;

  /**
   * The same instance as rootView; both come from one cast of the root in bind, so there is no
   * separate parent view to find.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private NotificationSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSmallNotification, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSmallNotification = ivSmallNotification;
    this.rlParent = rlParent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the returned view as the new root
    // while still letting its layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.notification_small, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_small_notification;
      ImageView ivSmallNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallNotification == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because rlParent is the root itself; if the root is a
      // ViewGroup but not a RelativeLayout, ClassCastException is thrown here after only
      // iv_small_notification has been checked.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationSmallBinding((RelativeLayout) rootView, ivSmallNotification, rlParent,
          tvDescription, tvTitle);
    }
    // id names whichever view was missing first, e.g. tv_title when the image and description were
    // both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
