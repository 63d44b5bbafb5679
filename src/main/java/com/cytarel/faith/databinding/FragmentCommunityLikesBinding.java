/*
 * Binds the views of the fragment_community_likes layout to typed fields so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, which a caller may also call
 * directly with a root it inflated itself. bind looks up six child views by id in a fixed order.
 * It either builds a holder whose fields never change or throws on the first id it cannot find.
 * The root has to be a ConstraintLayout, because bind casts it to that type.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

public final class FragmentCommunityLikesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack3;

    @NonNull
    public final MaterialTextView likesCount;

    @NonNull
    public final RecyclerView likesListRecycler;

    @NonNull
    public final ProgressBar paginationLoader;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvNoData;

    /**
     * Private, so an instance comes only from bind after every lookup has succeeded, which is what
     * lets each field carry NonNull.
     */
    private FragmentCommunityLikesBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView ivBack3, @NonNull MaterialTextView likesCount,
                                          @NonNull RecyclerView likesListRecycler,
                                          @NonNull ProgressBar paginationLoader,
                                          @NonNull ProgressBar progressBar, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.ivBack3 = ivBack3;
        this.likesCount = likesCount;
        this.likesListRecycler = likesListRecycler;
        this.paginationLoader = paginationLoader;
        this.progressBar = progressBar;
        this.tvNoData = tvNoData;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityLikesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityLikesBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, not the parent,
        // which bind needs; a non-null parent still supplies layout params, and attaching is done
        // by hand just below.
        View root = inflater.inflate(R.layout.fragment_community_likes, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityLikesBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break out of this labeled block leaves id
        // naming the first view not found; the return inside is reached only when all six were
        // found.
        missingId: {
            id = R.id.iv_back3;
            ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBack3 == null) {
                break missingId;
            }

            id = R.id.likesCount;
            MaterialTextView likesCount = ViewBindings.findChildViewById(rootView, id);
            if (likesCount == null) {
                break missingId;
            }

            id = R.id.likesListRecycler;
            RecyclerView likesListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (likesListRecycler == null) {
                break missingId;
            }

            id = R.id.paginationLoader;
            ProgressBar paginationLoader = ViewBindings.findChildViewById(rootView, id);
            if (paginationLoader == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new FragmentCommunityLikesBinding((ConstraintLayout) rootView, ivBack3, likesCount,
                    likesListRecycler, paginationLoader, progressBar, tvNoData);
        }
        // Example: if likesCount is absent, id still holds R.id.likesCount and getResourceName
        // gives a name such as com.cytarel.faith:id/likesCount for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
