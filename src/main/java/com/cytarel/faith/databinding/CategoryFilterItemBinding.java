/*
 * Binds the category_filter_item layout, a CardView root holding one TextView. bind searches only
 * for itemTextView; parentCardview is the root itself, so it and getRoot refer to the same
 * CardView. The binding is built only when the text view is found; otherwise bind throws with that
 * view's resource name.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class CategoryFilterItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final CardView parentCardview;

  private CategoryFilterItemBinding(@NonNull CardView rootView, @NonNull TextView itemTextView,
      @NonNull CardView parentCardview) {
    this.rootView = rootView;
    this.itemTextView = itemTextView;
    this.parentCardview = parentCardview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.category_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemTextView;
      TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      // Cast from the root instead of searched, so the only way it can fail is a
      // ClassCastException when the root is not a CardView.
      CardView parentCardview = (CardView) rootView;

      return new CategoryFilterItemBinding((CardView) rootView, itemTextView, parentCardview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
