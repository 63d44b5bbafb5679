/*
 * Binds one HomeListShow to the vertical similar-show item layout, and only tvShowTitle gets a
 * value. Views are found through the static id table and handed to the base class, and
 * invalidateAll then starts the first binding. setHomeListShow marks bit 0x1 and requests a
 * rebind. executeBindings swaps the pending bits out under the lock and writes the name.
 * tvShowRole and the other mapped views are kept as fields but are not touched by any binding pass
 * here.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class ItemSimilarShowVerticalBindingImpl extends ItemSimilarShowVerticalBinding  {
         @Nullable 
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable 
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Gives slots 2 to 11 for the views that have ids. Unlike the horizontal item there is
            // no live tag, and tv_show_role takes slot 11.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.cv_show_parent, 2);
            sViewsWithIds.put(R.id.ll_main_layout, 3);
            sViewsWithIds.put(R.id.iv_thumbnail, 4);
            sViewsWithIds.put(R.id.free_video, 5);
            sViewsWithIds.put(R.id.lock_icon, 6);
            sViewsWithIds.put(R.id.ll_play_image, 7);
            sViewsWithIds.put(R.id.ll_percentage, 8);
            sViewsWithIds.put(R.id.cl_video_percentage, 9);
            sViewsWithIds.put(R.id.tv_day, 10);
            sViewsWithIds.put(R.id.tv_show_role, 11);
        }

    public ItemSimilarShowVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 array slots: root at 0, title at 1 and the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemSimilarShowVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor: slot 9 clVideoPercentage first, slot 1
        // tvShowTitle last. A wrong index gives a ClassCastException at runtime.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[1]
            );
        // The root and the title are the two views with bindings, and their tags are reset to null
        // after mapping.
        this.rlMain.setTag(null);
        this.tvShowTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which executeBindings' 0x3 mask treats the same
                // as a new model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled. A value that is not a HomeListShow throws ClassCastException at
        // the cast.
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
        // The model is stored before the bit is raised, so the pass that sees the bit also sees
        // the new model.
        this.mHomeListShow = HomeListShow;
        synchronized(this) {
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
        synchronized(this) {
            // Any setter that runs after this point raises bits again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeListShowShowName = null;
        com.cytarel.faith.ui.homeScreen.models.HomeListShow homeListShow = mHomeListShow;

        // True for a new model (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (homeListShow != null) {
                    homeListShowShowName = homeListShow.getShow_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even when the name is null, which clears the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowTitle, homeListShowShowName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeListShow
        flag 1 (0x2L): null
    flag mapping end*/
}
