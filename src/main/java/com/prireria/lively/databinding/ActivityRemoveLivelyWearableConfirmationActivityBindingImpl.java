/*
 * Connects the wearable-removal confirmation layout to its two included cards and propagates
 * invalidation, lifecycle and pending-binding checks to both. The static block declares that the
 * root includes the description detail at binding index 1 and the actions at index 2. The mask
 * bits are 0x1 for a header change, 0x2 for an actions change and 0x4 for a full invalidation.
 * This level sets no values itself, so executeBindings only clears the mask and runs each child's
 * pending bindings in turn.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityRemoveLivelyWearableConfirmationActivityBindingImpl extends ActivityRemoveLivelyWearableConfirmationActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three entries match the three-slot bindings array. Slot 0, the root, holds both
        // includes, and the layout arrays list them in the same order as their indices 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_large_card_description_detail", "content_large_card_actions"},
            new int[] {1, 2},
            new int[] {com.prireria.lively.R.layout.content_large_card_description_detail,
                com.prireria.lively.R.layout.content_large_card_actions});
        // No views besides the includes need to be located by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRemoveLivelyWearableConfirmationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the header binding at 1 and the actions binding
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRemoveLivelyWearableConfirmationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding. Slot 2 is passed before slot 1 to follow the
        // superclass parameter order, actions before header.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentLargeCardActionsBinding) bindings[2]
            , (com.prireria.lively.databinding.ContentLargeCardDescriptionDetailBinding) bindings[1]
            );
        // Registers both children so that their changes reach onFieldChange as local fields 0 and
        // 1.
        setContainedBinding(this.removeWearableHeader);
        setContainedBinding(this.removeWearableActions);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 or 0x2 with 0x4. Both children are then
                // fully invalidated, which covers the bits that were dropped.
                mDirtyFlags = 0x4L;
        }
        removeWearableHeader.invalidateAll();
        removeWearableActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this level first, then the header, then the actions. The first hit returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (removeWearableHeader.hasPendingBindings()) {
            return true;
        }
        if (removeWearableActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so the call has no effect and returns true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as this binding.
        removeWearableHeader.setLifecycleOwner(lifecycleOwner);
        removeWearableActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to the header and 1 to the actions, matching bits 0x1 and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeRemoveWearableHeader((com.prireria.lively.databinding.ContentLargeCardDescriptionDetailBinding) object, fieldId);
            case 1 :
                return onChangeRemoveWearableActions((com.prireria.lively.databinding.ContentLargeCardActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemoveWearableHeader(com.prireria.lively.databinding.ContentLargeCardDescriptionDetailBinding RemoveWearableHeader, int fieldId) {
        // Only a whole-binding change marks bit 0x1. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemoveWearableActions(com.prireria.lively.databinding.ContentLargeCardActionsBinding RemoveWearableActions, int fieldId) {
        // Same rule as for the header, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is cleared under the lock. No value here depends on which bits were set, so
        // clearing is all this level needs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's pending bindings run before the actions'. Both run on every pass.
        executeBindingsOn(removeWearableHeader);
        executeBindingsOn(removeWearableActions);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): removeWearableHeader
        flag 1 (0x2L): removeWearableActions
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
