/*
 * Binds the inflated toolbar layout, whose root ConstraintLayout doubles as the clmainToolbar
 * field, and keeps typed references to the five views beneath it. The inflate overloads build the
 * tree from the layout resource and delegate to bind. bind checks the required children in order
 * and throws a NullPointerException naming the first one it cannot find. The resulting binding is
 * immutable once built.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class HomeToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clmainToolbar;

    @NonNull
    public final ImageView ivBack3;

    @NonNull
    public final ImageView ivLogoText;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final LinearLayout menuLinearLayout;

    /**
     * Declared as a FrameLayout, so the view with the rl_logo id must be a FrameLayout for bind's
     * lookup to succeed.
     */
    @NonNull
    public final FrameLayout rlLogo;

    /**
     * Private; only bind calls it, passing the root view for both rootView and clmainToolbar.
     */
    private HomeToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clmainToolbar,
            @NonNull ImageView ivBack3, @NonNull ImageView ivLogoText, @NonNull ImageView ivMenu,
            @NonNull LinearLayout menuLinearLayout, @NonNull FrameLayout rlLogo) {
        this.rootView = rootView;
        this.clmainToolbar = clmainToolbar;
        this.ivBack3 = ivBack3;
        this.ivLogoText = ivLogoText;
        this.ivMenu = ivMenu;
        this.menuLinearLayout = menuLinearLayout;
        this.rlLogo = rlLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot() to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the addView call below so that bind receives the same root whether
        // or not it is attached.
        View root = inflater.inflate(R.layout.home_toolbar, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself serves as clmainToolbar. The cast comes before any lookup, so a root
            // of another type fails with ClassCastException before any child is checked.
            ConstraintLayout clmainToolbar = (ConstraintLayout) rootView;

            id = R.id.iv_back3;
            // Searches below the root; a null result means the layout lacks this id, and id still
            // holds it for the error message.
            ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBack3 == null) {
                break missingId;
            }

            id = R.id.iv_logo_text;
            ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoText == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.menuLinearLayout;
            LinearLayout menuLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLinearLayout == null) {
                break missingId;
            }

            id = R.id.rl_logo;
            FrameLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
            if (rlLogo == null) {
                break missingId;
            }

            // The same object is passed twice, so getRoot() and clmainToolbar refer to one view.
            return new HomeToolbarBinding((ConstraintLayout) rootView, clmainToolbar, ivBack3, ivLogoText, ivMenu,
                    menuLinearLayout, rlLogo);
        }
        // Example: if only menuLinearLayout is absent, the first three lookups succeed, id is left
        // at R.id.menuLinearLayout, and its resource name goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
