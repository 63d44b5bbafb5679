/*
 * Binds the custom_tab_comments_switch layout, exposing the comments and player tab ImageViews
 * under a LinearLayout root. inflate inflates the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind resolves both tabs by id and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class CustomTabCommentsSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentsTab;

  @NonNull
  public final ImageView playerTab;

  private CustomTabCommentsSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentsTab, @NonNull ImageView playerTab) {
    this.rootView = rootView;
    this.commentsTab = commentsTab;
    this.playerTab = playerTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabCommentsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabCommentsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout rather than the parent. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.custom_tab_comments_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabCommentsSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // comments_tab is checked first. If both tabs are absent, the message names comments_tab and
      // player_tab is never looked up.
      id = R.id.comments_tab;
      ImageView commentsTab = ViewBindings.findChildViewById(rootView, id);
      if (commentsTab == null) {
        break missingId;
      }

      id = R.id.player_tab;
      ImageView playerTab = ViewBindings.findChildViewById(rootView, id);
      if (playerTab == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CustomTabCommentsSwitchBinding((LinearLayout) rootView, commentsTab, playerTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
