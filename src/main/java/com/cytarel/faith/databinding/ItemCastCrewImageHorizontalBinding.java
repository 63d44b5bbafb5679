/*
 * Binds a cast-and-crew card item whose CardView root is also exposed as cvShowParent, with typed
 * references to ten nested views: thumbnail and free-indicator images, two percentage containers,
 * a play-image container, a main frame, and three text views. The inflate overloads build the tree
 * from the layout resource and hand it to bind. bind resolves the children one by one, casting the
 * root after the first lookup. If any child is absent, it throws a NullPointerException naming the
 * first missing resource; otherwise it returns an immutable binding.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemCastCrewImageHorizontalBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Looked up by the cl_video_percentage id and separate from llPercentage, which is found by
     * its own id. Both must exist in the layout.
     */
    @NonNull
    public final ConstraintLayout clVideoPercentage;

    /**
     * Refers to the root CardView, the same object as rootView.
     */
    @NonNull
    public final CardView cvShowParent;

    @NonNull
    public final ImageView freeIcon;

    @NonNull
    public final ImageView ivThumbnail;

    /**
     * Declared as a FrameLayout despite its name, so the ll_main_layout view must be a FrameLayout
     * for the lookup's assignment to succeed.
     */
    @NonNull
    public final FrameLayout llMainLayout;

    /**
     * Declared as a ConstraintLayout, so the ll_percentage view must be that type.
     */
    @NonNull
    public final ConstraintLayout llPercentage;

    @NonNull
    public final LinearLayout llPlayImage;

    @NonNull
    public final TextView tvDay;

    /**
     * The two show text views use different custom classes, light for the role and semi-bold for
     * the title. The views with those ids in this layout must match those types.
     */
    @NonNull
    public final TypefacedTextViewLight tvShowRole;

    @NonNull
    public final TypefacedTextViewSemiBold tvShowTitle;

    /**
     * Private; bind supplies every argument and passes the root as both rootView and cvShowParent.
     */
    private ItemCastCrewImageHorizontalBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout clVideoPercentage, @NonNull CardView cvShowParent,
            @NonNull ImageView freeIcon, @NonNull ImageView ivThumbnail, @NonNull FrameLayout llMainLayout,
            @NonNull ConstraintLayout llPercentage, @NonNull LinearLayout llPlayImage, @NonNull TextView tvDay,
            @NonNull TypefacedTextViewLight tvShowRole, @NonNull TypefacedTextViewSemiBold tvShowTitle) {
        this.rootView = rootView;
        this.clVideoPercentage = clVideoPercentage;
        this.cvShowParent = cvShowParent;
        this.freeIcon = freeIcon;
        this.ivThumbnail = ivThumbnail;
        this.llMainLayout = llMainLayout;
        this.llPercentage = llPercentage;
        this.llPlayImage = llPlayImage;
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
    public static ItemCastCrewImageHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCastCrewImageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout parameters here. Attaching is done by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.item_cast_crew_image_horizontal, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCastCrewImageHorizontalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Runs before the root cast, so a layout missing this view reports the missing id even
            // if the root type is also wrong.
            id = R.id.cl_video_percentage;
            ConstraintLayout clVideoPercentage = ViewBindings.findChildViewById(rootView, id);
            if (clVideoPercentage == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here, after
            // clVideoPercentage has been found.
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

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_show_role;
            // findChildViewById is generic, so the result is assigned to the declared type. A view
            // with this id of an unrelated class fails with ClassCastException rather than the
            // missing-view error.
            TypefacedTextViewLight tvShowRole = ViewBindings.findChildViewById(rootView, id);
            if (tvShowRole == null) {
                break missingId;
            }

            id = R.id.tv_show_title;
            TypefacedTextViewSemiBold tvShowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTitle == null) {
                break missingId;
            }

            // Both the cast root and the earlier cvShowParent reference point to one CardView.
            return new ItemCastCrewImageHorizontalBinding((CardView) rootView, clVideoPercentage, cvShowParent,
                    freeIcon, ivThumbnail, llMainLayout, llPercentage, llPlayImage, tvDay, tvShowRole, tvShowTitle);
        }
        // Example: with every view present except tv_day, the first seven checks pass, id stays at
        // R.id.tv_day, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
