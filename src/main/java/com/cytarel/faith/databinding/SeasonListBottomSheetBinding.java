/*
 * Declares the data-binding class for the season_list_bottom_sheet layout, exposing its
 * RecyclerView. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with this layout ID. Each passes a binding component that defaults to
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so each instance returned is of a
 * concrete subclass.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarel.faith.R;

/**
 * Data binding for the {@link R.layout#season_list_bottom_sheet} layout.
 */
public abstract class SeasonListBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView bottomSheetRecyclerView;

    /**
     * Takes the RecyclerView already found by the subclass; _bindingComponent, _root and
     * _localFieldCount are forwarded unchanged to ViewDataBinding.
     */
    protected SeasonListBottomSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                           int _localFieldCount,
                                           RecyclerView bottomSheetRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetRecyclerView = bottomSheetRecyclerView;
    }

    @NonNull
    public static SeasonListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument overload: no parent, not attached, default component, reached through
        // the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeasonListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeasonListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the return type of the generic inflateInternal to this
        // class.
        return ViewDataBinding.<SeasonListBottomSheetBinding>inflateInternal(inflater, R.layout.season_list_bottom_sheet, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SeasonListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<SeasonListBottomSheetBinding>inflateInternal(inflater, R.layout.season_list_bottom_sheet, null, false, component);
    }

    @NonNull
    public static SeasonListBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeasonListBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is declared to return the base type, hence the cast to this class.
        return (SeasonListBottomSheetBinding) bind(component, view, R.layout.season_list_bottom_sheet);
    }
}
