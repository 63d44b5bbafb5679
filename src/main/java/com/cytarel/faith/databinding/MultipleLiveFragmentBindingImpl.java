/*
 * Concrete binding for the multiple live fragment layout. The public constructor has mapBindings
 * walk the view tree into a 13-slot array, with sViewsWithIds placing the id-bearing views in
 * slots 3 to 12. The private constructor then casts each slot into the superclass fields, binds
 * the included toolbar from slot 2 and tags the root. mDirtyFlags, guarded by synchronized(this),
 * records pending work: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.fenlebex.androidtvprogramguide.genericepg_lib.EPGView;
import com.cytarel.faith.R;

public class MultipleLiveFragmentBindingImpl extends MultipleLiveFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to an array slot; for example, R.id.epg goes to slot 12, which the private
     * constructor casts to EPGView. Slots 0 to 2 have no entry here, so mapBindings must fill them
     * from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_exoplayer_parent, 3);
        sViewsWithIds.put(R.id.exo_player_view, 4);
        sViewsWithIds.put(R.id.rl_toolbar_main, 5);
        sViewsWithIds.put(R.id.media_route_button, 6);
        sViewsWithIds.put(R.id.pipLayout, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.tv_channel_title, 9);
        sViewsWithIds.put(R.id.tv_live_title, 10);
        sViewsWithIds.put(R.id.custom_spinner, 11);
        sViewsWithIds.put(R.id.epg, 12);
    }
    // binding of the included toolbar layout, if present
    @Nullable
    private final ToolbarTitleBinding mboundView1;

    public MultipleLiveFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one more than the highest slot, 12, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MultipleLiveFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. Slot 0 becomes
        // rlParent and slot 1 becomes rlToolbarAbout.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (EPGView) bindings[12]
            , (PlayerView) bindings[4]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[8]
            , (MediaRouteButton) bindings[6]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        Object temp0 = bindings[2];
        // If slot 2 is empty, mboundView1 stays null, so any code using it must check for null
        // first.
        this.mboundView1 = temp0 != null ? ToolbarTitleBinding.bind((View) temp0) : null;
        // Clears the tags on these two views once mapBindings has read them into slots 0 and 1.
        this.rlParent.setTag(null);
        this.rlToolbarAbout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass; nothing is drawn from bindings
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, because no other method sets or tests individual
                // flags.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the rebind request does not run while the lock
        // is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, whatever variableId is passed; the method returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no field change ever marks
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no binding expressions to evaluate, a rebind leaves the
            // views as they are.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x1,
     * because field initializers run before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
