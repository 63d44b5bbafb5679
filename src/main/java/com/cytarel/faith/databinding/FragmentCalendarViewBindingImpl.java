/*
 * Supplies the concrete calendar binding: a static table gives nine view ids their slots,
 * mapBindings fills an array of ten views from the root, and the private constructor hands those
 * slots to the parent's fields. The binding writes no values into its views, so the rebind cycle
 * only tracks a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
 */
package com.cytarel.faith.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytarel.faith.R;

public class FragmentCalendarViewBindingImpl extends FragmentCalendarViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings; slot 0 is absent from the table and
        // is passed to the parent as nsvCalendarParent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftArrow, 1);
        sViewsWithIds.put(R.id.monthNameTv, 2);
        sViewsWithIds.put(R.id.rightArrow, 3);
        sViewsWithIds.put(R.id.calendarView, 4);
        sViewsWithIds.put(R.id.todayTitle, 5);
        sViewsWithIds.put(R.id.addVideoButton, 6);
        sViewsWithIds.put(R.id.addIcon, 7);
        sViewsWithIds.put(R.id.addVideoText, 8);
        sViewsWithIds.put(R.id.videoRecyclerView, 9);
    }

    public FragmentCalendarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.kizitonwose.calendar.view.CalendarView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Clears the scroll container's tag once its view has been found, then records this
        // binding on the root view.
        this.nsvCalendarParent.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that a first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit; hasPendingBindings
                // treats any nonzero value as pending.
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
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no observed field is registered and
        // none reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so a requested rebind leaves the views unchanged.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
