/*
 * Binds the content_live layout, whose root is a RelativeLayout, to typed fields for an error
 * image, an error layout, an error message view and a GridRecyclerView list. Inflate builds the
 * tree and passes it to bind, which looks up all four children by id and either returns a binding
 * or throws naming the first id it could not find.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class ContentLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final RelativeLayout rlErrorlayout;

  @NonNull
  public final GridRecyclerView rvLiveList;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  private ContentLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivErrorimg,
      @NonNull RelativeLayout rlErrorlayout, @NonNull GridRecyclerView rvLiveList,
      @NonNull TypefacedTextViewRegular tvErrormsg) {
    this.rootView = rootView;
    this.ivErrorimg = ivErrorimg;
    this.rlErrorlayout = rlErrorlayout;
    this.rvLiveList = rvLiveList;
    this.tvErrormsg = tvErrormsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts;
    // attaching then happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of content_live or the cast at construction throws
   * ClassCastException, and the rv_live_list view must really be a GridRecyclerView or its
   * assignment throws the same.
   */
  @NonNull
  public static ContentLiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so with both iv_errorimg and tv_errormsg absent the message
    // names only iv_errorimg.
    missingId: {
      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.rl_errorlayout;
      RelativeLayout rlErrorlayout = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorlayout == null) {
        break missingId;
      }

      id = R.id.rv_live_list;
      GridRecyclerView rvLiveList = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveList == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      return new ContentLiveBinding((RelativeLayout) rootView, ivErrorimg, rlErrorlayout,
          rvLiveList, tvErrormsg);
    }
    // Reached only through a break; converts the failing id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
