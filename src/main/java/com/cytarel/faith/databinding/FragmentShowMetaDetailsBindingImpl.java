package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

/**
 * Concrete binding for fragment_show_meta_details. The layout has no binding expressions, so a rebind only clears the dirty flag.
 */
public class FragmentShowMetaDetailsBindingImpl extends FragmentShowMetaDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_error, 1);
        sViewsWithIds.put(R.id.iv_errorimg, 2);
        sViewsWithIds.put(R.id.tv_errormsg, 3);
        sViewsWithIds.put(R.id.sv_scroll, 4);
        sViewsWithIds.put(R.id.cl_data, 5);
        sViewsWithIds.put(R.id.guideline_text, 6);
        sViewsWithIds.put(R.id.guideline_toolbar, 7);
        sViewsWithIds.put(R.id.vw_gradient_bottom, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.guidelinemid, 10);
        sViewsWithIds.put(R.id.vw_gradient, 11);
        sViewsWithIds.put(R.id.vw_gradient_toolbar, 12);
        sViewsWithIds.put(R.id.rl_details_parent, 13);
        sViewsWithIds.put(R.id.ll_year, 14);
        sViewsWithIds.put(R.id.tv_year, 15);
        sViewsWithIds.put(R.id.tv_year_dot, 16);
        sViewsWithIds.put(R.id.tv_resolution, 17);
        sViewsWithIds.put(R.id.ll_category, 18);
        sViewsWithIds.put(R.id.tv_category, 19);
        sViewsWithIds.put(R.id.tv_rating, 20);
        sViewsWithIds.put(R.id.ll_my_list, 21);
        sViewsWithIds.put(R.id.iv_my_list, 22);
        sViewsWithIds.put(R.id.tv_my_list, 23);
        sViewsWithIds.put(R.id.ll_share, 24);
        sViewsWithIds.put(R.id.iv_share, 25);
        sViewsWithIds.put(R.id.tv_share, 26);
        sViewsWithIds.put(R.id.ll_icons, 27);
        sViewsWithIds.put(R.id.ll_play, 28);
        sViewsWithIds.put(R.id.tv_play, 29);
        sViewsWithIds.put(R.id.iv_play, 30);
        sViewsWithIds.put(R.id.tv_Synop, 31);
        sViewsWithIds.put(R.id.tv_description, 32);
        sViewsWithIds.put(R.id.tv_ourTake, 33);
        sViewsWithIds.put(R.id.tv_ourTakedescription, 34);
        sViewsWithIds.put(R.id.ll_producer, 35);
        sViewsWithIds.put(R.id.tv_producer_label, 36);
        sViewsWithIds.put(R.id.tv_producer, 37);
        sViewsWithIds.put(R.id.ll_director, 38);
        sViewsWithIds.put(R.id.tv_director_show, 39);
        sViewsWithIds.put(R.id.tv_director_label, 40);
        sViewsWithIds.put(R.id.tv_director, 41);
        sViewsWithIds.put(R.id.ll_cast, 42);
        sViewsWithIds.put(R.id.tv_cast_label, 43);
        sViewsWithIds.put(R.id.tv_cast, 44);
        sViewsWithIds.put(R.id.rl_cast_crew, 45);
        sViewsWithIds.put(R.id.tv_cast_crew, 46);
        sViewsWithIds.put(R.id.rv_cast_crew, 47);
        sViewsWithIds.put(R.id.rl_season_list, 48);
        sViewsWithIds.put(R.id.rv_season_list, 49);
        sViewsWithIds.put(R.id.tv_seasons, 50);
        sViewsWithIds.put(R.id.rl_show, 51);
        sViewsWithIds.put(R.id.fl_show_meta_data, 52);
        sViewsWithIds.put(R.id.iv_show, 53);
        sViewsWithIds.put(R.id.tv_show, 54);
        sViewsWithIds.put(R.id.rv_show_list, 55);
        sViewsWithIds.put(R.id.tv_similar, 56);
        sViewsWithIds.put(R.id.tv_crew, 57);
        sViewsWithIds.put(R.id.rv_crew, 58);
        sViewsWithIds.put(R.id.awards, 59);
        sViewsWithIds.put(R.id.iv_awards, 60);
        sViewsWithIds.put(R.id.rv_awards, 61);
        sViewsWithIds.put(R.id.ll_ratings, 62);
        sViewsWithIds.put(R.id.tv_imdb, 63);
        sViewsWithIds.put(R.id.tv_no_ratings, 64);
        sViewsWithIds.put(R.id.ll_toolbar_show, 65);
        sViewsWithIds.put(R.id.iv_back_show, 66);
        sViewsWithIds.put(R.id.rl_logo_show, 67);
        sViewsWithIds.put(R.id.tv_title_toolbar_show, 68);
        sViewsWithIds.put(R.id.tv_duration_dot, 69);
        sViewsWithIds.put(R.id.tv_duration_season, 70);
        sViewsWithIds.put(R.id.tv_imdb_tating, 71);
        sViewsWithIds.put(R.id.tv_watch_trailer, 72);
    }

    public FragmentShowMetaDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    private FragmentShowMetaDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[44]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[46]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[43]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[19]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[57]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[32]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[41]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[40]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[39]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[69]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[70]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[3]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[63]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[71]
            , (android.widget.TextView) bindings[23]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[64]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[33]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[37]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[36]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[20]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[17]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[50]
            , (android.widget.TextView) bindings[26]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[54]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[56]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[31]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[68]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[72]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[15]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            );
        this.activityMainInference.setTag(null);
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
