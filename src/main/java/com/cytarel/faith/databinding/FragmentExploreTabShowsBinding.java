/*
 * Wraps the shows tab layout, a RelativeLayout root holding a no-result container and a results
 * grid, as typed fields. Inflation goes through bind, which looks up both views and throws on the
 * first missing id instead of returning a partial binding.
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
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class FragmentExploreTabShowsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llNoResultFound;

    @NonNull
    public final GridRecyclerView rvSearchResultShow;

    /**
     * Reached only from bind once both views are found, so neither field is ever null.
     */
    private FragmentExploreTabShowsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llNoResultFound, @NonNull GridRecyclerView rvSearchResultShow) {
        this.rootView = rootView;
        this.llNoResultFound = llNoResultFound;
        this.rvSearchResultShow = rvSearchResultShow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExploreTabShowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreTabShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout's own root comes back; attachToParent true then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_explore_tab_shows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExploreTabShowsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks no-result first, so if both views are absent the exception names
        // ll_no_result_found.
        missingId: {
            id = R.id.ll_no_result_found;
            LinearLayout llNoResultFound = ViewBindings.findChildViewById(rootView, id);
            if (llNoResultFound == null) {
                break missingId;
            }

            id = R.id.rv_search_result_show;
            GridRecyclerView rvSearchResultShow = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResultShow == null) {
                break missingId;
            }

            // The RelativeLayout cast happens after both lookups, so a missing view is reported
            // before a root of the wrong type fails with ClassCastException.
            return new FragmentExploreTabShowsBinding((RelativeLayout) rootView, llNoResultFound,
                    rvSearchResultShow);
        }
        // Only reached through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
