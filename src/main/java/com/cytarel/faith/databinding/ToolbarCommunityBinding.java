/*
 * Binds the toolbar_community layout, a ConstraintLayout root with a nested ConstraintLayout, a
 * TextView and two ImageViews. Both inflate overloads reach bind, which finds the four children by
 * ID in a fixed order. It builds the binding only if all four exist. The first missing ID stops
 * the search and becomes part of the NullPointerException message, so later children are never
 * looked up.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

/**
 * View binding for the {@link R.layout#toolbar_community} layout.
 */
public final class ToolbarCommunityBinding implements ViewBinding {
    /**
     * Returned by getRoot; distinct from channelRedirection, which is a child found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout channelRedirection;
    @NonNull
    public final TextView channelTitleText;
    @NonNull
    public final ImageView createPostButton;
    @NonNull
    public final ImageView icBack;

    private ToolbarCommunityBinding(@NonNull ConstraintLayout rootView,
                                    ConstraintLayout channelRedirection,
                                    TextView channelTitleText,
                                    ImageView createPostButton,
                                    ImageView icBack) {
        this.rootView = rootView;
        this.channelRedirection = channelRedirection;
        this.channelTitleText = channelTitleText;
        this.createPostButton = createPostButton;
        this.icBack = icBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false for the inflater; when attachToParent is true the view is
        // added afterwards, and a null parent then throws NullPointerException.
        final View view = inflater.inflate(R.layout.toolbar_community, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ToolbarCommunityBinding bind(@NonNull View rootView) {
        int id;
        // Nested ifs run the lookups in the order channelRedirection, channelTitleText,
        // createPostButton, ic_back; the first null jumps to the break with id naming it, e.g. a
        // missing createPostButton leaves id as R.id.createPostButton and ic_back is never
        // searched.
        missingId:
        {
            id = R.id.channelRedirection;
            final ConstraintLayout channelRedirection = ViewBindings.findChildViewById(rootView, id);
            if (channelRedirection != null) {
                id = R.id.channelTitleText;
                final TextView channelTitleText = ViewBindings.findChildViewById(rootView, id);
                if (channelTitleText != null) {
                    id = R.id.createPostButton;
                    final ImageView createPostButton = ViewBindings.findChildViewById(rootView, id);
                    if (createPostButton != null) {
                        id = R.id.ic_back;
                        final ImageView icBack = ViewBindings.findChildViewById(rootView, id);
                        if (icBack != null) {
                            // Reached only when all four lookups succeeded; the cast requires the
                            // bound root to be a ConstraintLayout.
                            return new ToolbarCommunityBinding((ConstraintLayout) rootView,
                                    channelRedirection,
                                    channelTitleText,
                                    createPostButton,
                                    icBack);
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the numeric id into its resource name, so the message shows the layout ID name
        // rather than an integer.
        final String missingName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
