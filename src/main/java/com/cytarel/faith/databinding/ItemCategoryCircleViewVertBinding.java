/*
 * Holds typed references to the item_category_circle_view_vert layout: a RelativeLayout root
 * containing a circular image, a FrameLayout and a title. The inflate overloads inflate the layout
 * unattached, attach it to the parent if asked, and hand the root to bind. bind checks the three
 * child ids in a fixed order and stops at the first view it cannot find, throwing with that id's
 * resource name. Only when all three are found does it cast the root and build the binding.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCategoryCircleViewVertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView cvCategory;

    @NonNull
    public final FrameLayout flCircleCategory;

    @NonNull
    public final TypefacedTextViewSemiBold tvCategoryTitle;

    /**
     * Private, so instances come only from bind once all three lookups have succeeded.
     */
    private ItemCategoryCircleViewVertBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView cvCategory, @NonNull FrameLayout flCircleCategory,
            @NonNull TypefacedTextViewSemiBold tvCategoryTitle) {
        this.rootView = rootView;
        this.cvCategory = cvCategory;
        this.flCircleCategory = flCircleCategory;
        this.tvCategoryTitle = tvCategoryTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryCircleViewVertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryCircleViewVertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the RelativeLayout root as the returned view;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_category_circle_view_vert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryCircleViewVertBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by its resource name.
        int id;
        // The lookup order is cv_category, fl_circleCategory, then tv_category_title; a failure
        // jumps to the throw with id naming that view, so only the first absent view is reported.
        missingId: {
            id = R.id.cv_category;
            CircleImageView cvCategory = ViewBindings.findChildViewById(rootView, id);
            if (cvCategory == null) {
                break missingId;
            }

            // The resource id keeps its mixed-case name, so an absent view is reported as
            // fl_circleCategory.
            id = R.id.fl_circleCategory;
            FrameLayout flCircleCategory = ViewBindings.findChildViewById(rootView, id);
            if (flCircleCategory == null) {
                break missingId;
            }

            id = R.id.tv_category_title;
            TypefacedTextViewSemiBold tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root throws
            // ClassCastException here, after the lookups succeed.
            return new ItemCategoryCircleViewVertBinding((RelativeLayout) rootView, cvCategory,
                    flCircleCategory, tvCategoryTitle);
        }
        // Example: if fl_circleCategory and tv_category_title are both absent, only
        // fl_circleCategory is named, because its lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
