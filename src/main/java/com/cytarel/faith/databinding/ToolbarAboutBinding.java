/*
 * Binds the toolbar_about layout, a LinearLayout root with an ImageView, an inner LinearLayout and
 * a TypefacedTextViewSemiBold. inflate creates the view and hands it to bind. bind requires the
 * three children by ID in the order iv_back, rl_logo, tv_title and throws an exception naming the
 * first one absent. All views are fixed at construction.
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
 * View binding for the {@link R.layout#toolbar_about} layout.
 */
public final class ToolbarAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout rlLogo;
    /**
     * Typed as the app's TypefacedTextViewSemiBold, so the tv_title view in the layout must be
     * that class or a subclass; a view of another class fails at the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final TypefacedTextViewSemiBold tvTitle;

    private ToolbarAboutBinding(@NonNull LinearLayout rootView,
                                ImageView ivBack,
                                LinearLayout rlLogo,
                                TypefacedTextViewSemiBold tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlLogo = rlLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached, then optionally added, so the binding's root is the toolbar view
        // whether or not it is attached.
        final View view = inflater.inflate(R.layout.toolbar_about, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ToolbarAboutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; e.g. if iv_back and rl_logo are found but tv_title is
        // not, the break leaves id as R.id.tv_title and that name appears in the message.
        missingId:
        {
            id = R.id.iv_back;
            final ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.rl_logo;
                final LinearLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
                if (rlLogo != null) {
                    id = R.id.tv_title;
                    final TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new ToolbarAboutBinding((LinearLayout) rootView,
                                ivBack,
                                rlLogo,
                                tvTitle);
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
