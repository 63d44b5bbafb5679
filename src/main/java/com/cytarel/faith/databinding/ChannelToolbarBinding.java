/*
 * Binds the channel_toolbar layout, exposing its LinearLayout root and seven named child views as
 * non-null fields: three ImageViews, a MediaRouteButton, two layouts and tvChannelTitle. inflate
 * inflates the resource, optionally attaches it to a parent, and then calls bind. bind resolves
 * every view by ID in a fixed order before calling the private constructor, so a layout missing
 * any of them fails at binding, with the first missing ID named in the exception.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;

public final class ChannelToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RelativeLayout rlEndIcons;

  /**
   * Typed LinearLayout although the name starts with rl, while rlEndIcons is a RelativeLayout.
   * bind casts the view found under rl_logo to LinearLayout, so changing that element's type in
   * the layout also requires changing this declaration.
   */
  @NonNull
  public final LinearLayout rlLogo;

  @NonNull
  public final TypefacedTextViewBold tvChannelTitle;

  private ChannelToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLogoText,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RelativeLayout rlEndIcons,
      @NonNull LinearLayout rlLogo, @NonNull TypefacedTextViewBold tvChannelTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivLogoText = ivLogoText;
    this.mediaRouteButton = mediaRouteButton;
    this.rlEndIcons = rlEndIcons;
    this.rlLogo = rlLogo;
    this.tvChannelTitle = tvChannelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams, then attached by hand so that
    // bind gets the toolbar root. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.channel_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the exception after this block names the first view
    // found missing, in the order iv_back through tv_channel_title. A view whose class does not
    // match its variable throws ClassCastException at that lookup instead.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.rl_end_icons;
      RelativeLayout rlEndIcons = ViewBindings.findChildViewById(rootView, id);
      if (rlEndIcons == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      LinearLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.tv_channel_title;
      TypefacedTextViewBold tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException after
      // all seven lookups have passed.
      return new ChannelToolbarBinding((LinearLayout) rootView, ivBack, ivIcon, ivLogoText,
          mediaRouteButton, rlEndIcons, rlLogo, tvChannelTitle);
    }
    // The full resource name of the failed ID goes into the message, so the exception points at
    // the exact view missing from the toolbar layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
