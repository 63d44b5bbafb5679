/*
 * Gives typed access to the views of the podcast player layout so callers can reach each control
 * without repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.fragment_podcast_player and passes the tree to bind, or calls bind directly on a tree
 * that is already inflated. bind resolves each child view by ID in a fixed order. It either builds
 * the object with every reference present or throws, naming the first ID it could not find. All
 * fields are final and are set only in the private constructor, so the references never change
 * after construction.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;

public final class FragmentPodcastPlayerBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts the root to RelativeLayout, so
   * a layout whose root is another class fails with ClassCastException when the object is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBackward;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final LinearLayout llseek;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout playerControls;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TypefacedTextViewBold title;

  @NonNull
  public final LinearLayout titles;

  @NonNull
  public final TypefacedTextViewLight tvDescription;

  @NonNull
  public final TextView txtSongTime;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Private, so instances come only from bind, which passes an argument only after checking that
   * it is non-null.
   */
  private FragmentPodcastPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBackward, @NonNull ImageButton btnForward,
      @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay,
      @NonNull LinearLayout description, @NonNull Guideline guideline,
      @NonNull ImageView ivBgImage, @NonNull LinearLayout llseek,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull LinearLayout playerControls,
      @NonNull RelativeLayout rlToolbar, @NonNull SeekBar seekBar,
      @NonNull TypefacedTextViewBold title, @NonNull LinearLayout titles,
      @NonNull TypefacedTextViewLight tvDescription, @NonNull TextView txtSongTime,
      @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.description = description;
    this.guideline = guideline;
    this.ivBgImage = ivBgImage;
    this.llseek = llseek;
    this.mediaRouteButton = mediaRouteButton;
    this.playerControls = playerControls;
    this.rlToolbar = rlToolbar;
    this.seekBar = seekBar;
    this.title = title;
    this.titles = titles;
    this.tvDescription = tvDescription;
    this.txtSongTime = txtSongTime;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. LayoutInflater then ignores the root element's
    // layout_ attributes, because there is no container to generate layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, and attaching is done separately below. parent
    // is still passed so that the root gets layout parameters suited to that container type.
    View root = inflater.inflate(R.layout.fragment_podcast_player, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastPlayerBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before its lookup. After a break, id therefore still names the view
    // that was missing.
    int id;
    // A labelled block used as a forward jump: any failed lookup breaks straight to the error path
    // after the block, so the constructor is never reached with a null view.
    missingId: {
      id = R.id.btnBackward;
      // findChildViewById returns null when no child under rootView has the ID. The result is cast
      // to the declared type on assignment, so a view of an unexpected class throws
      // ClassCastException instead of breaking.
      ImageButton btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnPause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_bgImage;
      ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.llseek;
      LinearLayout llseek = ViewBindings.findChildViewById(rootView, id);
      if (llseek == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.playerControls;
      LinearLayout playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TypefacedTextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TypefacedTextViewLight tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.txtSongTime;
      TextView txtSongTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSongTime == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded.
      return new FragmentPodcastPlayerBinding((RelativeLayout) rootView, btnBackward, btnForward,
          btnPause, btnPlay, description, guideline, ivBgImage, llseek, mediaRouteButton,
          playerControls, rlToolbar, seekBar, title, titles, tvDescription, txtSongTime,
          txtStartTime);
    }
    // Example: if btnBackward and btnForward are found but btnPause is absent, id holds
    // R.id.btnPause here and the message names that resource. Later lookups are never attempted,
    // so only the first missing view in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
