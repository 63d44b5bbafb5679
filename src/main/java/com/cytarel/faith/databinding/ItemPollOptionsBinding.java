/*
 * Holds the views of one item_poll_options row: a FrameLayout, two MaterialTextViews and a
 * ProgressBar over a ConstraintLayout root. Callers either inflate the layout, optionally adding
 * it to a parent, or bind an existing row view. Both paths end in bind, which fills every field or
 * throws. The four fields are final and set once, so a binding stays tied to the tree it was built
 * from.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

public final class ItemPollOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout optionContainer;

  @NonNull
  public final MaterialTextView optionText;

  @NonNull
  public final MaterialTextView percentageText;

  @NonNull
  public final ProgressBar progressBar;

  private ItemPollOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout optionContainer, @NonNull MaterialTextView optionText,
      @NonNull MaterialTextView percentageText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.optionText = optionText;
    this.percentageText = percentageText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, since
    // the inflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.optionContainer;
      FrameLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.optionText;
      MaterialTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.percentageText;
      MaterialTextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The local type adds an implicit cast of the found view. A view with this id that is not a
      // ProgressBar raises ClassCastException here rather than reaching the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ItemPollOptionsBinding((ConstraintLayout) rootView, optionContainer, optionText,
          percentageText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
