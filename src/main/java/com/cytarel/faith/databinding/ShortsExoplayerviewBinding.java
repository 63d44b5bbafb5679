/*
 * Binds the shorts_exoplayerview layout, a LinearLayout root holding one ImageButton. inflate
 * creates the view and delegates to bind, which requires the exo_play_pause child and otherwise
 * throws an exception with that resource name. The root is exposed both through getRoot and as the
 * public llExoplayerParent field.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

/**
 * View binding for the {@link R.layout#shorts_exoplayerview} layout.
 */
public final class ShortsExoplayerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton exoPlayPause;
    /**
     * Same object as rootView: bind passes the cast root for both constructor arguments, so both
     * references point at one view.
     */
    @NonNull
    public final LinearLayout llExoplayerParent;

    private ShortsExoplayerviewBinding(@NonNull LinearLayout rootView,
                                       ImageButton exoPlayPause,
                                       LinearLayout llExoplayerParent) {
        this.rootView = rootView;
        this.exoPlayPause = exoPlayPause;
        this.llExoplayerParent = llExoplayerParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortsExoplayerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortsExoplayerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated without attaching; addView runs only when attachToParent is true, and it throws
        // with a null parent.
        final View view = inflater.inflate(R.layout.shorts_exoplayerview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ShortsExoplayerviewBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup: a missing play/pause button breaks out with id equal to
        // R.id.exo_play_pause, which becomes the exception message.
        missingId:
        {
            id = R.id.exo_play_pause;
            final ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayPause != null) {
                // rootView is cast to LinearLayout for both arguments; a root of another type
                // throws ClassCastException.
                return new ShortsExoplayerviewBinding((LinearLayout) rootView,
                        exoPlayPause,
                        (LinearLayout) rootView);
            }
            break missingId;
        }
        final String missingName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
