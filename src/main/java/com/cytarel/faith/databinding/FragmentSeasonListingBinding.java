/*
 * Holds the season-listing layout, a FrameLayout root with one RecyclerView, rvSeason, which bind
 * finds by id; both inflate overloads pass their inflated root into bind.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class FragmentSeasonListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSeason;

  private FragmentSeasonListingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSeason) {
    this.rootView = rootView;
    this.rvSeason = rvSeason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root rather than
    // parent, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_season_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, the id reported on failure can only be rv_season.
      id = R.id.rv_season;
      RecyclerView rvSeason = ViewBindings.findChildViewById(rootView, id);
      if (rvSeason == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a FrameLayout, for
      // example when a caller passes some other view as the root.
      return new FragmentSeasonListingBinding((FrameLayout) rootView, rvSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
