/*
 * Binds the item_poll_option_input layout, exposing its option text field and remove-option image
 * as typed fields over a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind. bind resolves both children by id and throws NullPointerException if either is absent, so
 * a constructed binding always carries both views.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ItemPollOptionInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemoveOption;

  @NonNull
  public final EditText etOption;

  /**
   * Reachable only through bind, which has already checked both views for null.
   */
  private ItemPollOptionInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemoveOption, @NonNull EditText etOption) {
    this.rootView = rootView;
    this.btnRemoveOption = btnRemoveOption;
    this.etOption = etOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollOptionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_option_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnRemoveOption;
      ImageView btnRemoveOption = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveOption == null) {
        break missingId;
      }

      id = R.id.etOption;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even if
      // both child ids were found.
      return new ItemPollOptionInputBinding((ConstraintLayout) rootView, btnRemoveOption, etOption);
    }
    // Reached only via a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
