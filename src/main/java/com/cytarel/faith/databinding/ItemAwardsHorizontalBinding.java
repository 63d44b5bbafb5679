/*
 * Binds the horizontal awards item layout: a ConstraintLayout root, exposed as cvShowParent,
 * holding an icon and two custom text views for role and title. Either inflate overload builds the
 * tree from the layout resource and passes it to bind. bind casts the root, then looks up the
 * three children in order, throwing a NullPointerException that names the first missing id. This
 * class matches the vertical awards binding in shape and differs only in the layout resource it
 * inflates.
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

public final class ItemAwardsHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same view as rootView; bind assigns it from the root instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout cvShowParent;

    @NonNull
    public final ImageView ivAwardsicon;

    /**
     * Typed to the custom regular-typeface text view, so the tv_show_role view in this layout must
     * be that class or a subclass.
     */
    @NonNull
    public final TypefacedTextViewRegular tvShowRole;

    @NonNull
    public final TypefacedTextViewRegular tvShowTitle;

    /**
     * Private; bind is its only caller and supplies the root twice, as rootView and cvShowParent.
     */
    private ItemAwardsHorizontalBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemAwardsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAwardsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only to obtain matching layout parameters; attachment is
        // handled by the check below.
        View root = inflater.inflate(R.layout.item_awards_horizontal, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAwardsHorizontalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs first, so a non-ConstraintLayout root throws ClassCastException before
            // any child lookup.
            ConstraintLayout cvShowParent = (ConstraintLayout) rootView;

            id = R.id.iv_awardsicon;
            // Looks only beneath the root; a null result triggers the break with id still set to
            // this resource.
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

            return new ItemAwardsHorizontalBinding((ConstraintLayout) rootView, cvShowParent, ivAwardsicon,
                    tvShowRole, tvShowTitle);
        }
        // Example: a layout lacking tv_show_title passes the first two checks, leaves id at
        // R.id.tv_show_title, and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
