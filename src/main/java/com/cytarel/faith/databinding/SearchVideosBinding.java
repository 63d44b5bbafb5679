/*
 * Binds the search_videos layout, a ConstraintLayout root with one required GridRecyclerView.
 * inflate builds the view and passes it to bind, which looks up the grid by ID. bind then either
 * wraps both views or throws an exception naming the missing ID.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.recyclerview.GridRecyclerView;

/**
 * View binding for the {@link R.layout#search_videos} layout.
 */
public final class SearchVideosBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GridRecyclerView rvSearchResultvideos;

    private SearchVideosBinding(@NonNull ConstraintLayout rootView,
                                GridRecyclerView rvSearchResultvideos) {
        this.rootView = rootView;
        this.rvSearchResultvideos = rvSearchResultvideos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attaching is done by addView after inflation rather than by the inflater, so bind always
        // sees the inflated root; a true flag with a null parent throws at addView.
        final View view = inflater.inflate(R.layout.search_videos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static SearchVideosBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a null result simply falls out of the labeled block to the throw;
        // id then holds R.id.rv_search_resultvideos, which getResourceName turns into the message
        // text.
        missingId:
        {
            id = R.id.rv_search_resultvideos;
            final GridRecyclerView rvSearchResultvideos = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResultvideos != null) {
                return new SearchVideosBinding((ConstraintLayout) rootView,
                        rvSearchResultvideos);
            }
        }
        final String missingName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
