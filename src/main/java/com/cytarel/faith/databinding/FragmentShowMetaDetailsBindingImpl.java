/*
 * Connects fragment_show_meta_details's 73 views to FragmentShowMetaDetailsBinding's fields. The
 * static table gives every id a slot from 1 to 72, mapBindings fills an array of 73 with the root
 * at slot 0, and the private constructor casts each slot into the base constructor's parameter
 * order. After that only the dirty flag changes: invalidateAll marks a rebind, executeBindings
 * clears it and hasPendingBindings reports it.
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
 * Concrete binding for fragment_show_meta_details. The layout has no binding expressions, so a rebind only clears the dirty flag.
 */
public class FragmentShowMetaDetailsBindingImpl extends FragmentShowMetaDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 72 with none skipped or reused, so each slot names exactly one view.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the error block: its container, image and message.
        sViewsWithIds.put(R.id.ll_error, 1);
        sViewsWithIds.put(R.id.iv_errorimg, 2);
        sViewsWithIds.put(R.id.tv_errormsg, 3);
        // Slots 4 to 14 cover the frame, scroll view, content layout, three guidelines, the show
        // image and four plain views.
        sViewsWithIds.put(R.id.fl_show_meta_data, 4);
        sViewsWithIds.put(R.id.sv_scroll, 5);
        sViewsWithIds.put(R.id.cl_data, 6);
        sViewsWithIds.put(R.id.guideline_text, 7);
        sViewsWithIds.put(R.id.guideline_toolbar, 8);
        sViewsWithIds.put(R.id.iv_show, 9);
        sViewsWithIds.put(R.id.vw_gradient_bottom, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.guidelinemid, 12);
        sViewsWithIds.put(R.id.vw_gradient, 13);
        sViewsWithIds.put(R.id.vw_gradient_toolbar, 14);
        // Slots 15 to 25 hold the details block: the year, duration, resolution, title, category
        // and rating texts with their containers.
        sViewsWithIds.put(R.id.rl_details_parent, 15);
        sViewsWithIds.put(R.id.ll_year, 16);
        sViewsWithIds.put(R.id.tv_year, 17);
        sViewsWithIds.put(R.id.tv_year_dot, 18);
        sViewsWithIds.put(R.id.tv_duration_season, 19);
        sViewsWithIds.put(R.id.tv_duration_dot, 20);
        sViewsWithIds.put(R.id.tv_resolution, 21);
        sViewsWithIds.put(R.id.tv_show, 22);
        sViewsWithIds.put(R.id.ll_category, 23);
        sViewsWithIds.put(R.id.tv_category, 24);
        sViewsWithIds.put(R.id.tv_rating, 25);
        // Slots 26 to 36 are the action row: play, trailer, my list and share, each container
        // followed by its icon and label where it has them.
        sViewsWithIds.put(R.id.ll_icons, 26);
        sViewsWithIds.put(R.id.ll_play, 27);
        sViewsWithIds.put(R.id.iv_play, 28);
        sViewsWithIds.put(R.id.tv_play, 29);
        sViewsWithIds.put(R.id.tv_watch_trailer, 30);
        sViewsWithIds.put(R.id.ll_my_list, 31);
        sViewsWithIds.put(R.id.iv_my_list, 32);
        sViewsWithIds.put(R.id.tv_my_list, 33);
        sViewsWithIds.put(R.id.ll_share, 34);
        sViewsWithIds.put(R.id.iv_share, 35);
        sViewsWithIds.put(R.id.tv_share, 36);
        // Slots 37 to 50 pair labels with texts for synopsis, our take, producer, director and
        // cast.
        sViewsWithIds.put(R.id.tv_Synop, 37);
        sViewsWithIds.put(R.id.tv_description, 38);
        sViewsWithIds.put(R.id.tv_ourTake, 39);
        sViewsWithIds.put(R.id.tv_ourTakedescription, 40);
        sViewsWithIds.put(R.id.ll_producer, 41);
        sViewsWithIds.put(R.id.tv_producer_label, 42);
        sViewsWithIds.put(R.id.tv_producer, 43);
        sViewsWithIds.put(R.id.ll_director, 44);
        sViewsWithIds.put(R.id.tv_director_label, 45);
        sViewsWithIds.put(R.id.tv_director, 46);
        sViewsWithIds.put(R.id.tv_director_show, 47);
        sViewsWithIds.put(R.id.ll_cast, 48);
        sViewsWithIds.put(R.id.tv_cast_label, 49);
        sViewsWithIds.put(R.id.tv_cast, 50);
        // Slots 51 to 61 are the list sections for seasons, similar shows, and cast and crew, each
        // with a container, heading and RecyclerView; cast and crew holds two headings and two
        // lists.
        sViewsWithIds.put(R.id.rl_season_list, 51);
        sViewsWithIds.put(R.id.tv_seasons, 52);
        sViewsWithIds.put(R.id.rv_season_list, 53);
        sViewsWithIds.put(R.id.rl_show, 54);
        sViewsWithIds.put(R.id.tv_similar, 55);
        sViewsWithIds.put(R.id.rv_show_list, 56);
        sViewsWithIds.put(R.id.rl_cast_crew, 57);
        sViewsWithIds.put(R.id.tv_cast_crew, 58);
        sViewsWithIds.put(R.id.rv_cast_crew, 59);
        sViewsWithIds.put(R.id.tv_crew, 60);
        sViewsWithIds.put(R.id.rv_crew, 61);
        // Slots 62 to 68 are the awards and ratings blocks, and 69 to 72 the toolbar.
        sViewsWithIds.put(R.id.awards, 62);
        sViewsWithIds.put(R.id.iv_awards, 63);
        sViewsWithIds.put(R.id.rv_awards, 64);
        sViewsWithIds.put(R.id.ll_ratings, 65);
        sViewsWithIds.put(R.id.tv_imdb_tating, 66);
        sViewsWithIds.put(R.id.tv_imdb, 67);
        sViewsWithIds.put(R.id.tv_no_ratings, 68);
        sViewsWithIds.put(R.id.ll_toolbar_show, 69);
        sViewsWithIds.put(R.id.iv_back_show, 70);
        sViewsWithIds.put(R.id.rl_logo_show, 71);
        sViewsWithIds.put(R.id.tv_title_toolbar_show, 72);
    }

    public FragmentShowMetaDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 73 slots: the root at 0 plus the 72 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * The array's elements are Objects, so every view is cast here to its field type.
     */
    private FragmentShowMetaDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so each
        // cast must match the view type at the slot it reads. The first argument is the root
        // ConstraintLayout from slot 0, the second the awards RelativeLayout from slot 62, and the
        // third the content ConstraintLayout from slot 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[50]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[58]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[49]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[24]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[60]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[38]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[46]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[45]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[47]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[20]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[19]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[3]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[67]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[66]
            , (android.widget.TextView) bindings[33]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[68]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[39]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[43]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[42]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[25]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[21]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[52]
            , (android.widget.TextView) bindings[36]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[22]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[55]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[37]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[72]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[30]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[17]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[18]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            );
        // activityMainInference is the field holding slot 0, the root; its tag is cleared before
        // setRootTag stores this binding on the root.
        this.activityMainInference.setTag(null);
        setRootTag(root);
        // Marks a pending rebind right away, so the fields' views are usable now but
        // hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    /**
     * Called by the constructor and by any caller that wants every view refreshed; here that only
     * sets the single dirty bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes happen under the instance lock shared with hasPendingBindings and
                // executeBindings, so a read never sees a half-written long from another thread.
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind that will call executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero bit; after the constructor, the only bit ever set is
            // 0x1.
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
        // With a local field count of 0 nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start is replaced by 0x1 in the constructor's invalidateAll before any caller
     * can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
