/*
 * View binding for the vertical subscription item: the root CardView plus one required title view.
 * inflate creates the view without attaching, adds it to the parent if asked, and calls bind. bind
 * checks for the title and throws a NullPointerException naming the id when it is missing.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemSubscriptionVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  private ItemSubscriptionVerticalBinding(@NonNull CardView rootView,
      @NonNull CardView cvShowParent, @NonNull TypefacedTextViewSemiBold tvShowTitle) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the item view itself is returned to bind; the addView call below
    // handles attaching.
    View root = inflater.inflate(R.layout.item_subscription_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionVerticalBinding bind(@NonNull View rootView) {
    // The root doubles as cvShowParent, so a root that is not a CardView fails with
    // ClassCastException.
    CardView cvShowParent = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.tv_show_title;
      // The single required child. If it is null the break leads to the exception.
      TypefacedTextViewSemiBold tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new ItemSubscriptionVerticalBinding((CardView) rootView, cvShowParent, tvShowTitle);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
