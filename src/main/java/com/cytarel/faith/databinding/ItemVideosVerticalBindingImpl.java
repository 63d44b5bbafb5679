/*
 * Concrete binding for the vertical video item. It maps eleven view ids to slots in a twelve-entry
 * bindings array, casts each slot to its view type, and hands the views to
 * ItemVideosVerticalBinding. No view content is bound from data, so the dirty-flag mask only
 * records whether a rebind is pending, and executeBindings just clears it. setVariable routes
 * variable id 3 to setShows and rejects every other id.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class ItemVideosVerticalBindingImpl extends ItemVideosVerticalBinding {

    /**
     * Null, so mapBindings handles no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor casts. Slot 0, the
        // root, has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_show_parent, 1);
        sViewsWithIds.put(R.id.ll_main_layout, 2);
        sViewsWithIds.put(R.id.iv_thumbnail, 3);
        sViewsWithIds.put(R.id.free_video, 4);
        sViewsWithIds.put(R.id.lock_icon, 5);
        sViewsWithIds.put(R.id.ll_play_image, 6);
        sViewsWithIds.put(R.id.ll_percentage, 7);
        sViewsWithIds.put(R.id.cl_video_percentage, 8);
        sViewsWithIds.put(R.id.tv_day, 9);
        sViewsWithIds.put(R.id.tv_show_title, 10);
        sViewsWithIds.put(R.id.tv_show_role, 11);
    }

    public ItemVideosVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemVideosVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[10]
            );
        // Only the root's tag is cleared, since it is the one view located without an id entry.
        this.rlMain.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending; the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. Any nonzero value makes hasPendingBindings return
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Only id 3 is accepted. Any other id returns false, and an object that is not a Shows
        // throws ClassCastException at the cast.
        if (3 == variableId) {
            setShows((com.cytarel.faith.models.Shows) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShows(@Nullable com.cytarel.faith.models.Shows Shows) {
        // No dirty flag is set here, so this call alone does not change what hasPendingBindings
        // reports.
        this.mShows = Shows;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound in this layout; only the pending flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
