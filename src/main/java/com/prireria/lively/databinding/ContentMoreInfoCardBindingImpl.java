/*
 * Binds the more-info card: a CardView wrapping a LinearLayout that includes a
 * header-with-description layout and an actions layout. The constructor maps four view slots,
 * hands the card and both child bindings to the parent constructor, registers the children and
 * calls invalidateAll to schedule a first bind. The mDirtyFlags bitmask has one bit per child and
 * one whole-layout bit. onFieldChange sets the child bits, hasPendingBindings checks the mask and
 * then each child, and executeBindings clears the mask before rebinding header and then actions.
 * Lifecycle owner and invalidation reach both children.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentMoreInfoCardBindingImpl extends ContentMoreInfoCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the CardView and slot 1 is the LinearLayout. Slots 2 and 3 receive the header
        // and actions bindings, declared as includes under slot 1.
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

    public ContentMoreInfoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match the IncludedLayouts size, because indexes 0 to 3 are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentMoreInfoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed local fields are actions (id 0) and header (id 1). The slots are passed
        // in the parent's order: 3, then 0, then 2.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registering each include lets its changes come back here through onFieldChange.
        setContainedBinding(this.moreInfoActions);
        this.moreInfoCard.setTag(null);
        setContainedBinding(this.moreInfoHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above both child bits, so it forces a rebind without marking either
                // child as changed.
                mDirtyFlags = 0x4L;
        }
        moreInfoHeader.invalidateAll();
        moreInfoActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked first. If it is pending, the method returns without asking the
        // actions child.
        if (moreInfoHeader.hasPendingBindings()) {
            return true;
        }
        if (moreInfoActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        moreInfoHeader.setLifecycleOwner(lifecycleOwner);
        moreInfoActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is cast to the actions binding and local field 1 to the header binding.
        // Those ids must keep matching those types.
        switch (localFieldId) {
            case 0 :
                return onChangeMoreInfoActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
            case 1 :
                return onChangeMoreInfoHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreInfoActions(com.prireria.lively.databinding.ContentCardActionsBinding MoreInfoActions, int fieldId) {
        // For field id 0, a change to the whole actions binding, bit 0x1 is set. Any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreInfoHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding MoreInfoHeader, int fieldId) {
        // For field id 0 on the header, bit 0x2 is set. Any other id returns false.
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
        // Clearing before rebinding means a change raised while the children rebind sets a new bit
        // instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(moreInfoHeader);
        executeBindingsOn(moreInfoActions);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreInfoActions
        flag 1 (0x2L): moreInfoHeader
    flag mapping end*/
}
