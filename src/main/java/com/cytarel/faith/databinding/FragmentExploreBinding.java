/*
 * Wraps the explore screen layout so callers reach its search bar, suggestion list, results grid,
 * category grid, tabs and pager through typed fields instead of repeated id lookups. Either
 * inflate method builds the view tree and hands it to bind, or a caller passes an existing tree
 * straight to bind. bind resolves every required view once, in a fixed order, and builds the
 * binding only when all are present; otherwise it throws, naming the first missing id. The
 * top-level view is a SwipeRefreshLayout that serves both as the root and as the
 * swipeRefreshLayout field.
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

public final class FragmentExploreBinding implements ViewBinding {
    /**
     * Set only by bind, to the same object that swipeRefreshLayout holds, so getRoot and that
     * field return one view.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final EditText etExplore;

    @NonNull
    public final ImageView ivExplore;

    @NonNull
    public final ImageView ivExploreClose;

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
     * This is not looked up by id: bind casts the root itself, so it is identical to rootView.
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
     * Private, and called only at the end of bind after every lookup returned non-null, so each
     * public field holds a non-null view for the life of the binding.
     */
    private FragmentExploreBinding(@NonNull SwipeRefreshLayout rootView, @NonNull EditText etExplore,
            @NonNull ImageView ivExplore, @NonNull ImageView ivExploreClose, @NonNull LinearLayout llSearch,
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
        this.ivExplore = ivExplore;
        this.ivExploreClose = ivExploreClose;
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
     * Returns the top-level view; attaching it to a parent or window is left to the caller unless
     * inflate was asked to attach it.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the root's layout parameters from the layout file are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, because with true LayoutInflater returns the
        // parent rather than the layout's own root, which bind needs; the parent is still passed
        // so layout parameters can be generated for it.
        View root = inflater.inflate(R.layout.fragment_explore, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a view tree inflated from fragment_explore whose top-level view is a
     * SwipeRefreshLayout; the caller's tree is not changed, only read.
     */
    @NonNull
    public static FragmentExploreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A full pass returns from inside the block; any break skips that return and falls through
        // to the throw below with id still holding the id that failed.
        missingId: {
            id = R.id.et_explore;
            // The result type is inferred from this assignment, so a view that has this id but a
            // different class fails here with a ClassCastException rather than a null.
            EditText etExplore = ViewBindings.findChildViewById(rootView, id);
            if (etExplore == null) {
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

            // The cast runs only after the first fourteen lookups succeed, so a layout that lacks
            // one of those views reports the missing id before a wrong root type can raise a
            // ClassCastException.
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

            // This is the twenty-first and last child lookup; getting past it means every required
            // child was found.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentExploreBinding((SwipeRefreshLayout) rootView, etExplore, ivExplore, ivExploreClose,
                    llSearch, llSearchSuggestions, llViewPager, pbProgressbarSearch, rlCategories, rlSearchResult,
                    rlSearchSuggestion, rlSearchToolbar, rvCategory, rvSearchResult, rvSearchSuggestion,
                    swipeRefreshLayout, tabLayout, tvClear, tvExplore, tvGenre, tvNoResult, tvRecentSearches,
                    viewPager);
        }
        // Turns the failing id back into its resource name, for example a missing iv_explore
        // yields a name of the form package:id/iv_explore, and only the first missing id is
        // reported even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a binding with
        // some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
