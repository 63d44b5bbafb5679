/*
 * Binds the dialog_watchlist_alert_removal layout, rooted at a CardView, to a message text and to
 * negative and positive buttons. inflate builds the tree unattached, adds it to a parent when
 * asked and hands it to bind. bind looks up the three children by ID and either returns a binding
 * holding all of them or throws NullPointerException naming the first one absent.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class DialogWatchlistAlertRemovalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  @NonNull
  public final Button tvNegative;

  @NonNull
  public final Button tvPositive;

  private DialogWatchlistAlertRemovalBinding(@NonNull CardView rootView,
      @NonNull TypefacedTextViewRegular tvMsg, @NonNull Button tvNegative,
      @NonNull Button tvPositive) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchlistAlertRemovalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchlistAlertRemovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout root. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_watchlist_alert_removal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchlistAlertRemovalBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tv_msg, then tv_negative, then tv_positive. A break leaves id on the failed one,
    // so the message names it.
    missingId: {
      id = R.id.tv_msg;
      TypefacedTextViewRegular tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      Button tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      Button tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException once all
      // three lookups have passed.
      return new DialogWatchlistAlertRemovalBinding((CardView) rootView, tvMsg, tvNegative,
          tvPositive);
    }
    // A missing tv_negative gives "Missing required view with ID:
    // com.cytarel.faith:id/tv_negative".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
