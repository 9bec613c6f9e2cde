/*
 * Binds the medications card layout, whose root LinearLayout holds one included tappable
 * single-item layout, and keeps that child binding in step with this one. The constructor maps the
 * inflated views into a two-slot array, casts the slots into fields, registers the child and calls
 * invalidateAll so that a first bind is scheduled. Dirty state lives in the mDirtyFlags bitmask.
 * onFieldChange sets a bit when the child reports a change, hasPendingBindings reads it, and
 * executeBindings clears it before rebinding the child. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the child.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentMedicationsCardBindingImpl extends ContentMedicationsCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two slots. Index 0 is the root LinearLayout and index 1 receives the included
        // layout's binding, which is declared as an include under slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_recycler_single_item_tappable"},
            new int[] {1},
            new int[] {com.prireria.lively.R.layout.content_recycler_single_item_tappable});
        // No views are looked up by id, so mapBindings fills only the root and include slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ContentMedicationsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 must match the IncludedLayouts size, because the array is read at indexes 0
        // and 1 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentMedicationsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Here that is only the child binding, which
        // is tracked as local field 0.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding) bindings[1]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // The tag helped locate this view while mapping. It is cleared now that the view is held
        // in a field.
        this.contentLayout.setTag(null);
        setContainedBinding(this.profileCardBody);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no field behind it. Setting only this bit marks the whole layout as
                // needing a bind without claiming that the child changed.
                mDirtyFlags = 0x2L;
        }
        profileCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending for this card, so a caller waiting on
        // the card waits on the include too.
        if (profileCardBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the child binding. Any other id is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileCardBody((com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileCardBody(com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding ProfileCardBody, int fieldId) {
        // Field id 0 stands for a change to the whole object. Other field ids leave the flags
        // alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child is rebound. A change that arrives
            // during executeBindingsOn therefore sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(profileCardBody);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileCardBody
        flag 1 (0x2L): null
    flag mapping end*/
}
