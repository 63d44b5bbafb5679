/*
 * Binds the program_custom_item layout, whose root is the app's CustomLinearLayout, exposing an
 * inner LinearLayout and two TextViews. inflate and bind share one path. inflate builds the view
 * tree, and bind finds the three children by ID in sequence. bind then returns the binding, or
 * throws an exception naming the first child it did not find. Nothing is kept beyond the final
 * fields set once in the constructor.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.ui.multiple_live_channel.customviews.CustomLinearLayout;

/**
 * View binding for the {@link R.layout#program_custom_item} layout.
 */
public final class ProgramCustomItemBinding implements ViewBinding {
    /**
     * bind casts the supplied root to CustomLinearLayout, so binding a view whose root is some
     * other type throws ClassCastException.
     */
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final LinearLayout llLiveProgram;
    @NonNull
    public final TextView programDescription;
    @NonNull
    public final TextView programTitle;

    private ProgramCustomItemBinding(@NonNull CustomLinearLayout rootView,
                                     LinearLayout llLiveProgram,
                                     TextView programDescription,
                                     TextView programTitle) {
        this.rootView = rootView;
        this.llLiveProgram = llLiveProgram;
        this.programDescription = programDescription;
        this.programTitle = programTitle;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false and adding the view by hand keeps bind working on the item root; with a
        // parent given, the inflater can still use it to build layout params for the item.
        final View view = inflater.inflate(R.layout.program_custom_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ProgramCustomItemBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, control drops to the break with id still holding that lookup's ID,
        // which getResourceName turns into the message; e.g. a missing program_title yields its
        // full resource name in the exception.
        missingId:
        {
            id = R.id.ll_live_program;
            final LinearLayout llLiveProgram = ViewBindings.findChildViewById(rootView, id);
            if (llLiveProgram != null) {
                id = R.id.program_description;
                final TextView programDescription = ViewBindings.findChildViewById(rootView, id);
                if (programDescription != null) {
                    id = R.id.program_title;
                    final TextView programTitle = ViewBindings.findChildViewById(rootView, id);
                    if (programTitle != null) {
                        return new ProgramCustomItemBinding((CustomLinearLayout) rootView,
                                llLiveProgram,
                                programDescription,
                                programTitle);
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
