/*
 * Binds the missing-permission card: a CardView wrapping a LinearLayout that includes a
 * header-with-description layout and an actions layout. The constructor maps four view slots,
 * casts them into the parent class's fields and registers both child bindings, then calls
 * invalidateAll to schedule the first bind. The mDirtyFlags bitmask uses one bit per child plus a
 * whole-layout bit. onFieldChange sets the child bits, hasPendingBindings reads all three bits and
 * both children, and executeBindings clears the mask and then rebinds header and actions in that
 * order. Lifecycle owner and invalidation are forwarded to both children.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentMissingPermissionCardBindingImpl extends ContentMissingPermissionCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots. Slot 0 is the CardView, slot 1 is the LinearLayout, and slots 2
        // and 3 receive the header and actions bindings, both declared as includes under slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] {com.prireria.lively.R.layout.content_card_header_text_description, com.prireria.lively.R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ContentMissingPermissionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must equal the IncludedLayouts size, because the constructor below reads
        // indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentMissingPermissionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed local fields are actions (id 0) and header (id 1). The arguments follow
        // the parent constructor's order, so actions comes from slot 3 before the header from slot
        // 2.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.missingPermissionCard.setTag(null);
        // Registering each include lets it report changes back to this binding through
        // onFieldChange.
        setContainedBinding(this.missingPermissionCardActions);
        setContainedBinding(this.missingPermissionCardDescriptionHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above both child bits, so it marks a full rebind without claiming
                // that either child changed.
                mDirtyFlags = 0x4L;
        }
        missingPermissionCardDescriptionHeader.invalidateAll();
        missingPermissionCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked first. If it is already pending, the actions child is never
        // queried.
        if (missingPermissionCardDescriptionHeader.hasPendingBindings()) {
            return true;
        }
        if (missingPermissionCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        missingPermissionCardDescriptionHeader.setLifecycleOwner(lifecycleOwner);
        missingPermissionCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 casts the object to the actions binding and local field 1 to the header
        // binding. Swapping these ids would make the cast fail.
        switch (localFieldId) {
            case 0 :
                return onChangeMissingPermissionCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
            case 1 :
                return onChangeMissingPermissionCardDescriptionHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMissingPermissionCardActions(com.prireria.lively.databinding.ContentCardActionsBinding MissingPermissionCardActions, int fieldId) {
        // For field id 0, a change to the whole actions binding, bit 0x1 is set. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissingPermissionCardDescriptionHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding MissingPermissionCardDescriptionHeader, int fieldId) {
        // For field id 0 on the header, bit 0x2 is set. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children rebind. A change raised during their
            // rebinding then sets a new bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // The header is rebound before the actions. That order matches invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(missingPermissionCardDescriptionHeader);
        executeBindingsOn(missingPermissionCardActions);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): missingPermissionCardActions
        flag 1 (0x2L): missingPermissionCardDescriptionHeader
    flag mapping end*/
}
