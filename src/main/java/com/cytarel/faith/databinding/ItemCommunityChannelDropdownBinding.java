/*
 * Binds an item_community_channel_dropdown layout that consists of a single TextView; the private
 * root and the public dropdownItem field point to that same object, so text set through either one
 * shows in the item.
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

public final class ItemCommunityChannelDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dropdownItem;

  private ItemCommunityChannelDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView dropdownItem) {
    this.rootView = rootView;
    this.dropdownItem = dropdownItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityChannelDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityChannelDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the TextView itself is returned and can be cast in bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_community_channel_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityChannelDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dropdownItem is the root itself, not a child found by ID, so bind fails only on a null root
    // or a root that is not a TextView.
    TextView dropdownItem = (TextView) rootView;

    return new ItemCommunityChannelDropdownBinding((TextView) rootView, dropdownItem);
  }
}
