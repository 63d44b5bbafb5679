/*
 * Wraps the inflated live-playback control layout and keeps typed references to its nine child
 * views, so callers do not need repeated view lookups. A caller gets an instance from either
 * inflate overload, which builds the view tree from the layout resource and passes it to bind, or
 * by calling bind on a tree it already has. bind looks up the children in a fixed order and builds
 * the binding only when every one is found. The first absent child stops the lookup with a
 * NullPointerException that names its resource. All fields are final and are set once by the
 * private constructor.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class HomeLivePlayBackControlBinding implements ViewBinding {
    /**
     * The top-level RelativeLayout that getRoot returns; it is the view passed to bind, cast
     * rather than looked up.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout exoFullscreenButton;

    @NonNull
    public final ImageView exoFullscreenIcon;

    @NonNull
    public final FrameLayout exoPipButton;

    @NonNull
    public final ImageView exoPipIcon;

    @NonNull
    public final ImageButton exoPlayPause;

    @NonNull
    public final LinearLayout llLiveData;

    @NonNull
    public final LinearLayout llPlayerControls;

    @NonNull
    public final TextView tvLiveSubtitle;

    @NonNull
    public final TextView tvLiveTitle;

    /**
     * Private, so instances come only from bind, which passes non-null views for every argument.
     */
    private HomeLivePlayBackControlBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout exoFullscreenButton,
            @NonNull ImageView exoFullscreenIcon, @NonNull FrameLayout exoPipButton, @NonNull ImageView exoPipIcon,
            @NonNull ImageButton exoPlayPause, @NonNull LinearLayout llLiveData,
            @NonNull LinearLayout llPlayerControls, @NonNull TextView tvLiveSubtitle,
            @NonNull TextView tvLiveTitle) {
        this.rootView = rootView;
        this.exoFullscreenButton = exoFullscreenButton;
        this.exoFullscreenIcon = exoFullscreenIcon;
        this.exoPipButton = exoPipButton;
        this.exoPipIcon = exoPipIcon;
        this.exoPlayPause = exoPlayPause;
        this.llLiveData = llLiveData;
        this.llPlayerControls = llPlayerControls;
        this.tvLiveSubtitle = tvLiveSubtitle;
        this.tvLiveTitle = tvLiveTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLivePlayBackControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching. The inflater then has no container from which to
        // build layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLivePlayBackControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given so that the root gets layout parameters matching that container, but
        // the inflater is told not to attach it. Attaching happens below, so both paths bind the
        // same root.
        View root = inflater.inflate(R.layout.home_live_play_back_control, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLivePlayBackControlBinding bind(@NonNull View rootView) {
        // Holds the most recently requested id. After a break it identifies the view that was not
        // found.
        int id;
        // Each lookup that returns null breaks out of this block. Reaching the return inside means
        // all nine views were found.
        missingId: {
            id = R.id.exo_fullscreen_button;
            // findChildViewById searches the views beneath the root, not the root itself, and
            // returns the match typed as the declared local.
            FrameLayout exoFullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (exoFullscreenButton == null) {
                break missingId;
            }

            id = R.id.exo_fullscreen_icon;
            ImageView exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
            if (exoFullscreenIcon == null) {
                break missingId;
            }

            id = R.id.exo_pip_button;
            FrameLayout exoPipButton = ViewBindings.findChildViewById(rootView, id);
            if (exoPipButton == null) {
                break missingId;
            }

            id = R.id.exo_pip_icon;
            ImageView exoPipIcon = ViewBindings.findChildViewById(rootView, id);
            if (exoPipIcon == null) {
                break missingId;
            }

            id = R.id.exo_play_pause;
            ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayPause == null) {
                break missingId;
            }

            id = R.id.ll_LiveData;
            LinearLayout llLiveData = ViewBindings.findChildViewById(rootView, id);
            if (llLiveData == null) {
                break missingId;
            }

            id = R.id.ll_playerControls;
            LinearLayout llPlayerControls = ViewBindings.findChildViewById(rootView, id);
            if (llPlayerControls == null) {
                break missingId;
            }

            id = R.id.tv_live_subtitle;
            TextView tvLiveSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_live_title;
            TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTitle == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout. Any other root type throws a
            // ClassCastException here, after all lookups have succeeded.
            return new HomeLivePlayBackControlBinding((RelativeLayout) rootView, exoFullscreenButton,
                    exoFullscreenIcon, exoPipButton, exoPipIcon, exoPlayPause, llLiveData, llPlayerControls,
                    tvLiveSubtitle, tvLiveTitle);
        }
        // Example: if exo_pip_button is absent, the break leaves id equal to R.id.exo_pip_button,
        // and getResourceName turns that int into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
