/*
 * Turns the contact dialog layout, whose root is a CardView, into one object that holds typed
 * references to six views inside it, so callers do not repeat lookups. Both inflate overloads lead
 * to bind, the single place where IDs are resolved, checked and handed to the private constructor.
 * The fields are final and set once, so a binding keeps pointing at the views of the tree it was
 * built from. Inflating again gives a new, separate binding.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Button tvCloseContactUs;

  @NonNull
  public final TypefacedTextViewLight tvContactUsDescription;

  @NonNull
  public final TypefacedTextViewLight tvContactUsDescriptionTwo;

  @NonNull
  public final Button tvEmail;

  @NonNull
  public final TypefacedTextViewSemiBold tvThankYou;

  /**
   * Private, so every instance comes through bind, and each argument has already passed its null
   * check.
   */
  private DialogContactUsBinding(@NonNull CardView rootView, @NonNull ImageView ivLogo,
      @NonNull Button tvCloseContactUs, @NonNull TypefacedTextViewLight tvContactUsDescription,
      @NonNull TypefacedTextViewLight tvContactUsDescriptionTwo, @NonNull Button tvEmail,
      @NonNull TypefacedTextViewSemiBold tvThankYou) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCloseContactUs = tvCloseContactUs;
    this.tvContactUsDescription = tvContactUsDescription;
    this.tvContactUsDescriptionTwo = tvContactUsDescriptionTwo;
    this.tvEmail = tvEmail;
    this.tvThankYou = tvThankYou;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The CardView that bind received; callers use it as the view to show, for example as dialog
    // content.
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params suit it. Attaching is
    // done separately below, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failed ID.
    // Lookups stop at the first missing view, in the order written here.
    missingId: {
      id = R.id.iv_logo;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_close_contact_us;
      Button tvCloseContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseContactUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_description;
      TypefacedTextViewLight tvContactUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsDescription == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_description_two;
      TypefacedTextViewLight tvContactUsDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      Button tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TypefacedTextViewSemiBold tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogContactUsBinding((CardView) rootView, ivLogo, tvCloseContactUs,
          tvContactUsDescription, tvContactUsDescriptionTwo, tvEmail, tvThankYou);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
