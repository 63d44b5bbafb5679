/*
 * Binds fragment_upcoming_details. mapBindings walks the inflated tree, puts the root FrameLayout
 * in slot 0 and each view whose id appears in sViewsWithIds in that id's slot, and the private
 * constructor casts the slots into the base fields. The only state is mDirtyFlags, guarded by this
 * instance's lock. The constructor's invalidateAll marks it dirty and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reports whether that has happened yet.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

/**
 * Concrete binding for fragment_upcoming_details. The layout has no binding expressions, so a rebind only clears the dirty flag.
 */
public class FragmentUpcomingDetailsBindingImpl extends FragmentUpcomingDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes into the bindings array, running 1 to 11; slot 0 is reserved for
        // the root.
        sViewsWithIds.put(R.id.iv_show, 1);
        sViewsWithIds.put(R.id.tv_show, 2);
        sViewsWithIds.put(R.id.tv_schedule_time, 3);
        sViewsWithIds.put(R.id.tv_subscribe, 4);
        sViewsWithIds.put(R.id.subscriptionListingTag, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.iv_back_show, 7);
        sViewsWithIds.put(R.id.ll_error, 8);
        sViewsWithIds.put(R.id.ended_event_prompt, 9);
        sViewsWithIds.put(R.id.tv_msg, 10);
        sViewsWithIds.put(R.id.tv_ok_ended, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUpcomingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, one more than the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentUpcomingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. endedEventPrompt
        // comes first and so takes bindings[9], then ivBackShow takes bindings[7] and ivShow
        // bindings[1]. Renumbering a slot above means changing its index here as well.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (me.gujun.android.taggroup.TagGroup) bindings[5]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[6]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[10]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[3]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[2]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set from the start, so the binding counts as pending even before invalidateAll
     * narrows the value to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
