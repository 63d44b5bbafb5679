/*
 * Binds a calendar video row whose LinearLayout root is also exposed as itemCalendarVideoParentLl,
 * along with a circular partner image, a thumbnail, three text views and an overflow menu icon.
 * The inflate overloads create the tree from the layout resource and delegate to bind. bind
 * resolves the children in a fixed order, casting the root partway through, and builds the binding
 * only when all six lookups succeed. Otherwise it throws a NullPointerException with the resource
 * name of the first missing view.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCalendarVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as CircleImageView from the circleimageview library, so the imagePartner view in the
     * layout must be that class.
     */
    @NonNull
    public final CircleImageView imagePartner;

    @NonNull
    public final ImageView imageThumbnail;

    /**
     * The root LinearLayout itself, held again under this name; it refers to the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout itemCalendarVideoParentLl;

    @NonNull
    public final TextView textDuration;

    @NonNull
    public final TextView textPartnerName;

    @NonNull
    public final TextView textTitle;

    /**
     * A plain ImageView; the layout's threeDotMenu view must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView threeDotMenu;

    /**
     * Private; bind passes the root as both rootView and itemCalendarVideoParentLl.
     */
    private ItemCalendarVideoBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView imagePartner, @NonNull ImageView imageThumbnail,
            @NonNull LinearLayout itemCalendarVideoParentLl, @NonNull TextView textDuration,
            @NonNull TextView textPartnerName, @NonNull TextView textTitle, @NonNull ImageView threeDotMenu) {
        this.rootView = rootView;
        this.imagePartner = imagePartner;
        this.imageThumbnail = imageThumbnail;
        this.itemCalendarVideoParentLl = itemCalendarVideoParentLl;
        this.textDuration = textDuration;
        this.textPartnerName = textPartnerName;
        this.textTitle = textTitle;
        this.threeDotMenu = threeDotMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout parameters only; the attach decision follows.
        View root = inflater.inflate(R.layout.item_calendar_video, parent, false);
        // When attaching, parent must not be null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order. The first null ends the block with id left at that
            // view's resource.
            id = R.id.imagePartner;
            CircleImageView imagePartner = ViewBindings.findChildViewById(rootView, id);
            if (imagePartner == null) {
                break missingId;
            }

            id = R.id.imageThumbnail;
            ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            // The root cast sits between the lookups. A wrong root type therefore throws
            // ClassCastException only after imagePartner and imageThumbnail have both been found.
            LinearLayout itemCalendarVideoParentLl = (LinearLayout) rootView;

            id = R.id.textDuration;
            // A null here means no view with this id exists beneath the root; the root itself is
            // not searched.
            TextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            id = R.id.textPartnerName;
            TextView textPartnerName = ViewBindings.findChildViewById(rootView, id);
            if (textPartnerName == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.threeDotMenu;
            ImageView threeDotMenu = ViewBindings.findChildViewById(rootView, id);
            if (threeDotMenu == null) {
                break missingId;
            }

            // The cast repeats the earlier one on the same object, so rootView and
            // itemCalendarVideoParentLl are identical.
            return new ItemCalendarVideoBinding((LinearLayout) rootView, imagePartner, imageThumbnail,
                    itemCalendarVideoParentLl, textDuration, textPartnerName, textTitle, threeDotMenu);
        }
        // Example: if textPartnerName is missing, the lookups for imagePartner, imageThumbnail and
        // textDuration succeed. id is then R.id.textPartnerName, and its full name goes into the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
