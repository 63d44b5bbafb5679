/*
 * Binds the category_filter_layout layout, whose ConstraintLayout root holds a title bar
 * ConstraintLayout, a close ImageButton, a title TextView and a RecyclerView. inflate builds the
 * tree and passes it to bind. bind searches for all four children in a fixed order and returns a
 * binding only when each is found; otherwise it throws. Every field is final, so the binding keeps
 * these exact views for its lifetime.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class CategoryFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  /**
   * Found by searching for R.id.titleBar, not taken from the root, so it is a separate view from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  private CategoryFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseDialog, @NonNull TextView dialogTitle,
      @NonNull RecyclerView recyclerViewDialog, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.dialogTitle = dialogTitle;
    this.recyclerViewDialog = recyclerViewDialog;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. When attachToParent is true, the view is added below
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.category_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order is btnCloseDialog, dialogTitle, recyclerViewDialog, titleBar. If both
      // dialogTitle and titleBar are absent, the message names dialogTitle because it is checked
      // first.
      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewDialog;
      RecyclerView recyclerViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialog == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CategoryFilterLayoutBinding((ConstraintLayout) rootView, btnCloseDialog,
          dialogTitle, recyclerViewDialog, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
