/*
 * Concrete binding for the top_banner layout. The public constructor calls mapBindings, which
 * walks the view tree once into a 16-slot array, using sViewsWithIds to place views found by id at
 * fixed indexes. The private constructor then casts each slot into the matching base class field.
 * Pending work is tracked in mDirtyFlags: setHomeListShow sets bit 0x1, invalidateAll sets bit
 * 0x2, and both request a rebind. executeBindings copies and clears the flags under the object
 * lock. If either bit was set, it writes the show name to tvTitleName and the duration text to
 * tvDuration.
 */
package com.cytarel.faith.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class TopBannerBindingImpl extends TopBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 3 to 15 hold views found by id. Slots 0 to 2 (the root, the title and the
        // duration view) are not listed here; mapBindings finds them through the binding tags the
        // library gives views that have expressions.
        sViewsWithIds.put(R.id.ll_main_layout, 3);
        sViewsWithIds.put(R.id.iv_banner, 4);
        sViewsWithIds.put(R.id.tv_title_top_name, 5);
        sViewsWithIds.put(R.id.ll_icons, 6);
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.rlWatchAndMylist, 8);
        sViewsWithIds.put(R.id.rl_watch_nows, 9);
        sViewsWithIds.put(R.id.cv_watchnow, 10);
        sViewsWithIds.put(R.id.tv_watchNow, 11);
        sViewsWithIds.put(R.id.rl_mylists, 12);
        sViewsWithIds.put(R.id.tv_mylists, 13);
        sViewsWithIds.put(R.id.tv_count_current, 14);
        sViewsWithIds.put(R.id.tv_count_total, 15);
    }

    public TopBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TopBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[7]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[14]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[15]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[1]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags on the three expression views once they are resolved, so the
        // tags no longer hold placeholder values.
        this.rlFeaturedParent.setTag(null);
        this.tvDuration.setTag(null);
        this.tvTitleName.setTag(null);
        // Stores this binding on the root view, so later bind calls on the same view return this
        // instance.
        setRootTag(root);
        // Forces a first bind, so both texts are set even if setHomeListShow is never called; with
        // a null item they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones starting value. Bit 0x2
                // alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setHomeListShow or invalidateAll, means executeBindings
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 routes to setHomeListShow, the same id passed to notifyPropertyChanged
        // below. Any other id returns false.
        if (1 == variableId) {
            // A non-null variable that is not a HomeListShow throws ClassCastException here.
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
            // OR rather than assignment, so a pending invalidateAll bit survives. For example, 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (local field count 0). Changes inside a
        // HomeListShow therefore never trigger a rebind; only calling setHomeListShow again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter call during this pass leaves a new
        // flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String showNameHomeListShow = null;
        com.cytarel.faith.ui.homeScreen.models.HomeListShow homeListShow = mHomeListShow;
        java.lang.String durationTextHomeListShow = null;

        // 0x3 covers both bits. A value of 0x1 after setHomeListShow or 0x2 after invalidateAll
        // each enters this branch.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null show leaves both strings null, which empties the two TextViews.
                if (homeListShow != null) {
                    // read homeListShow.show_name
                    showNameHomeListShow = homeListShow.getShow_name();
                    // read homeListShow.duration_text
                    durationTextHomeListShow = homeListShow.getDuration_text();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals the text
            // already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, durationTextHomeListShow);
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
