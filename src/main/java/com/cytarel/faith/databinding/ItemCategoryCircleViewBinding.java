/*
 * Holds typed references to the item_category_circle_view layout: a FrameLayout root with a
 * circular image and a title. The inflate overloads inflate the layout unattached, attach it to
 * the parent if asked, and hand the root to bind. bind looks up both children by id and builds the
 * binding only if both exist. Otherwise it throws, naming the missing view by resource name.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCategoryCircleViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView cvCategory;

    @NonNull
    public final TypefacedTextViewSemiBold tvCategoryTitle;

    /**
     * Private, so instances come only from bind with both child views present.
     */
    private ItemCategoryCircleViewBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView cvCategory,
            @NonNull TypefacedTextViewSemiBold tvCategoryTitle) {
        this.rootView = rootView;
        this.cvCategory = cvCategory;
        this.tvCategoryTitle = tvCategoryTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryCircleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the FrameLayout root as the returned view;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_category_circle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryCircleViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by its resource name.
        int id;
        // Either failed lookup jumps to the throw with id naming that view; cv_category is checked
        // before tv_category_title.
        missingId: {
            id = R.id.cv_category;
            CircleImageView cvCategory = ViewBindings.findChildViewById(rootView, id);
            if (cvCategory == null) {
                break missingId;
            }

            id = R.id.tv_category_title;
            TypefacedTextViewSemiBold tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root throws
            // ClassCastException here, after both lookups have succeeded.
            return new ItemCategoryCircleViewBinding((FrameLayout) rootView, cvCategory,
                    tvCategoryTitle);
        }
        // Example: if tv_category_title is absent, the message ends with that id's resource name
        // in the form package:id/tv_category_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
