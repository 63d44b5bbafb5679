/*
 * Holds typed references to the views of the item_category layout, whose root is a CardView. The
 * inflate overloads inflate the layout without attaching it, attach it by hand if asked, and pass
 * the root to bind. bind treats the root itself as cvShowParent, then looks up five children by
 * id. On the first null it throws with that view's resource name; otherwise it builds the binding
 * through the private constructor.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cvShowParent;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final FrameLayout llMainLayout;

    /**
     * A plain TextView, unlike the two custom typeface text views beside it.
     */
    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TypefacedTextViewLight tvShowRole;

    @NonNull
    public final TypefacedTextViewSemiBold tvShowTitle;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ItemCategoryBinding(@NonNull CardView rootView, @NonNull CardView cvShowParent,
            @NonNull ImageView ivThumbnail, @NonNull FrameLayout llMainLayout,
            @NonNull TextView tvDay, @NonNull TypefacedTextViewLight tvShowRole,
            @NonNull TypefacedTextViewSemiBold tvShowTitle) {
        this.rootView = rootView;
        this.cvShowParent = cvShowParent;
        this.ivThumbnail = ivThumbnail;
        this.llMainLayout = llMainLayout;
        this.tvDay = tvDay;
        this.tvShowRole = tvShowRole;
        this.tvShowTitle = tvShowTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is left detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the CardView root that bind
        // casts; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by its resource name.
        int id;
        // A failed lookup breaks out here to the throw with id still naming the absent view; the
        // return is reached only when all five were found.
        missingId: {
            // The root is cast, not searched for, so this is the first step to fail, with
            // ClassCastException, if the root is not a CardView.
            CardView cvShowParent = (CardView) rootView;
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ll_main_layout;
            FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (llMainLayout == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_show_role;
            TypefacedTextViewLight tvShowRole = ViewBindings.findChildViewById(rootView, id);
            if (tvShowRole == null) {
                break missingId;
            }

            id = R.id.tv_show_title;
            TypefacedTextViewSemiBold tvShowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTitle == null) {
                break missingId;
            }

            return new ItemCategoryBinding((CardView) rootView, cvShowParent, ivThumbnail,
                    llMainLayout, tvDay, tvShowRole, tvShowTitle);
        }
        // Example: if tv_day is absent, id still holds R.id.tv_day and the message ends with its
        // resource name in the form package:id/tv_day.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
