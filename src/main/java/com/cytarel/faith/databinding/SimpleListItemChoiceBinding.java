/*
 * Binds a single-view layout whose root is a CheckedTextView, so bind does no child lookup and
 * just casts the view. The same view serves as both the root and the text1 field.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytarel.faith.R;

/**
 * View binding for the {@link R.layout#simple_list_item_choice} layout.
 */
public final class SimpleListItemChoiceBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    /**
     * Identical to rootView; there is no separate child to find.
     */
    @NonNull
    public final CheckedTextView text1;

    private SimpleListItemChoiceBinding(@NonNull CheckedTextView rootView,
                                        CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleListItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleListItemChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attached by addView only when asked, so the returned binding always wraps the inflated
        // item itself.
        final View view = inflater.inflate(R.layout.simple_list_item_choice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static SimpleListItemChoiceBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with message rootView before the cast;
        // any non-null view that is not a CheckedTextView throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final CheckedTextView view = (CheckedTextView) rootView;
        return new SimpleListItemChoiceBinding(view, view);
    }
}
