/*
 * Wraps the inflated channel_content_home layout and exposes its nineteen named child views as
 * typed, non-null fields next to the RelativeLayout root. An instance comes either from inflate,
 * which inflates the layout resource and hands the result to bind, or from bind on a view that is
 * already inflated. The constructor is private, so bind is the only place an instance is built.
 * bind resolves every view before building it, so no field needs a null check afterwards, and a
 * layout missing any expected ID fails at binding time rather than at first use.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class ChannelContentHomeBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot, which narrows the ViewBinding return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final ImageView ivScheduleIcon;

  @NonNull
  public final MediaRouteButton liveMediaRouteButton;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields after it. bind casts the view found under
   * ll_live_program to this type, so the layout must declare a compatible element there.
   */
  @NonNull
  public final RelativeLayout llLiveProgram;

  @NonNull
  public final LinearLayout llNowWatching;

  @NonNull
  public final LinearLayout llPopularVideos;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final RelativeLayout rlVideoGrid;

  @NonNull
  public final RecyclerView rvLiveSchedule;

  @NonNull
  public final GridRecyclerView rvVideoGrid;

  @NonNull
  public final NestedScrollView svScrollview;

  @NonNull
  public final TextView tvChanneltitle;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewBold tvLiveNowTitle;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TypefacedTextViewBold tvMoreVideos;

  @NonNull
  public final TextView tvNowWatchingLabel;

  @NonNull
  public final TypefacedTextViewRegular tvScheduleTiming;

  private ChannelContentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView exoPlayerView, @NonNull ImageView ivErrorimg,
      @NonNull ImageView ivScheduleIcon, @NonNull MediaRouteButton liveMediaRouteButton,
      @NonNull RelativeLayout llLiveProgram, @NonNull LinearLayout llNowWatching,
      @NonNull LinearLayout llPopularVideos, @NonNull LinearLayout llSchedule,
      @NonNull RelativeLayout rlVideoGrid, @NonNull RecyclerView rvLiveSchedule,
      @NonNull GridRecyclerView rvVideoGrid, @NonNull NestedScrollView svScrollview,
      @NonNull TextView tvChanneltitle, @NonNull TypefacedTextViewRegular tvErrormsg,
      @NonNull TypefacedTextViewBold tvLiveNowTitle, @NonNull TextView tvLiveTitle,
      @NonNull TypefacedTextViewBold tvMoreVideos, @NonNull TextView tvNowWatchingLabel,
      @NonNull TypefacedTextViewRegular tvScheduleTiming) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.ivErrorimg = ivErrorimg;
    this.ivScheduleIcon = ivScheduleIcon;
    this.liveMediaRouteButton = liveMediaRouteButton;
    this.llLiveProgram = llLiveProgram;
    this.llNowWatching = llNowWatching;
    this.llPopularVideos = llPopularVideos;
    this.llSchedule = llSchedule;
    this.rlVideoGrid = rlVideoGrid;
    this.rvLiveSchedule = rvLiveSchedule;
    this.rvVideoGrid = rvVideoGrid;
    this.svScrollview = svScrollview;
    this.tvChanneltitle = tvChanneltitle;
    this.tvErrormsg = tvErrormsg;
    this.tvLiveNowTitle = tvLiveNowTitle;
    this.tvLiveTitle = tvLiveTitle;
    this.tvMoreVideos = tvMoreVideos;
    this.tvNowWatchingLabel = tvNowWatchingLabel;
    this.tvScheduleTiming = tvScheduleTiming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes are not turned into
   * LayoutParams and the caller must add the root to a container itself.
   */
  @NonNull
  public static ChannelContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams for the
    // root. Attaching by hand afterwards means bind always receives the layout root, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.channel_content_home, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent reaches this call on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelContentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so when a check breaks out of this labelled block,
    // id still holds the view that was not found. Lookups run in a fixed order, so when several
    // views are missing only the first one in this sequence is reported.
    missingId: {
      id = R.id.exo_player_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its result is cast to the declared variable type, so a view with this ID but an
      // incompatible class throws ClassCastException here instead of breaking out.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.iv_schedule_icon;
      ImageView ivScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleIcon == null) {
        break missingId;
      }

      id = R.id.live_media_route_button;
      MediaRouteButton liveMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (liveMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.ll_live_program;
      RelativeLayout llLiveProgram = ViewBindings.findChildViewById(rootView, id);
      if (llLiveProgram == null) {
        break missingId;
      }

      id = R.id.ll_now_watching;
      LinearLayout llNowWatching = ViewBindings.findChildViewById(rootView, id);
      if (llNowWatching == null) {
        break missingId;
      }

      id = R.id.ll_popular_videos;
      LinearLayout llPopularVideos = ViewBindings.findChildViewById(rootView, id);
      if (llPopularVideos == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.rl_video_grid;
      RelativeLayout rlVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoGrid == null) {
        break missingId;
      }

      id = R.id.rv_live_schedule;
      RecyclerView rvLiveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveSchedule == null) {
        break missingId;
      }

      id = R.id.rv_video_grid;
      GridRecyclerView rvVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoGrid == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      NestedScrollView svScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.tv_channeltitle;
      TextView tvChanneltitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChanneltitle == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      id = R.id.tv_live_now_title;
      TypefacedTextViewBold tvLiveNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNowTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_videos;
      TypefacedTextViewBold tvMoreVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreVideos == null) {
        break missingId;
      }

      id = R.id.tv_now_watching_label;
      TextView tvNowWatchingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNowWatchingLabel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_timing;
      TypefacedTextViewRegular tvScheduleTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTiming == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the root to be a
      // RelativeLayout, and otherwise throws ClassCastException even though every child was found.
      return new ChannelContentHomeBinding((RelativeLayout) rootView, exoPlayerView, ivErrorimg,
          ivScheduleIcon, liveMediaRouteButton, llLiveProgram, llNowWatching, llPopularVideos,
          llSchedule, rlVideoGrid, rvLiveSchedule, rvVideoGrid, svScrollview, tvChanneltitle,
          tvErrormsg, tvLiveNowTitle, tvLiveTitle, tvMoreVideos, tvNowWatchingLabel,
          tvScheduleTiming);
    }
    // Turns the numeric ID into its full resource name of the form package:type/entry, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
