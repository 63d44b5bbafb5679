/*
 * Holds typed references to the views of the item_partner_vertical layout, whose root is a
 * CardView. Both inflate overloads inflate the layout and call bind, which can also be called
 * directly on an already inflated view. bind casts the root into cvShowParent, then looks up four
 * children by id. It stops at the first missing child and throws NullPointerException naming that
 * id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ItemPartnerVerticalBinding implements ViewBinding {
  /**
   * Holds the same CardView as cvShowParent, because bind passes the root view for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final FrameLayout flMainLayout;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llVideoNameParent;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ItemPartnerVerticalBinding(@NonNull CardView rootView, @NonNull CardView cvShowParent,
      @NonNull FrameLayout flMainLayout, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout llVideoNameParent, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.flMainLayout = flMainLayout;
    this.ivThumbnail = ivThumbnail;
    this.llVideoNameParent = llVideoNameParent;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_partner_vertical, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerVerticalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      CardView cvShowParent = (CardView) rootView;

      // id is set before each lookup so that a break leaves it on the failing id. For example, a
      // missing tv_video_name leaves id at R.id.tv_video_name.
      id = R.id.fl_main_layout;
      FrameLayout flMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_video_name_parent;
      LinearLayout llVideoNameParent = ViewBindings.findChildViewById(rootView, id);
      if (llVideoNameParent == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new ItemPartnerVerticalBinding((CardView) rootView, cvShowParent, flMainLayout,
          ivThumbnail, llVideoNameParent, tvVideoName);
    }
    // This is reached only through a break, and it turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
