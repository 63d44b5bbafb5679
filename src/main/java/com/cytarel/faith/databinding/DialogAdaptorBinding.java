/*
 * Binds the dialog_adaptor layout, a RelativeLayout root holding one RecyclerView found by the id
 * doalogue_adapter. inflate inflates the layout detached, adds it to the parent only when
 * attachToParent is true, then calls bind. bind throws NullPointerException if the list is absent.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class DialogAdaptorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RecyclerView, so the view with this id must be a RecyclerView, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final RecyclerView doalogueAdapter;

  private DialogAdaptorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView doalogueAdapter) {
    this.rootView = rootView;
    this.doalogueAdapter = doalogueAdapter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdaptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdaptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_adaptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdaptorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doalogue_adapter;
      RecyclerView doalogueAdapter = ViewBindings.findChildViewById(rootView, id);
      if (doalogueAdapter == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to RelativeLayout, so inflating this
      // layout with any other root class fails here.
      return new DialogAdaptorBinding((RelativeLayout) rootView, doalogueAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
