/*
 * Wraps a layout whose root is itself the single dropdown TextView, so the root and dropdownOption
 * are one object.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytarel.faith.R;

public final class ItemDropdownOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dropdownOption;

  private ItemDropdownOptionBinding(@NonNull TextView rootView, @NonNull TextView dropdownOption) {
    this.rootView = rootView;
    this.dropdownOption = dropdownOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dropdown_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownOptionBinding bind(@NonNull View rootView) {
    // Rejects a null view with an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root directly, so binding a view that is not a TextView throws ClassCastException.
    TextView dropdownOption = (TextView) rootView;

    return new ItemDropdownOptionBinding((TextView) rootView, dropdownOption);
  }
}
