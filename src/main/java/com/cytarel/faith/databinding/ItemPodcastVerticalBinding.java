/*
 * Holds typed references to the views of the item_podcast_vertical layout, whose root is a
 * RelativeLayout. It has the same fields and lookup order as ItemPodcastHorizontalBinding, but a
 * different layout id. Both inflate overloads inflate the layout and call bind, which also accepts
 * an already inflated view. bind stops at the first missing child and throws NullPointerException
 * naming that id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ItemPodcastVerticalBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as rlMain, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final LinearLayout llVideoNameParent;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ItemPodcastVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvShowParent, @NonNull ImageView ivThumbnail,
      @NonNull FrameLayout llMainLayout, @NonNull LinearLayout llVideoNameParent,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.llVideoNameParent = llVideoNameParent;
    this.rlMain = rlMain;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_podcast_vertical, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastVerticalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing id. For example, a
      // missing iv_thumbnail leaves id at R.id.iv_thumbnail.
      id = R.id.cv_show_parent;
      CardView cvShowParent = ViewBindings.findChildViewById(rootView, id);
      if (cvShowParent == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_video_name_parent;
      LinearLayout llVideoNameParent = ViewBindings.findChildViewById(rootView, id);
      if (llVideoNameParent == null) {
        break missingId;
      }

      // The root itself, not a looked-up child; no id is assigned, so this step cannot break out.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new ItemPodcastVerticalBinding((RelativeLayout) rootView, cvShowParent, ivThumbnail,
          llMainLayout, llVideoNameParent, rlMain, tvVideoName);
    }
    // This is reached only through a break, and it turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
