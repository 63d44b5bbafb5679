/*
 * Binds one HomeListShow to the horizontal similar-show item layout, and the only data it shows is
 * the show name in tvShowTitle. The constructor finds the views through mapBindings and the static
 * id table, hands them to the base class, then calls invalidateAll so the first pass runs.
 * setHomeListShow stores the model, sets dirty bit 0x1 and asks for a rebind. executeBindings
 * later takes and clears the dirty bits and writes the name. mDirtyFlags is shared between setters
 * and binding passes and is read and written only inside synchronized(this).
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class ItemSimilarShowHorizontalBindingImpl extends ItemSimilarShowHorizontalBinding  {
         @Nullable 
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable 
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Maps each layout id to its slot in the bindings array, slots 2 to 11. Slots 0 and 1
            // are rlMain and tvShowTitle, which have no entry here and are found by mapBindings in
            // another way.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.cv_show_parent, 2);
            sViewsWithIds.put(R.id.ll_main_layout, 3);
            sViewsWithIds.put(R.id.iv_thumbnail, 4);
            sViewsWithIds.put(R.id.free_video, 5);
            sViewsWithIds.put(R.id.lock_icon, 6);
            sViewsWithIds.put(R.id.tv_live_tag, 7);
            sViewsWithIds.put(R.id.ll_play_image, 8);
            sViewsWithIds.put(R.id.ll_percentage, 9);
            sViewsWithIds.put(R.id.cl_video_percentage, 10);
            sViewsWithIds.put(R.id.tv_day, 11);
        }

    public ItemSimilarShowHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 through 11, so it must grow if a slot is
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemSimilarShowHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the base constructor, not slot order; for
        // example slot 10 comes first as clVideoPercentage. The 0 means no observable local
        // fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[7]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[1]
            );
        // The two views that hold bindings have their tags reset to null once mapBindings has
        // located them.
        this.rlMain.setTag(null);
        this.tvShowTitle.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass happens after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. executeBindings masks with 0x3, so this bit alone
                // refreshes the title even if no show was ever set.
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
        // Id 1 is the only variable this layout takes. It is the same id that setHomeListShow
        // passes to notifyPropertyChanged, and any other id returns false without changing
        // anything.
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
            // Uses OR so that a pending full rebind (0x2) set by invalidateAll is kept.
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
            // Reads and clears the flags in one locked step. A setter that runs during the pass
            // sets fresh bits and schedules another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeListShowShowName = null;
        com.cytarel.faith.ui.homeScreen.models.HomeListShow homeListShow = mHomeListShow;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null, so setText clears the title instead of
                // keeping an older show's name.
                if (homeListShow != null) {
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
        flag 1 (0x2L): null
    flag mapping end*/
}
