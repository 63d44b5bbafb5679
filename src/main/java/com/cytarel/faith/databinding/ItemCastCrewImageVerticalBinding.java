/*
 * Holds typed references to the views of the item_cast_crew_image_vertical layout, whose root is a
 * CardView. Callers either inflate the layout through an inflate overload, which ends in bind, or
 * pass an already inflated root to bind directly. bind looks up each required child by id under
 * the root and throws as soon as one lookup returns null, naming that view's resource. Only when
 * every view is found does it build an instance through the private constructor. All references
 * are final, so a binding reflects the view tree as it stood when bind ran.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemCastCrewImageVerticalBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clVideoPercentage;

    /**
     * Not searched for by id: bind takes this from the root view itself.
     */
    @NonNull
    public final CardView cvShowParent;

    @NonNull
    public final ImageView freeIcon;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final FrameLayout llMainLayout;

    @NonNull
    public final ConstraintLayout llPercentage;

    @NonNull
    public final LinearLayout llPlayImage;

    @NonNull
    public final TypefacedTextViewLight tvShowRole;

    @NonNull
    public final TypefacedTextViewSemiBold tvShowTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemCastCrewImageVerticalBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout clVideoPercentage, @NonNull CardView cvShowParent,
            @NonNull ImageView freeIcon, @NonNull ImageView ivThumbnail,
            @NonNull FrameLayout llMainLayout, @NonNull ConstraintLayout llPercentage,
            @NonNull LinearLayout llPlayImage, @NonNull TypefacedTextViewLight tvShowRole,
            @NonNull TypefacedTextViewSemiBold tvShowTitle) {
        this.rootView = rootView;
        this.clVideoPercentage = clVideoPercentage;
        this.cvShowParent = cvShowParent;
        this.freeIcon = freeIcon;
        this.ivThumbnail = ivThumbnail;
        this.llMainLayout = llMainLayout;
        this.llPercentage = llPercentage;
        this.llPlayImage = llPlayImage;
        this.tvShowRole = tvShowRole;
        this.tvShowTitle = tvShowTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCastCrewImageVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCastCrewImageVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root,
        // which bind can then cast to CardView; inflating with true would return the parent
        // instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_cast_crew_image_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCastCrewImageVerticalBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below with id still
        // naming the view that was absent. Reaching the return means all eight child lookups
        // succeeded.
        missingId: {
            id = R.id.cl_video_percentage;
            ConstraintLayout clVideoPercentage = ViewBindings.findChildViewById(rootView, id);
            if (clVideoPercentage == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException here before any later lookup runs.
            CardView cvShowParent = (CardView) rootView;

            id = R.id.free_icon;
            ImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
            if (freeIcon == null) {
                break missingId;
            }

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

            id = R.id.ll_percentage;
            ConstraintLayout llPercentage = ViewBindings.findChildViewById(rootView, id);
            if (llPercentage == null) {
                break missingId;
            }

            id = R.id.ll_play_image;
            LinearLayout llPlayImage = ViewBindings.findChildViewById(rootView, id);
            if (llPlayImage == null) {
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

            return new ItemCastCrewImageVerticalBinding((CardView) rootView, clVideoPercentage,
                    cvShowParent, freeIcon, ivThumbnail, llMainLayout, llPercentage, llPlayImage,
                    tvShowRole, tvShowTitle);
        }
        // Example: if iv_thumbnail is absent, id still holds R.id.iv_thumbnail, and the message
        // ends with its full resource name in the form package:id/iv_thumbnail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
