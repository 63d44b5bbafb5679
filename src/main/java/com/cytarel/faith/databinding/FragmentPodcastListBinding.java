/*
 * Binds the fragment_podcast_list layout to six required, typed views: an error image, an error
 * container and message, a toolbar, a SwipeRefreshLayout and a GridRecyclerView of audio items.
 * inflate builds the tree and hands its root to bind. bind looks each view up by id in a set order
 * and either constructs the binding or throws, naming the first id it did not find. Apart from
 * these references and the RelativeLayout root, nothing is stored.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class FragmentPodcastListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final GridRecyclerView rvAudioList;

  @NonNull
  public final SwipeRefreshLayout swList;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  /**
   * Only bind calls this, after confirming that all six views exist.
   */
  private FragmentPodcastListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivErrorimg, @NonNull LinearLayout llError,
      @NonNull RelativeLayout rlToolbar, @NonNull GridRecyclerView rvAudioList,
      @NonNull SwipeRefreshLayout swList, @NonNull TypefacedTextViewRegular tvErrormsg) {
    this.rootView = rootView;
    this.ivErrorimg = ivErrorimg;
    this.llError = llError;
    this.rlToolbar = rlToolbar;
    this.rvAudioList = rvAudioList;
    this.swList = swList;
    this.tvErrormsg = tvErrormsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither sized by nor attached to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done separately so bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_podcast_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block through a break skips the return, and the code after it turns the id of
    // the failed lookup into an exception.
    missingId: {
      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // The id constant uses camelCase (rv_audioList), so the layout must declare it with exactly
      // this spelling.
      id = R.id.rv_audioList;
      GridRecyclerView rvAudioList = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioList == null) {
        break missingId;
      }

      id = R.id.sw_list;
      SwipeRefreshLayout swList = ViewBindings.findChildViewById(rootView, id);
      if (swList == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new FragmentPodcastListBinding((RelativeLayout) rootView, ivErrorimg, llError,
          rlToolbar, rvAudioList, swList, tvErrormsg);
    }
    // Example: if ll_error is missing, the loop stops there with id equal to R.id.ll_error, and
    // the message carries its full name in the form package:id/ll_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
