/*
 * Implements the vertical cast item binding with a dirty-flag mask, but no view is written in any
 * pass. invalidateAll sets bit 0x2 and requests a rebind, and executeBindings only clears the mask
 * under the object's lock. setHomeListShow stores the show for the getter without setting a flag
 * or requesting a rebind. The views are reached only through the mapped references, which callers
 * fill in themselves.
 */
package com.cytarel.faith.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.ui.homeScreen.models.HomeListShow;

public class ItemCastVerticalBindingImpl extends ItemCastVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the three children to slots 1 to 3; slot 0 holds the root, read as rlMain in the
        // constructor.
        sViewsWithIds.put(R.id.tv_show_title, 1);
        sViewsWithIds.put(R.id.tv_show_role, 2);
        sViewsWithIds.put(R.id.guideline, 3);
    }

    public ItemCastVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCastVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TypefacedTextViewLight) bindings[2]
            , (TypefacedTextViewSemiBold) bindings[1]
            );
        this.rlMain.setTag(null);
        setRootTag(root);
        // Requests the first pass; it clears the mask and writes nothing, so hasPendingBindings
        // then returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 rather than ORing them in.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when the mask starts as all ones, until a pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted; a value that is not a HomeListShow throws
        // ClassCastException in the cast.
        if (1 == variableId) {
            setHomeListShow((HomeListShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeListShow(@Nullable HomeListShow HomeListShow) {
        // Stores the show for getHomeListShow only: no flag is set and no rebind is requested, so
        // the views do not change as a result.
        this.mHomeListShow = HomeListShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the entire pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeListShow
        flag 1 (0x2L): null
    flag mapping end*/
}
