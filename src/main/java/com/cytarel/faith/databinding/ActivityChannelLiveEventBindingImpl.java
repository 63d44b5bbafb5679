/*
 * Binds the activity_channel_live_event layout, which declares no variables. The public
 * constructor has mapBindings collect the layout's views into a 38-slot array. The private
 * constructor then casts each slot into the matching superclass field, binds the included layouts,
 * clears lookup tags and schedules a first binding pass. mDirtyFlags tracks whether a pass is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;

public class ActivityChannelLiveEventBindingImpl extends ActivityChannelLiveEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example,
        // R.id.comments_switch_tab lands in slot 5 and R.id.imageView in slot 37. Slots 0 to 4 and
        // 6 are absent here and are filled from the views' binding tags instead: 0 is the root, 1
        // rlToolbar, 2 llSwitch, 3 rlExoplayerParent, and 4 and 6 the included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comments_switch_tab, 5);
        sViewsWithIds.put(R.id.rl_video_desc, 7);
        sViewsWithIds.put(R.id.tv_video_desc, 8);
        sViewsWithIds.put(R.id.rl_comments, 9);
        sViewsWithIds.put(R.id.tv_comments, 10);
        sViewsWithIds.put(R.id.rv_comments, 11);
        sViewsWithIds.put(R.id.rl_reply, 12);
        sViewsWithIds.put(R.id.ll_title_and_close_layout, 13);
        sViewsWithIds.put(R.id.tv_reply, 14);
        sViewsWithIds.put(R.id.bt_close, 15);
        sViewsWithIds.put(R.id.root_comment, 16);
        sViewsWithIds.put(R.id.profile_image, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.commentText, 19);
        sViewsWithIds.put(R.id.commentImage, 20);
        sViewsWithIds.put(R.id.commentTime, 21);
        sViewsWithIds.put(R.id.tv_replycount, 22);
        sViewsWithIds.put(R.id.rv_Reply, 23);
        sViewsWithIds.put(R.id.bottom_comment_section, 24);
        sViewsWithIds.put(R.id.bottom_comment_section_seperator_line, 25);
        sViewsWithIds.put(R.id.fv_upload_selected, 26);
        sViewsWithIds.put(R.id.iv_upload_selected, 27);
        sViewsWithIds.put(R.id.selected_image_removal_button, 28);
        sViewsWithIds.put(R.id.imageLoadingProgressBar, 29);
        sViewsWithIds.put(R.id.commentEdit, 30);
        sViewsWithIds.put(R.id.profile_image_user, 31);
        sViewsWithIds.put(R.id.upload_camera, 32);
        sViewsWithIds.put(R.id.commentEditText, 33);
        sViewsWithIds.put(R.id.iv_gif, 34);
        sViewsWithIds.put(R.id.postButton, 35);
        sViewsWithIds.put(R.id.pipLayout, 36);
        sViewsWithIds.put(R.id.imageView, 37);
    }
    // views
    private final ChannelToolbarBinding mboundView1;
    private final ChannelLiveEventBinding mboundView3;

    public ActivityChannelLiveEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the largest slot, 37, so every index from 0 to 37 has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityChannelLiveEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. The casts must follow the superclass
        // parameter order exactly, and slot 5 becomes a nested CustomTabCommentsSwitchBinding, or
        // null if that view was not found.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.EditText) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[19]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[21]
            , bindings[5] != null ? CustomTabCommentsSwitchBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[26]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[29]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.Button) bindings[35]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[10]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[18]
            , (com.cytarel.faith.customviews.TypefacedTextViewBold) bindings[14]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[22]
            , (com.cytarel.faith.customviews.TypefacedTextViewRegular) bindings[8]
            , (android.widget.Button) bindings[32]
            );
        // Clears the tags that mapBindings used to find these views, so the tags no longer mark
        // them for lookup.
        this.container.setTag(null);
        this.llSwitch.setTag(null);
        Object containedBinding_1 = (Object) bindings[4];
        // Slot 4 is bound as a ChannelToolbarBinding and slot 6 as a ChannelLiveEventBinding; each
        // field is null when its slot is null.
        this.mboundView1 = containedBinding_1 != null ? ChannelToolbarBinding.bind((android.view.View) containedBinding_1) : null;
        Object containedBinding_3 = (Object) bindings[6];
        this.mboundView3 = containedBinding_3 != null ? ChannelLiveEventBinding.bind((android.view.View) containedBinding_3) : null;
        this.rlExoplayerParent.setTag(null);
        this.rlToolbar.setTag(null);
        // Tags the root with this binding, so library lookups starting from the root view can find
        // it.
        setRootTag(root);
        // run bindings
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
            return mDirtyFlags != 0;
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
