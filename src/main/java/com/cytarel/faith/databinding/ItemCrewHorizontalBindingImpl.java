/*
 * Binds a horizontal crew list item by writing the show_name of its HomeListShow model into the
 * title text view. The public constructor walks the inflated tree once to fill a twelve-slot view
 * array, and the private constructor passes those views to the superclass and schedules a first
 * bind. Setters mark bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and pushes the text, so several model changes can collapse into one
 * view update.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class ItemCrewHorizontalBindingImpl extends ItemCrewHorizontalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent here, so
        // mapBindings fills them from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_show_parent, 2);
        sViewsWithIds.put(R.id.ll_main_layout, 3);
        sViewsWithIds.put(R.id.iv_thumbnail, 4);
        sViewsWithIds.put(R.id.free_icon, 5);
        sViewsWithIds.put(R.id.tv_live_tag, 6);
        sViewsWithIds.put(R.id.ll_play_image, 7);
        sViewsWithIds.put(R.id.ll_percentage, 8);
        sViewsWithIds.put(R.id.cl_video_percentage, 9);
        sViewsWithIds.put(R.id.tv_day, 10);
        sViewsWithIds.put(R.id.tv_show_role, 11);
    }

    public ItemCrewHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCrewHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout and slot 1 the show title. Each cast must match the
        // view's real class or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[6]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[1]
            );
        // Clears the binding tags that mapBindings read, so the views keep no leftover tags.
        this.rlMain.setTag(null);
        this.tvShowTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes the title even if no
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR, so the all-ones start value shrinks to bit 0x2,
                // which still falls inside the 0x3 mask that executeBindings checks.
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
        // Only variable id 1 is handled and any other id returns false. A value of the wrong class
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setHomeListShow((com.cytarel.faith.ui.homeScreen.models.HomeListShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeListShow(@Nullable com.cytarel.faith.ui.homeScreen.models.HomeListShow HomeListShow) {
        this.mHomeListShow = HomeListShow;
        synchronized(this) {
            // Bit 0x1 records the model change under the same lock that executeBindings uses to
            // read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter that runs afterwards sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytarel.faith.ui.homeScreen.models.HomeListShow homeListShow = mHomeListShow;
        java.lang.String homeListShowShowName = null;

        // The 0x3 mask matches either the model bit or the invalidate-all bit. For example, flags
        // of 0x1 after setHomeListShow give 0x1 & 0x3 = 1, so show_name is read; a null model
        // leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (homeListShow != null) {
                    // read homeListShow.show_name
                    homeListShowShowName = homeListShow.getShow_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowTitle, homeListShowShowName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeListShow
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
