/*
 * Implements the schedule-details binding for a layout with no variables or expressions. It
 * collects the views once, passes them to the superclass fields, and its binding pass only clears
 * the dirty state. sViewsWithIds gives each ID'd view a slot in the array that mapBindings fills,
 * with slot 0 for the root, and the private constructor reads those slots back with casts.
 * invalidateAll marks the binding dirty and asks for a rebind; executeBindings then clears the
 * flag that hasPendingBindings reports on.
 */
package com.cytarel.faith.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class DialogScheduleDetailsBindingImpl extends DialogScheduleDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the indexes the private constructor reads. Changing one here without
        // the matching cast there hands a field the wrong view or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vw_top, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.sv_details, 3);
        sViewsWithIds.put(R.id.rl_details, 4);
        sViewsWithIds.put(R.id.tv_item_title, 5);
        sViewsWithIds.put(R.id.ll_date_details, 6);
        sViewsWithIds.put(R.id.tv_item_date, 7);
        sViewsWithIds.put(R.id.tv_item_time, 8);
        sViewsWithIds.put(R.id.tv_item_description, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogScheduleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus the nine ID'd views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogScheduleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[7]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[9]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[8]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root view's plain tag is cleared here. setRootTag then attaches this binding to
        // root, so later binds of the same view can reach it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding sets. It keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; every call returns true whatever the ID or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass was given 0 of them), so no field
        // change ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so running the pass only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
