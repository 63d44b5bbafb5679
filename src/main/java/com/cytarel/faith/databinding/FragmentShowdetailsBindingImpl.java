/*
 * Binds the show-details layout's views to fields, with no data variables or expressions. A static
 * table maps 93 view ids to slots 1 to 93 of a 94-slot array, which mapBindings fills from the
 * inflated tree. The private constructor then hands each slot, cast to its view type, to the
 * superclass constructor in that class's parameter order. A single long of dirty flags, guarded by
 * the object's monitor, is set by invalidateAll and cleared by executeBindings, so a rebind pass
 * only resets that state.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

import me.gujun.android.taggroup.TagGroup;

/**
 * Holds no bindable variables, so every view is wired once at construction and no pass afterwards
 * writes anything to the views.
 */
public class FragmentShowdetailsBindingImpl extends FragmentShowdetailsBinding {

    /**
     * No included layouts are described, so mapBindings resolves only the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids from R.id and values are slot indexes in the bindings array; a view whose
     * id is absent from this table gets no slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put must agree with the cast at the same index in the private constructor:
        // R.id.ll_error goes to slot 1, and bindings[1] is cast to LinearLayout, so if that id sat
        // on another view type the cast would throw ClassCastException at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_error, 1);
        sViewsWithIds.put(R.id.iv_errorimg, 2);
        sViewsWithIds.put(R.id.tv_errormsg, 3);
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
        sViewsWithIds.put(R.id.rl_details_parent, 15);
        sViewsWithIds.put(R.id.ll_year, 16);
        sViewsWithIds.put(R.id.tv_resolution, 17);
        sViewsWithIds.put(R.id.tv_show, 18);
        sViewsWithIds.put(R.id.tv_director_la, 19);
        sViewsWithIds.put(R.id.directTitleTxt, 20);
        sViewsWithIds.put(R.id.tv_director_show, 21);
        sViewsWithIds.put(R.id.tv_starring_la, 22);
        sViewsWithIds.put(R.id.tv_starring_show, 23);
        sViewsWithIds.put(R.id.ll_category, 24);
        sViewsWithIds.put(R.id.tv_category, 25);
        sViewsWithIds.put(R.id.fl_tag_theme, 26);
        sViewsWithIds.put(R.id.tag_theme, 27);
        sViewsWithIds.put(R.id.tv_rating, 28);
        sViewsWithIds.put(R.id.llMylistAndShare, 29);
        sViewsWithIds.put(R.id.ll_like, 30);
        sViewsWithIds.put(R.id.iv_like, 31);
        sViewsWithIds.put(R.id.tv_like, 32);
        sViewsWithIds.put(R.id.ll_my_list, 33);
        sViewsWithIds.put(R.id.iv_my_list, 34);
        sViewsWithIds.put(R.id.tv_my_list, 35);
        sViewsWithIds.put(R.id.ll_share, 36);
        sViewsWithIds.put(R.id.iv_share, 37);
        sViewsWithIds.put(R.id.tv_share, 38);
        sViewsWithIds.put(R.id.ll_icons, 39);
        sViewsWithIds.put(R.id.ll_play, 40);
        sViewsWithIds.put(R.id.play_card_watch, 41);
        sViewsWithIds.put(R.id.tv_play, 42);
        sViewsWithIds.put(R.id.play_card_trailer, 43);
        sViewsWithIds.put(R.id.tv_trailer, 44);
        sViewsWithIds.put(R.id.tv_Synop, 45);
        sViewsWithIds.put(R.id.tv_description, 46);
        sViewsWithIds.put(R.id.tv_Tags, 47);
        sViewsWithIds.put(R.id.fl_tag_click, 48);
        sViewsWithIds.put(R.id.tag_click, 49);
        sViewsWithIds.put(R.id.iv_arrow_dropdown, 50);
        sViewsWithIds.put(R.id.tv_ourTake, 51);
        sViewsWithIds.put(R.id.tv_ourTakedescription, 52);
        sViewsWithIds.put(R.id.ll_producer, 53);
        // This entry takes the highest slot, 93, which is why the public constructor asks
        // mapBindings for 94 slots; adding a view here means raising that count and adding its
        // cast below.
        sViewsWithIds.put(R.id.tv_producer_label, 54);
        sViewsWithIds.put(R.id.tv_producer, 55);
        sViewsWithIds.put(R.id.ll_director, 56);
        sViewsWithIds.put(R.id.tv_director_label, 57);
        sViewsWithIds.put(R.id.tv_director, 58);
        sViewsWithIds.put(R.id.fl_subscriptionListingTag, 59);
        sViewsWithIds.put(R.id.subscriptionListingTag, 60);
        sViewsWithIds.put(R.id.ll_cast, 61);
        sViewsWithIds.put(R.id.tv_cast_label, 62);
        sViewsWithIds.put(R.id.tv_cast, 63);
        sViewsWithIds.put(R.id.custom_spinner, 64);
        sViewsWithIds.put(R.id.rvSeason, 65);
        sViewsWithIds.put(R.id.rl_season_list, 66);
        sViewsWithIds.put(R.id.tv_seasons, 67);
        sViewsWithIds.put(R.id.svSeason, 68);
        sViewsWithIds.put(R.id.fl_season_list, 69);
        sViewsWithIds.put(R.id.rv_season_list, 70);
        sViewsWithIds.put(R.id.rl_show, 71);
        sViewsWithIds.put(R.id.tv_similar, 72);
        sViewsWithIds.put(R.id.rv_show_list, 73);
        sViewsWithIds.put(R.id.rl_cast_crew, 74);
        sViewsWithIds.put(R.id.tv_cast_crew, 75);
        sViewsWithIds.put(R.id.rv_cast_crew, 76);
        sViewsWithIds.put(R.id.tv_crew, 77);
        sViewsWithIds.put(R.id.rv_crew, 78);
        sViewsWithIds.put(R.id.awards, 79);
        sViewsWithIds.put(R.id.iv_awards, 80);
        sViewsWithIds.put(R.id.rv_awards, 81);
        sViewsWithIds.put(R.id.ll_ratings, 82);
        sViewsWithIds.put(R.id.tv_imdb_rating, 83);
        sViewsWithIds.put(R.id.tv_imdb, 84);
        sViewsWithIds.put(R.id.tv_no_ratings, 85);
        sViewsWithIds.put(R.id.ll_ratingbar, 86);
        sViewsWithIds.put(R.id.your_ratings, 87);
        sViewsWithIds.put(R.id.rating_bar, 88);
        sViewsWithIds.put(R.id.ll_bottomlayout, 89);
        sViewsWithIds.put(R.id.ll_toolbar_show, 90);
        sViewsWithIds.put(R.id.iv_back_show, 91);
        sViewsWithIds.put(R.id.rl_logo_show, 92);
        sViewsWithIds.put(R.id.tv_title_toolbar_show, 93);
    }
    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists;
     * the constructor then narrows it to bit 0 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentShowdetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once, placing each view whose id appears in sViewsWithIds at its
        // slot in a new 94-element array, then hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }

    private FragmentShowdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to react to; the remaining arguments are matched to the superclass constructor
        // purely by position, so their order must follow its parameter list.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[79]
                , (ConstraintLayout) bindings[6]
                , (TypefacedTextViewSemiBold) bindings[64]
                , (TypefacedTextViewSemiBold) bindings[20]
                , (FrameLayout) bindings[69]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[59]
                , (FrameLayout) bindings[48]
                , (FrameLayout) bindings[26]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , (Guideline) bindings[12]
                , (ImageView) bindings[50]
                , (TypefacedTextViewBold) bindings[80]
                , (ImageView) bindings[91]
                , (ImageView) bindings[2]
                , (ImageView) bindings[31]
                , (ImageView) bindings[34]
                , (ImageView) bindings[37]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[89]
                , (LinearLayout) bindings[61]
                , (RelativeLayout) bindings[24]
                , (LinearLayout) bindings[56]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[39]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[29]
                , (RelativeLayout) bindings[40]
                , (LinearLayout) bindings[53]
                , (LinearLayout) bindings[86]
                , (LinearLayout) bindings[82]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[90]
                , (LinearLayout) bindings[16]
                , (CardView) bindings[43]
                , (CardView) bindings[41]
                , (RatingBar) bindings[88]
                , (RelativeLayout) bindings[74]
                , (RelativeLayout) bindings[15]
                , (LinearLayout) bindings[92]
                , (RelativeLayout) bindings[66]
                , (RelativeLayout) bindings[71]
                , (RecyclerView) bindings[81]
                , (RecyclerView) bindings[76]
                , (RecyclerView) bindings[78]
                , (RecyclerView) bindings[65]
                , (RecyclerView) bindings[70]
                , (RecyclerView) bindings[73]
                , (TagGroup) bindings[60]
                , (NestedScrollView) bindings[5]
                , (NestedScrollView) bindings[68]
                , (TagGroup) bindings[49]
                , (TagGroup) bindings[27]
                , (TypefacedTextViewSemiBold) bindings[63]
                , (TypefacedTextViewBold) bindings[75]
                , (TypefacedTextViewLight) bindings[62]
                , (TypefacedTextViewRegular) bindings[25]
                , (TypefacedTextViewBold) bindings[77]
                , (TypefacedTextViewSemiBold) bindings[46]
                , (TypefacedTextViewSemiBold) bindings[58]
                , (LinearLayout) bindings[19]
                , (TypefacedTextViewLight) bindings[57]
                , (TypefacedTextViewSemiBold) bindings[21]
                , (TypefacedTextViewRegular) bindings[3]
                , (TypefacedTextViewRegular) bindings[84]
                , (TypefacedTextViewBold) bindings[83]
                , (TextView) bindings[32]
                , (TextView) bindings[35]
                , (TypefacedTextViewRegular) bindings[85]
                , (TypefacedTextViewBold) bindings[51]
                , (TypefacedTextViewRegular) bindings[52]
                , (TextView) bindings[42]
                , (TypefacedTextViewSemiBold) bindings[55]
                , (TypefacedTextViewLight) bindings[54]
                , (TypefacedTextViewRegular) bindings[28]
                , (TypefacedTextViewSemiBold) bindings[17]
                , (TypefacedTextViewBold) bindings[67]
                , (TextView) bindings[38]
                , (TypefacedTextViewBold) bindings[18]
                , (TypefacedTextViewBold) bindings[72]
                , (LinearLayout) bindings[22]
                , (TypefacedTextViewSemiBold) bindings[23]
                , (TypefacedTextViewBold) bindings[45]
                , (TypefacedTextViewBold) bindings[47]
                , (TypefacedTextViewSemiBold) bindings[93]
                , (TextView) bindings[44]
                , (View) bindings[11]
                , (View) bindings[13]
                , (View) bindings[10]
                , (View) bindings[14]
                , (TypefacedTextViewRegular) bindings[87]
        );
        // Clears any tag the inflated layout left on this view.
        this.activityMainInference.setTag(null);
        // Stores this binding as the root view's tag, which is how a later lookup by view finds
        // the existing binding instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards every read and write of mDirtyFlags, in invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            // Assigns rather than ORs, so bit 0 is the only flag this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to run the pending bindings on its next pass; the flag is already
        // set when that pass reads it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any variableId and keeps nothing of the value passed in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    /**
     * With zero local fields registered, no observable ever reports here, so it always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to evaluate, so a pass only clears the flags, which turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
