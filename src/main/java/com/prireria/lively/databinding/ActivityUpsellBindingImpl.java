/*
 * Binds activity_upsell. The root card sits in slot 0 and holds a linear layout in slot 1, and
 * that layout includes the description header and the card actions in slots 2 and 3. No view ids
 * are mapped, so mapBindings finds everything through the include table. The binding holds no
 * variables, and all its work is forwarding: invalidation, the lifecycle owner and pending-binding
 * checks go to both included bindings. executeBindings clears the dirty flags and runs each
 * child's pending bindings.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUpsellBindingImpl extends ActivityUpsellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root, the inner layout and the two includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Names are paired with slots in order: the header description goes to slot 2 and the card
        // actions to slot 3, which matches the casts in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {"content_upsell_screen_header_description", "content_upsell_card_actions"},
            new int[] {2, 3},
            new int[] {com.prireria.lively.R.layout.content_upsell_screen_header_description,
                com.prireria.lively.R.layout.content_upsell_card_actions});
        // No views are looked up by id, so mapBindings gets no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityUpsellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUpsellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: localFieldId 0 is the header binding and 1 is the actions
        // binding, as onFieldChange expects.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentUpsellCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentUpsellScreenHeaderDescriptionBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // upsellCard is the root view from slot 0, so its tag is cleared here as well.
        this.upsellCard.setTag(null);
        setContainedBinding(this.upsellCardActions);
        setContainedBinding(this.upsellCardDescriptionHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; executeBindings clears it without testing it.
                mDirtyFlags = 0x4L;
        }
        upsellCardDescriptionHeader.invalidateAll();
        upsellCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in order, and the method returns at the first one with pending
        // work.
        if (upsellCardDescriptionHeader.hasPendingBindings()) {
            return true;
        }
        if (upsellCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upsellCardDescriptionHeader.setLifecycleOwner(lifecycleOwner);
        upsellCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change in the header sets bit 0x1, and a change in the actions sets bit 0x2.
                return onChangeUpsellCardDescriptionHeader((com.prireria.lively.databinding.ContentUpsellScreenHeaderDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeUpsellCardActions((com.prireria.lively.databinding.ContentUpsellCardActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpsellCardDescriptionHeader(com.prireria.lively.databinding.ContentUpsellScreenHeaderDescriptionBinding UpsellCardDescriptionHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpsellCardActions(com.prireria.lively.databinding.ContentUpsellCardActionsBinding UpsellCardActions, int fieldId) {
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
            // The flags are cleared without being read, because no bit selects any extra work;
            // both children run on every pass.
            mDirtyFlags = 0;
        }
        // The header description is bound before the card actions, the same order as
        // invalidateAll.
        executeBindingsOn(upsellCardDescriptionHeader);
        executeBindingsOn(upsellCardActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upsellCardDescriptionHeader
        flag 1 (0x2L): upsellCardActions
        flag 2 (0x4L): null
    flag mapping end*/
}
