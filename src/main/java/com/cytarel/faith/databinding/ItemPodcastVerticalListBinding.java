/*
 * Wraps an inflated item_podcast_vertical_list layout so callers get its title row, title text and
 * grid list as typed, non-null fields. Both inflate overloads route into bind. bind looks up each
 * child id below the root and either builds the binding or throws NullPointerException naming the
 * first id it could not find.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class ItemPodcastVerticalListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final GridRecyclerView rvVideoGrid;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitle;

  private ItemPodcastVerticalListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull GridRecyclerView rvVideoGrid,
      @NonNull TypefacedTextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvVideoGrid = rvVideoGrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastVerticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it, while adding the view is left to the check below. attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_podcast_vertical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastVerticalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id keeps the last one tried. So with ll_title present but
    // rv_video_grid absent, the error names rv_video_grid and tv_title is never checked.
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_video_grid;
      GridRecyclerView rvVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoGrid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPodcastVerticalListBinding((RelativeLayout) rootView, llTitle, rvVideoGrid,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
