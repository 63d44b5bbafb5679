/*
 * Wraps the inflated photo-upload dialog layout, a LinearLayout root holding three Buttons, and
 * exposes those Buttons as final fields. Both inflate overloads funnel into bind, which looks up
 * each child by ID in a fixed order. It either builds the binding or throws an exception naming
 * the first ID it could not find. Callers inflate or bind once and then use the fields directly;
 * the binding keeps no other state.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

/**
 * View binding for the {@link R.layout#photoupload_dialog} layout.
 */
public final class PhotouploadDialogBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; bind casts the view it receives to LinearLayout, so
     * a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button tvCamera;
    @NonNull
    public final Button tvCancel;
    @NonNull
    public final Button tvGallery;

    private PhotouploadDialogBinding(@NonNull LinearLayout rootView,
                                     Button tvCamera,
                                     Button tvCancel,
                                     Button tvGallery) {
        this.rootView = rootView;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
        this.tvGallery = tvGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotouploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotouploadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the view by hand, so a
        // non-null parent still supplies layout params and bind always receives the inflated root
        // rather than the parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        final View view = inflater.inflate(R.layout.photoupload_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static PhotouploadDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup falls through to the break with id still set to the ID
        // that was missing, so the message names it; e.g. if tv_cancel is absent, id holds
        // R.id.tv_cancel when the throw runs and tv_gallery is never searched.
        missingId:
        {
            id = R.id.tv_camera;
            final Button tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera != null) {
                id = R.id.tv_cancel;
                final Button tvCancel = ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    id = R.id.tv_gallery;
                    final Button tvGallery = ViewBindings.findChildViewById(rootView, id);
                    if (tvGallery != null) {
                        return new PhotouploadDialogBinding((LinearLayout) rootView,
                                tvCamera,
                                tvCancel,
                                tvGallery);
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
