/*
 * Binds the invites card: a CardView wrapping a LinearLayout that includes one header,
 * description, button and count layout. The constructor maps three view slots, passes the card and
 * the child binding to the parent constructor, clears view tags, registers the child and calls
 * invalidateAll to schedule the first bind. The mDirtyFlags bitmask holds a child bit and a
 * whole-layout bit. onFieldChange sets the child bit, hasPendingBindings checks the mask and then
 * the child, and executeBindings clears the mask and rebinds the child. Lifecycle owner and
 * invalidation are forwarded to the child.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentMyInvitesCardBindingImpl extends ContentMyInvitesCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the CardView, slot 1 the LinearLayout, and slot 2 receives the include's
        // binding, which is declared under slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description_button_count"},
            new int[] {2},
            new int[] {com.prireria.lively.R.layout.content_card_header_text_description_button_count});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ContentMyInvitesCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the IncludedLayouts size, because indexes 0 to 2 are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentMyInvitesCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observed local field, the include, tracked as id 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding) bindings[2]
            );
        // deviceCard can be used before contentLayout is assigned, because the parent constructor
        // has already set it.
        this.deviceCard.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.profileCardBody);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit above the child bit, so it forces a full rebind without marking
                // the include as changed.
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
        // Pending work in the include also keeps this card pending.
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
        switch (localFieldId) {
            case 0 :
                return onChangeProfileCardBody((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileCardBody(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding ProfileCardBody, int fieldId) {
        // For field id 0, a change to the whole include, bit 0x1 is set. Other ids return false.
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
            // The mask is cleared before the child rebinds, so a change raised during that pass
            // sets a fresh bit.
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
