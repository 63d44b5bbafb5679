/*
 * Binds the thirteen child views of the fragment_community_postfeed layout, plus its
 * ConstraintLayout root, to typed fields. Both inflate overloads inflate that layout and hand the
 * result to bind, which may also be called directly on a root inflated elsewhere. bind looks up
 * each child by id in a fixed order, from loadMoreButton to swipeRefreshLayout, and builds the
 * holder only when every one is found. The first missing id ends the search and is reported in a
 * NullPointerException. Here swipeRefreshLayout is a descendant found by id, not the root itself.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class FragmentCommunityPostfeedBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reachable only through getRoot; bind casts the view it is given
     * to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button loadMoreButton;

    @NonNull
    public final ProgressBar loadMoreProgressBar;

    @NonNull
    public final ImageView noPostsIcon;

    @NonNull
    public final ConstraintLayout noPostsLayout;

    @NonNull
    public final TextView noPostsText;

    @NonNull
    public final RecyclerView postFeedRecycler;

    @NonNull
    public final ProgressBar progressLoader;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView selectedChannelName;

    /**
     * Declared as TextView, so any TextView subclass carrying this id, Button included, satisfies
     * the lookup.
     */
    @NonNull
    public final TextView sortButton;

    @NonNull
    public final TextView sortedByText;

    @NonNull
    public final ConstraintLayout sortingLayout;

    /**
     * A descendant of the root found by id, unlike the profile layout, where the root itself is
     * the SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so instances come only from bind once all thirteen lookups succeed; that is what
     * makes the NonNull markers hold.
     */
    private FragmentCommunityPostfeedBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull Button loadMoreButton,
                                             @NonNull ProgressBar loadMoreProgressBar,
                                             @NonNull ImageView noPostsIcon,
                                             @NonNull ConstraintLayout noPostsLayout,
                                             @NonNull TextView noPostsText,
                                             @NonNull RecyclerView postFeedRecycler,
                                             @NonNull ProgressBar progressLoader,
                                             @NonNull RelativeLayout rlToolbar,
                                             @NonNull TextView selectedChannelName,
                                             @NonNull TextView sortButton, @NonNull TextView sortedByText,
                                             @NonNull ConstraintLayout sortingLayout,
                                             @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.loadMoreButton = loadMoreButton;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.noPostsIcon = noPostsIcon;
        this.noPostsLayout = noPostsLayout;
        this.noPostsText = noPostsText;
        this.postFeedRecycler = postFeedRecycler;
        this.progressLoader = progressLoader;
        this.rlToolbar = rlToolbar;
        this.selectedChannelName = selectedChannelName;
        this.sortButton = sortButton;
        this.sortedByText = sortedByText;
        this.sortingLayout = sortingLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityPostfeedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityPostfeedBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing false makes inflate return the layout's root rather than the parent, which bind
        // needs; the parent, if any, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_community_postfeed, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityPostfeedBinding bind(@NonNull View rootView) {
        int viewId;
        // viewId is set before each lookup, so breaking out of this labeled block leaves it
        // holding the id of the first missing view; when several are missing, the earliest in this
        // order is the one reported.
        missingId: {
            viewId = R.id.loadMoreButton;
            Button loadMoreButton = ViewBindings.findChildViewById(rootView, viewId);
            if (loadMoreButton == null) {
                break missingId;
            }

            viewId = R.id.loadMoreProgressBar;
            ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, viewId);
            if (loadMoreProgressBar == null) {
                break missingId;
            }

            viewId = R.id.noPostsIcon;
            ImageView noPostsIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (noPostsIcon == null) {
                break missingId;
            }

            viewId = R.id.noPostsLayout;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment; a view with this id but of another type throws ClassCastException rather
            // than taking the missing-id path.
            ConstraintLayout noPostsLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (noPostsLayout == null) {
                break missingId;
            }

            viewId = R.id.noPostsText;
            TextView noPostsText = ViewBindings.findChildViewById(rootView, viewId);
            if (noPostsText == null) {
                break missingId;
            }

            viewId = R.id.postFeedRecycler;
            RecyclerView postFeedRecycler = ViewBindings.findChildViewById(rootView, viewId);
            if (postFeedRecycler == null) {
                break missingId;
            }

            viewId = R.id.progressLoader;
            ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, viewId);
            if (progressLoader == null) {
                break missingId;
            }

            viewId = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, viewId);
            if (rlToolbar == null) {
                break missingId;
            }

            viewId = R.id.selectedChannelName;
            TextView selectedChannelName = ViewBindings.findChildViewById(rootView, viewId);
            if (selectedChannelName == null) {
                break missingId;
            }

            viewId = R.id.sortButton;
            TextView sortButton = ViewBindings.findChildViewById(rootView, viewId);
            if (sortButton == null) {
                break missingId;
            }

            viewId = R.id.sortedByText;
            TextView sortedByText = ViewBindings.findChildViewById(rootView, viewId);
            if (sortedByText == null) {
                break missingId;
            }

            viewId = R.id.sortingLayout;
            ConstraintLayout sortingLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (sortingLayout == null) {
                break missingId;
            }

            viewId = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all thirteen views were found; the cast of rootView throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentCommunityPostfeedBinding((ConstraintLayout) rootView, loadMoreButton,
                    loadMoreProgressBar, noPostsIcon, noPostsLayout, noPostsText, postFeedRecycler,
                    progressLoader, rlToolbar, selectedChannelName, sortButton, sortedByText,
                    sortingLayout, swipeRefreshLayout);
        }
        // Example: with rlToolbar and sortButton both absent, the search stops at rlToolbar, so
        // the message ends with the resource name for R.id.rlToolbar, such as
        // com.cytarel.faith:id/rlToolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
