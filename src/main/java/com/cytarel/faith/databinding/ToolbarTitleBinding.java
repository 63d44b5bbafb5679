/*
 * Binds the toolbar_title layout, a LinearLayout root with two ImageViews, an inner LinearLayout
 * and a TypefacedTextViewSemiBold. inflate creates the view and delegates to bind. bind casts the
 * root up front, then looks up the four children by ID in order and throws an exception naming the
 * first one absent. The cast root fills both the private root and the public clmainToolbar field.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

/**
 * View binding for the {@link R.layout#toolbar_title} layout.
 */
public final class ToolbarTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; it is never searched for by ID.
     */
    @NonNull
    public final LinearLayout clmainToolbar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSort;
    @NonNull
    public final LinearLayout rlLogo;
    @NonNull
    public final TypefacedTextViewSemiBold tvTitle;

    private ToolbarTitleBinding(@NonNull LinearLayout rootView,
                                LinearLayout clmainToolbar,
                                ImageView ivBack,
                                ImageView ivSort,
                                LinearLayout rlLogo,
                                TypefacedTextViewSemiBold tvTitle) {
        this.rootView = rootView;
        this.clmainToolbar = clmainToolbar;
        this.ivBack = ivBack;
        this.ivSort = ivSort;
        this.rlLogo = rlLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is true, so bind always
        // gets the toolbar root; true with a null parent fails at addView.
        final View view = inflater.inflate(R.layout.toolbar_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View rootView) {
        // The root itself is the main toolbar container
        final LinearLayout clmainToolbar = (LinearLayout) rootView;
        // The cast above runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when all children exist.
        int id;
        // Lookups run iv_back, iv_sort, rl_logo, tv_title; the first null ends the chain through
        // the break with id naming that view, e.g. a missing iv_sort leaves id as R.id.iv_sort,
        // and rl_logo and tv_title go unchecked.
        missingId:
        {
            id = R.id.iv_back;
            final ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.iv_sort;
                final ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
                if (ivSort != null) {
                    id = R.id.rl_logo;
                    final LinearLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
                    if (rlLogo != null) {
                        id = R.id.tv_title;
                        final TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // clmainToolbar is passed twice, as the root and as the clmainToolbar
                            // field, so getRoot() and that field return the same view.
                            return new ToolbarTitleBinding(clmainToolbar,
                                    clmainToolbar, ivBack, ivSort,
                                    rlLogo,
                                    tvTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        final String missingName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
