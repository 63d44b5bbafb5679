/*
 * Binds the horizontal cast item by recording changes in a dirty-flag bitmask and applying them
 * later in executeBindings. Bit 0x1 marks a new HomeListShow and bit 0x2 a full invalidation. The
 * setter and invalidateAll set bits under the object's lock and request a rebind; executeBindings
 * takes and clears the mask under the same lock before reading the show. Only the title text is
 * written, from the show's name, while tvShowRole is mapped but given no value here.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public class ItemCastHorizontalBindingImpl extends ItemCastHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts tv_show_role in slot 2 of the bindings array; slots 0 and 1, read as the root and
        // the title in the constructor, are filled by mapBindings without an entry here.
        sViewsWithIds.put(R.id.tv_show_role, 2);
    }

    public ItemCastHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for slots 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCastHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TypefacedTextViewLight) bindings[2]
            , (TypefacedTextViewSemiBold) bindings[1]
            );
        this.rlMain.setTag(null);
        this.tvShowTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the title even if no show is ever set,
        // in that case to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any earlier bits are replaced by 0x2, which still
                // reaches the title update because the 0x3 test covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            // A value that is not a HomeListShow makes this cast throw ClassCastException.
            setHomeListShow((HomeListShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeListShow(@Nullable HomeListShow HomeListShow) {
        this.mHomeListShow = HomeListShow;
        synchronized(this) {
            // OR keeps a pending invalidation; example: after invalidateAll (0x2) and then this
            // setter, the mask is 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so this path never
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeListShow homeListShow = mHomeListShow;
        String homeListShowShowName = null;

        // Example: a mask of 0x1 or 0x2 both pass the 0x3 test; if the show is null, the name
        // stays null and the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (homeListShow != null) {
                    // read homeListShow.show_name
                    homeListShowShowName = homeListShow.getShow_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a flag in 0x3 was set, so a pass with no relevant change leaves the
            // title untouched.
            TextViewBindingAdapter.setText(this.tvShowTitle, homeListShowShowName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeListShow
        flag 1 (0x2L): null
    flag mapping end*/
}
