/*
 * Binds the vertical awards item layout: a ConstraintLayout root, also exposed as cvShowParent,
 * containing an icon and two custom text views for role and title. The inflate overloads create
 * the tree from the layout resource and pass it to bind. bind casts the root and then finds each
 * child in turn, throwing a NullPointerException that names the first id it cannot resolve. Apart
 * from the layout resource, its structure is the same as the horizontal awards binding.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class ItemAwardsVerticalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root view itself; it is never looked up by id.
     */
    @NonNull
    public final ConstraintLayout cvShowParent;

    @NonNull
    public final ImageView ivAwardsicon;

    /**
     * Both text fields use the custom regular-typeface class, so the matching views in the layout
     * must be of that type for the assignment to succeed.
     */
    @NonNull
    public final TypefacedTextViewRegular tvShowRole;

    @NonNull
    public final TypefacedTextViewRegular tvShowTitle;

    /**
     * Private; reached only through bind, which passes the root as both rootView and cvShowParent.
     */
    private ItemAwardsVerticalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cvShowParent, @NonNull ImageView ivAwardsicon,
            @NonNull TypefacedTextViewRegular tvShowRole, @NonNull TypefacedTextViewRegular tvShowTitle) {
        this.rootView = rootView;
        this.cvShowParent = cvShowParent;
        this.ivAwardsicon = ivAwardsicon;
        this.tvShowRole = tvShowRole;
        this.tvShowTitle = tvShowTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAwardsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAwardsVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent for layout parameters but not for attachment, so bind works on the
        // same root either way.
        View root = inflater.inflate(R.layout.item_awards_vertical, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAwardsVerticalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting before the lookups means a root of the wrong type fails immediately, with a
            // ClassCastException rather than the missing-view error.
            ConstraintLayout cvShowParent = (ConstraintLayout) rootView;

            // id is updated before each search so that, on failure, it names exactly the view that
            // was not found.
            id = R.id.iv_awardsicon;
            ImageView ivAwardsicon = ViewBindings.findChildViewById(rootView, id);
            if (ivAwardsicon == null) {
                break missingId;
            }

            id = R.id.tv_show_role;
            TypefacedTextViewRegular tvShowRole = ViewBindings.findChildViewById(rootView, id);
            if (tvShowRole == null) {
                break missingId;
            }

            id = R.id.tv_show_title;
            TypefacedTextViewRegular tvShowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTitle == null) {
                break missingId;
            }

            return new ItemAwardsVerticalBinding((ConstraintLayout) rootView, cvShowParent, ivAwardsicon,
                    tvShowRole, tvShowTitle);
        }
        // Example: if iv_awardsicon is absent, the very first check breaks, id equals
        // R.id.iv_awardsicon, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
