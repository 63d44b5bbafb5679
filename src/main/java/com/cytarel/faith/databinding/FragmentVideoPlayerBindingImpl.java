/*
 * Builds the concrete binding for fragment_video_player. It walks the inflated tree once with
 * mapBindings into an array of 78 slots indexed by the id-to-slot table, then casts each slot into
 * the parent constructor's fields. The layout declares no variables or observable fields. As a
 * result, setVariable and onFieldChange change nothing, and executeBindings only clears the dirty
 * state. The one shared state is mDirtyFlags, read and written under synchronized(this):
 * invalidateAll sets it and requests a rebind, and executeBindings later resets it to zero.
 */
package com.cytarel.faith.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding  {

    /**
     * Left null, so mapBindings gets no include descriptions. The included tab is instead reached
     * by its id in slot 2 and wrapped with CustomTabCommentsSwitchBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots run from 2 to 77. Slots 0 and
        // 1 are absent, yet the constructor reads them as the root RelativeLayout and llSwitch, so
        // mapBindings fills them by some means other than this table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the root view of the included tab layout. The constructor checks it for
        // null before binding it.
        sViewsWithIds.put(R.id.comments_switch_tab, 2);
        sViewsWithIds.put(R.id.rl_exoplayer_parent, 3);
        sViewsWithIds.put(R.id.exo_player_view_video, 4);
        sViewsWithIds.put(R.id.rl_upNextVideo_play, 5);
        sViewsWithIds.put(R.id.iv_upNextVideo_image, 6);
        sViewsWithIds.put(R.id.tv_upNext, 7);
        sViewsWithIds.put(R.id.tv_upNextVideo_Title, 8);
        sViewsWithIds.put(R.id.ivWaterMark, 9);
        sViewsWithIds.put(R.id.ll_video_actions, 10);
        sViewsWithIds.put(R.id.tv_video_title, 11);
        sViewsWithIds.put(R.id.tv_count, 12);
        sViewsWithIds.put(R.id.iv_heart, 13);
        sViewsWithIds.put(R.id.rl_channel_title, 14);
        sViewsWithIds.put(R.id.iv_channel_image, 15);
        sViewsWithIds.put(R.id.tv_channel_title, 16);
        sViewsWithIds.put(R.id.tv_sub_count, 17);
        sViewsWithIds.put(R.id.iv_arrow_dropdown, 18);
        sViewsWithIds.put(R.id.rl_video_details, 19);
        sViewsWithIds.put(R.id.tv_video_details, 20);
        sViewsWithIds.put(R.id.vw_top, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.rl_video_metadata, 23);
        sViewsWithIds.put(R.id.tv_video_name, 24);
        sViewsWithIds.put(R.id.ll_drop_arrow, 25);
        sViewsWithIds.put(R.id.iv_dropdown, 26);
        sViewsWithIds.put(R.id.rl_video_desc, 27);
        sViewsWithIds.put(R.id.tv_video_desc, 28);
        sViewsWithIds.put(R.id.tv_Tags, 29);
        sViewsWithIds.put(R.id.fl_tag_click, 30);
        sViewsWithIds.put(R.id.tag_click, 31);
        sViewsWithIds.put(R.id.rl_cast_crew, 32);
        sViewsWithIds.put(R.id.tv_cast_crew, 33);
        sViewsWithIds.put(R.id.rv_cast_crew, 34);
        sViewsWithIds.put(R.id.tv_crew, 35);
        sViewsWithIds.put(R.id.rv_crew, 36);
        sViewsWithIds.put(R.id.ll_popular_videos, 37);
        sViewsWithIds.put(R.id.tv_more_videos, 38);
        sViewsWithIds.put(R.id.rl_video_grid, 39);
        sViewsWithIds.put(R.id.tv_errormsg, 40);
        sViewsWithIds.put(R.id.rv_more_videos, 41);
        sViewsWithIds.put(R.id.ll_files_pdf, 42);
        sViewsWithIds.put(R.id.tv_files, 43);
        sViewsWithIds.put(R.id.rl_file_list, 44);
        sViewsWithIds.put(R.id.tv_errormsg_file, 45);
        sViewsWithIds.put(R.id.rv_files_pdf, 46);
        sViewsWithIds.put(R.id.rl_comments, 47);
        sViewsWithIds.put(R.id.tv_comments, 48);
        sViewsWithIds.put(R.id.rv_comments, 49);
        sViewsWithIds.put(R.id.rl_reply, 50);
        sViewsWithIds.put(R.id.ll_title_and_close_layout, 51);
        sViewsWithIds.put(R.id.tv_reply, 52);
        sViewsWithIds.put(R.id.bt_close, 53);
        sViewsWithIds.put(R.id.root_comment, 54);
        sViewsWithIds.put(R.id.profile_image, 55);
        sViewsWithIds.put(R.id.tv_name, 56);
        sViewsWithIds.put(R.id.commentText, 57);
        sViewsWithIds.put(R.id.commentImage, 58);
        sViewsWithIds.put(R.id.commentTime, 59);
        sViewsWithIds.put(R.id.tv_replycount, 60);
        sViewsWithIds.put(R.id.rv_Reply, 61);
        sViewsWithIds.put(R.id.bottom_comment_section, 62);
        sViewsWithIds.put(R.id.bottom_comment_section_seperator_line, 63);
        sViewsWithIds.put(R.id.fv_upload_selected, 64);
        sViewsWithIds.put(R.id.iv_upload_selected, 65);
        sViewsWithIds.put(R.id.selected_image_removal_button, 66);
        sViewsWithIds.put(R.id.imageLoadingProgressBar, 67);
        sViewsWithIds.put(R.id.commentEdit, 68);
        sViewsWithIds.put(R.id.profile_image_user, 69);
        sViewsWithIds.put(R.id.upload_camera, 70);
        sViewsWithIds.put(R.id.commentEditText, 71);
        sViewsWithIds.put(R.id.iv_gif, 72);
        sViewsWithIds.put(R.id.postButton, 73);
        sViewsWithIds.put(R.id.rl_toolbar_main, 74);
        sViewsWithIds.put(R.id.media_route_button, 75);
        sViewsWithIds.put(R.id.pipLayout, 76);
        // The highest slot is 77, so the constructor asks mapBindings for 78 slots. A new entry at
        // 78 would also need that count raised to 79, or its index would fall outside the array.
        sViewsWithIds.put(R.id.imageView, 77);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[78] from root, placing each view whose id is in
        // sViewsWithIds at its mapped slot. Slots with no matching view stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because the binding observes nothing. The casts must
     * follow the parent constructor's parameter order. Slot numbers are not sequential there: the
     * first argument is slot 62, the third slot 53.
     */
    private FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[62]
            , (android.view.View) bindings[63]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.EditText) bindings[71]
            , (android.widget.ImageView) bindings[58]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[57]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[59]
            , bindings[2] != null ? CustomTabCommentsSwitchBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.media3.ui.PlayerView) bindings[4]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[64]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[67]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[75]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.Button) bindings[73]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[55]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (com.cytarel.faith.recyclerview.GridRecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.ImageView) bindings[66]
            , (me.gujun.android.taggroup.TagGroup) bindings[31]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[33]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[16]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[48]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[12]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[35]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[40]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[45]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[43]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[38]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[56]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[52]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[60]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[17]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[28]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[20]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[24]
            , (com.cytarel.faith.customviews.TypefacedTextViewSemiBold) bindings[11]
            , (android.widget.Button) bindings[70]
            , (android.view.View) bindings[21]
            );
        // Clears the tags on the two views read from slots 0 and 1 once their references are held.
        // The root's tag is then replaced by setRootTag, which stores this binding on the root
        // view for later lookup.
        this.llSwitch.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts in the invalidated state, so the first scheduled pass runs executeBindings even
        // though nothing has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "everything invalid". The layout has no variables that
                // would need flags of their own.
                mDirtyFlags = 0x1L;
        }
        // Lets the base class schedule the pass that ends in executeBindings instead of running it
        // now. This method can therefore be called repeatedly without binding several times.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to clear the flags. It reports true
        // from construction until the first executeBindings resets them to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: any id and value are ignored and true is returned, so setting a
        // variable never makes the binding dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can mark the binding dirty through this
        // path.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. No binding expressions exist to evaluate, so hasPendingBindings
        // turns false once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
