/*
 * Binds the search_shows layout, a LinearLayout root holding a GridRecyclerView and a TextView.
 * Inflation always goes through bind, which requires both children by ID, the grid first. It
 * throws an exception naming whichever child is absent first.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.recyclerview.GridRecyclerView;

/**
 * View binding for the {@link R.layout#search_shows} layout.
 */
public final class SearchShowsBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind after a cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridRecyclerView rvSearchResultshows;
    @NonNull
    public final TextView textw;

    private SearchShowsBinding(@NonNull LinearLayout rootView,
                               GridRecyclerView rvSearchResultshows,
                               TextView textw) {
        this.rootView = rootView;
        this.rvSearchResultshows = rvSearchResultshows;
        this.textw = textw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchShowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated detached; attachToParent only controls the later addView, so the binding's root
        // is the inflated view in both cases, and a null parent must not be combined with true.
        final View view = inflater.inflate(R.layout.search_shows, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static SearchShowsBinding bind(@NonNull View rootView) {
        int id;
        // If the grid is missing, the TextView is never searched, and the exception names
        // rv_search_resultshows because id was set just before the failed lookup.
        missingId:
        {
            id = R.id.rv_search_resultshows;
            final GridRecyclerView rvSearchResultshows = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResultshows != null) {
                id = R.id.textw;
                final TextView textw = ViewBindings.findChildViewById(rootView, id);
                if (textw != null) {
                    return new SearchShowsBinding((LinearLayout) rootView,
                            rvSearchResultshows,
                            textw);
                }
            }
            break missingId;
        }
        final String missingName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
