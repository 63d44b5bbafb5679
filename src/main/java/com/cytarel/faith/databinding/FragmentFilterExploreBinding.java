/*
 * Turns the fragment_filter_explore layout into a typed holder for its root and twenty-three child
 * views, and the root must be a SwipeRefreshLayout. Callers either call inflate, which builds the
 * view tree and passes its root to bind, or call bind on a tree they already have. bind looks up
 * each required id beneath the root in a fixed order and builds the holder only when all of them
 * are found. The first absent id ends the search and raises a NullPointerException that names it.
 * Once built, the holder's fields are final and point into the same tree that getRoot returns.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. The constructor is
 * private, so instances come only from inflate or bind.
 */
public final class FragmentFilterExploreBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and exposed through getRoot with its concrete SwipeRefreshLayout
   * type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText etExplore;

  @NonNull
  public final RecyclerView filterChipsRecyclerView;

  @NonNull
  public final ImageView ivExplore;

  @NonNull
  public final ImageView ivExploreClose;

  @NonNull
  public final LinearLayout llParentSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchSuggestions;

  @NonNull
  public final LinearLayout llViewPager;

  @NonNull
  public final ProgressBar pbProgressbarSearch;

  @NonNull
  public final RelativeLayout rlCategories;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final RelativeLayout rlSearchSuggestion;

  @NonNull
  public final RelativeLayout rlSearchToolbar;

  @NonNull
  public final GridRecyclerView rvCategory;

  @NonNull
  public final GridRecyclerView rvSearchResult;

  @NonNull
  public final RecyclerView rvSearchSuggestion;

  /**
   * Refers to the very same object as rootView, because bind casts the root itself rather than
   * looking it up by id; refresh settings applied here change the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TypefacedTextViewLight tvClear;

  @NonNull
  public final TypefacedTextViewSemiBold tvExplore;

  @NonNull
  public final TypefacedTextViewSemiBold tvGenre;

  @NonNull
  public final TypefacedTextViewLight tvNoResult;

  @NonNull
  public final TypefacedTextViewSemiBold tvRecentSearches;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references it is given. bind has already rejected every null before calling
   * this, which is why each parameter can be declared non-null.
   */
  private FragmentFilterExploreBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EditText etExplore, @NonNull RecyclerView filterChipsRecyclerView,
      @NonNull ImageView ivExplore, @NonNull ImageView ivExploreClose,
      @NonNull LinearLayout llParentSearch, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchSuggestions, @NonNull LinearLayout llViewPager,
      @NonNull ProgressBar pbProgressbarSearch, @NonNull RelativeLayout rlCategories,
      @NonNull RelativeLayout rlSearchResult, @NonNull RelativeLayout rlSearchSuggestion,
      @NonNull RelativeLayout rlSearchToolbar, @NonNull GridRecyclerView rvCategory,
      @NonNull GridRecyclerView rvSearchResult, @NonNull RecyclerView rvSearchSuggestion,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TypefacedTextViewLight tvClear, @NonNull TypefacedTextViewSemiBold tvExplore,
      @NonNull TypefacedTextViewSemiBold tvGenre, @NonNull TypefacedTextViewLight tvNoResult,
      @NonNull TypefacedTextViewSemiBold tvRecentSearches, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etExplore = etExplore;
    this.filterChipsRecyclerView = filterChipsRecyclerView;
    this.ivExplore = ivExplore;
    this.ivExploreClose = ivExploreClose;
    this.llParentSearch = llParentSearch;
    this.llSearch = llSearch;
    this.llSearchSuggestions = llSearchSuggestions;
    this.llViewPager = llViewPager;
    this.pbProgressbarSearch = pbProgressbarSearch;
    this.rlCategories = rlCategories;
    this.rlSearchResult = rlSearchResult;
    this.rlSearchSuggestion = rlSearchSuggestion;
    this.rlSearchToolbar = rlSearchToolbar;
    this.rvCategory = rvCategory;
    this.rvSearchResult = rvSearchResult;
    this.rvSearchSuggestion = rvSearchSuggestion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvClear = tvClear;
    this.tvExplore = tvExplore;
    this.tvGenre = tvGenre;
    this.tvNoResult = tvNoResult;
    this.tvRecentSearches = tvRecentSearches;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers can use its refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, leaving the returned root detached for
   * the caller to place.
   */
  @NonNull
  public static FragmentFilterExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * and a null parent makes the addView call throw.
   */
  @NonNull
  public static FragmentFilterExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that container
    // without attaching. The inflater then returns the layout's own root rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_filter_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a SwipeRefreshLayout holding all twenty-three ids. A missing
   * id makes it throw NullPointerException instead of returning, and a root of another type makes
   * its cast throw ClassCastException.
   */
  @NonNull
  public static FragmentFilterExploreBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error below names the first missing view.
    int id;
    // The labeled block is the only route to the error path: any break skips the return and falls
    // through to the throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.et_explore;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // view has that id. A view with the right id but an incompatible class makes the assignment
      // throw ClassCastException.
      EditText etExplore = ViewBindings.findChildViewById(rootView, id);
      if (etExplore == null) {
        break missingId;
      }

      id = R.id.filterChipsRecyclerView;
      RecyclerView filterChipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterChipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_explore;
      ImageView ivExplore = ViewBindings.findChildViewById(rootView, id);
      if (ivExplore == null) {
        break missingId;
      }

      id = R.id.iv_explore_close;
      ImageView ivExploreClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExploreClose == null) {
        break missingId;
      }

      id = R.id.ll_parent_search;
      LinearLayout llParentSearch = ViewBindings.findChildViewById(rootView, id);
      if (llParentSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_suggestions;
      LinearLayout llSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.ll_viewPager;
      LinearLayout llViewPager = ViewBindings.findChildViewById(rootView, id);
      if (llViewPager == null) {
        break missingId;
      }

      id = R.id.pb_progressbar_search;
      ProgressBar pbProgressbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbarSearch == null) {
        break missingId;
      }

      id = R.id.rl_categories;
      RelativeLayout rlCategories = ViewBindings.findChildViewById(rootView, id);
      if (rlCategories == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_search_suggestion;
      RelativeLayout rlSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.rl_search_toolbar;
      RelativeLayout rlSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchToolbar == null) {
        break missingId;
      }

      id = R.id.rv_category;
      GridRecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      GridRecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_search_suggestion;
      RecyclerView rvSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchSuggestion == null) {
        break missingId;
      }

      // No lookup here, since the root doubles as the swipeRefreshLayout field. This cast runs
      // after the first sixteen lookups, so a missing id among those is reported before a wrong
      // root type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TypefacedTextViewLight tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_explore;
      TypefacedTextViewSemiBold tvExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvExplore == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TypefacedTextViewSemiBold tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TypefacedTextViewLight tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_recent_searches;
      TypefacedTextViewSemiBold tvRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearches == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null. rootView and
      // swipeRefreshLayout are passed as the same object.
      return new FragmentFilterExploreBinding((SwipeRefreshLayout) rootView, etExplore,
          filterChipsRecyclerView, ivExplore, ivExploreClose, llParentSearch, llSearch,
          llSearchSuggestions, llViewPager, pbProgressbarSearch, rlCategories, rlSearchResult,
          rlSearchSuggestion, rlSearchToolbar, rvCategory, rvSearchResult, rvSearchSuggestion,
          swipeRefreshLayout, tabLayout, tvClear, tvExplore, tvGenre, tvNoResult, tvRecentSearches,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, if
    // et_explore is found but filterChipsRecyclerView is not, id still holds
    // R.id.filterChipsRecyclerView and the message ends in id/filterChipsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if several are absent, because the search stops
    // at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
