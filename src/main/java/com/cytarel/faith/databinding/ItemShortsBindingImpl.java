/*
 * Concrete binding for item_shorts. A static table maps each view id to a slot in a 13-entry
 * array. mapBindings fills that array by walking the view tree, and the private constructor passes
 * the slots to the parent in its field order. A dirty-flag word tracks pending bindings, but
 * executeBindings only clears it and writes nothing to the views. So assigning shortsVideo only
 * stores the value on the binding.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.ui.shorts.models.ShortsVideo;

public class ItemShortsBindingImpl extends ItemShortsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root ConstraintLayout, and slots 1 to 12 are the child ids listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shorts_player, 1);
        sViewsWithIds.put(R.id.shorts_player1, 2);
        sViewsWithIds.put(R.id.iv_shorts, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.description_layout, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.like_button, 8);
        sViewsWithIds.put(R.id.tvLikeCount, 9);
        sViewsWithIds.put(R.id.comment_button, 10);
        sViewsWithIds.put(R.id.tvCommentCount, 11);
        sViewsWithIds.put(R.id.reply_button, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShortsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemShortsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameters. For example, bindings[10] is
        // comment_button and becomes commentButton, and bindings[1] is shorts_player and becomes
        // the PlayerView. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (android.widget.VideoView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[11]
            , (com.cytarel.faith.customviews.TypefacedTextViewLight) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view, so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. Setting 0x2 makes hasPendingBindings true
                // until executeBindings resets it, and requestRebind schedules that run.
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
        // 2 is the generated variable id of shortsVideo
        if (2 == variableId) {
            setShortsVideo((com.cytarel.faith.ui.shorts.models.ShortsVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShortsVideo(@Nullable ShortsVideo ShortsVideo) {
        // The value is only stored. No dirty bit is set and no rebind is requested, so nothing on
        // screen changes in response.
        this.mShortsVideo = ShortsVideo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings turns false. No view is updated from
            // shortsVideo.
            mDirtyFlags = 0;
        }
    }
    /**
     * The starting value of all ones is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
