/*
 * Concrete binding for the horizontal video item. It locates the layout's views through an
 * id-to-slot table, passes them up to ItemVideosHorizontalBinding, and keeps a single data
 * binding: the show's video title in tvVideoShowTitles. State lives in mDirtyFlags, a bit mask
 * guarded by synchronized(this). setHomeListShow and invalidateAll set bits and request a rebind,
 * and executeBindings later takes and clears the mask, writing the text only when a relevant bit
 * was set. setVariable is the generic entry point; it routes variable id 1 to setHomeListShow.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class ItemVideosHorizontalBindingImpl extends ItemVideosHorizontalBinding {

    /**
     * Always null, so mapBindings handles no included binding layouts here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These slot numbers decide which
        // array entry the private constructor casts to each view type, so the two must stay in
        // step. Slots 0 and 1, the root and the title view, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_show_parent, 2);
        sViewsWithIds.put(R.id.ll_main_layout, 3);
        sViewsWithIds.put(R.id.iv_thumbnail, 4);
        sViewsWithIds.put(R.id.free_video, 5);
        sViewsWithIds.put(R.id.lock_icon, 6);
        sViewsWithIds.put(R.id.tv_live_tag, 7);
        sViewsWithIds.put(R.id.ll_play_image, 8);
        sViewsWithIds.put(R.id.ll_remove_icon, 9);
        sViewsWithIds.put(R.id.ll_percentage, 10);
        sViewsWithIds.put(R.id.cl_video_percentage, 11);
        sViewsWithIds.put(R.id.tv_day, 12);
        sViewsWithIds.put(R.id.ll_schedule_details, 13);
        sViewsWithIds.put(R.id.tv_schedule_status, 14);
        sViewsWithIds.put(R.id.tv_schedule_time, 15);
        sViewsWithIds.put(R.id.tv_show_title, 16);
        sViewsWithIds.put(R.id.tv_rank, 17);
    }

    public ItemVideosHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slots 0 through 17, that is, the root, the title view and the
        // sixteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemVideosHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[7]
            , (com.cytarel.faith.customviews.OutlinedTextView) bindings[17]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[14]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[15]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[16]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[1]
            );
        // Clears the tags on the two views located without an id entry, slots 0 and 1.
        this.rlMain.setTag(null);
        this.tvVideoShowTitles.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first pass writes the title even before a show is
        // set. With no show set, the text view is given null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the full-invalidate bit. It also passes the 0x3 test in
                // executeBindings, so the title is rewritten from whatever mHomeListShow holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero mask means a rebind was requested that executeBindings has not yet
                // cleared.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled. Any other id returns false and leaves the binding
        // unchanged, and an object that is not a HomeListShow throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setHomeListShow((com.cytarel.faith.ui.homeScreen.models.HomeListShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeListShow(@Nullable com.cytarel.faith.ui.homeScreen.models.HomeListShow HomeListShow) {
        this.mHomeListShow = HomeListShow;
        synchronized(this) {
            // Sets flag 0 (0x1). Using OR keeps a full invalidate that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 first, then schedules the rebind that will read the new
        // title.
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
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared under the lock. A setter running meanwhile therefore
            // sets fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        com.cytarel.faith.ui.homeScreen.models.HomeListShow homeListShow = this.mHomeListShow;
        java.lang.String homeListShowVideoTitle = null;
        // 0x3 covers both flags. Example: a new binding (mask 0x2) given a show becomes 0x3, and
        // 0x3 & 0x3 = 3, which is nonzero, so the title is read. With a null show the title stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (homeListShow != null) {
                    // read homeListShow.video_title
                    homeListShowVideoTitle = homeListShow.getVideo_title();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoShowTitles, homeListShowVideoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeListShow
        flag 1 (0x2L): null
    flag mapping end*/
}
