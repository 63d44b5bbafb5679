/*
 * Concrete binding for the top_banner_portrait layout. mapBindings fills a 13-slot array: slots 3
 * to 12 come from sViewsWithIds, and slots 0 to 2 are the tagged expression views. The constructor
 * passes most slots to the base class and keeps slot 2 in mboundView2. Dirty bit 0x1 is set by
 * setHomeListShow and bit 0x2 by invalidateAll. executeBindings copies and clears the bits under
 * the lock, then writes the show name to tvTitleName and the duration text to mboundView2.
 */
package com.cytarel.faith.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class TopBannerPortraitBindingImpl extends TopBannerPortraitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id use indexes 3 to 12; indexes 0 to 2 are the root, the title and the
        // duration view, which are found by their binding tags instead.
        sViewsWithIds.put(R.id.ll_main_layout, 3);
        sViewsWithIds.put(R.id.iv_banner, 4);
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.tv_title_top_name, 6);
        sViewsWithIds.put(R.id.ll_icons, 7);
        sViewsWithIds.put(R.id.tv_category, 8);
        sViewsWithIds.put(R.id.play_card, 9);
        sViewsWithIds.put(R.id.tv_play, 10);
        sViewsWithIds.put(R.id.tv_count_current, 11);
        sViewsWithIds.put(R.id.tv_count_total, 12);
    }
    /**
     * The view at slot 2, held only here and not exposed as a base class field. It shows the
     * duration text.
     */
    @NonNull
    private final com.cytarel.faith.customviews.TypefacedTextViewBold mboundView2;

    public TopBannerPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the 10 id-mapped views plus the three tagged views at indexes 0 to
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TopBannerPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[8]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[1]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[6]
            );
        // Slot 2 has no base class parameter, so it is cast and kept here.
        this.mboundView2 = (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[2];
        // Clears the binding tags used to find the three expression views once they are resolved.
        this.mboundView2.setTag(null);
        this.rlFeaturedParent.setTag(null);
        this.tvTitleName.setTag(null);
        // Stores this binding on the root view, so later bind calls on that view return this
        // instance.
        setRootTag(root);
        // Runs a first bind, so both texts are set even before any HomeListShow is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2, which is enough to pass the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setHomeListShow, matching notifyPropertyChanged(1). Any other id returns
        // false.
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
            // OR keeps any pending invalidateAll bit; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside a HomeListShow do not rebind until
        // setHomeListShow is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps flags set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String showNameHomeListShow = null;
        com.cytarel.faith.ui.homeScreen.models.HomeListShow homeListShow = mHomeListShow;
        java.lang.String durationTextHomeListShow = null;

        // Entered when either bit is set, for example 0x1 after setHomeListShow or 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null show both strings stay null, so the title and duration views are
                // emptied.
                if (homeListShow != null) {
                    // read homeListShow.show_name
                    showNameHomeListShow = homeListShow.getShow_name();
                    // read homeListShow.duration_text
                    durationTextHomeListShow = homeListShow.getDuration_text();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips setText when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, durationTextHomeListShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleName, showNameHomeListShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeListShow
        flag 1 (0x2L): null
    flag mapping end*/
}
