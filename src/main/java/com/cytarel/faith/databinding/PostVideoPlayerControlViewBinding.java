/*
 * Binds the post_video_player_control_view layout, whose ConstraintLayout root contains two
 * ImageViews found by ID, btnMuteUnmute and btnPlayPause. inflate builds the layout and hands the
 * view to bind. bind looks up the two ImageViews in order and throws an exception naming the first
 * one absent. The root is exposed twice: privately for getRoot and publicly as exoController.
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

/**
 * View binding for the {@link R.layout#post_video_player_control_view} layout.
 */
public final class PostVideoPlayerControlViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMuteUnmute;
    @NonNull
    public final ImageView btnPlayPause;
    /**
     * Not looked up by ID: bind passes the root view itself here, so this is the same object
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout exoController;

    private PostVideoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
                                              ImageView btnMuteUnmute,
                                              ImageView btnPlayPause,
                                              ConstraintLayout exoController) {
        this.rootView = rootView;
        this.btnMuteUnmute = btnMuteUnmute;
        this.btnPlayPause = btnPlayPause;
        this.exoController = exoController;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostVideoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostVideoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated unattached and added afterward only when attachToParent is true; a null parent
        // combined with true fails at addView.
        final View view = inflater.inflate(R.layout.post_video_player_control_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static PostVideoPlayerControlViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup just attempted, so when either ImageView is missing
        // the exception names that one; the block is left only by the return or the break.
        missingId:
        {
            id = R.id.btnMuteUnmute;
            final ImageView btnMuteUnmute = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteUnmute != null) {
                id = R.id.btnPlayPause;
                final ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
                if (btnPlayPause != null) {
                    // Casting rootView to ConstraintLayout throws ClassCastException if bind is
                    // given a view of another type; the same cast value fills both root and
                    // exoController.
                    return new PostVideoPlayerControlViewBinding((ConstraintLayout) rootView,
                            btnMuteUnmute,
                            btnPlayPause,
                            (ConstraintLayout) rootView);
                }
            }
            break missingId;
        }
        final String missingName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
