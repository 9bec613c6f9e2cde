/*
 * Concrete binding for content_emergency_profile_card that holds no variables and coordinates two
 * included bindings, a header and an actions block, both nested in a LinearLayout under the card
 * root. Each include is watched as its own local field, so a change in the header sets dirty bit
 * 0x1 and a change in the actions sets 0x2, while invalidateAll sets 0x4. Lifecycle, invalidation,
 * pending checks and bind passes are forwarded to both includes, header first and then actions.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentEmergencyProfileCardBindingImpl extends ContentEmergencyProfileCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the card, 1 the LinearLayout, 2 the header and 3 the actions, with both
        // includes hanging from parent index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header", "content_card_actions"},
            new int[] {2, 3},
            new int[] {com.prireria.lively.R.layout.content_card_header,
                com.prireria.lively.R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentEmergencyProfileCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentEmergencyProfileCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives one observed slot per include; the casts take actions from
        // slot 3 and header from slot 2 to match the superclass parameter order.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderBinding) bindings[2]
            );
        this.emergencyProfileCard.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the layout tag that marked the inner LinearLayout for binding, now that it is
        // resolved into a field.
        this.mboundView1.setTag(null);
        setContainedBinding(this.emergencyProfileCardActions);
        // Both includes become children of this binding, so their changes reach onFieldChange.
        setContainedBinding(this.emergencyProfileCardHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two include flags, so a full invalidation stays
                // distinct from a change in either include.
                mDirtyFlags = 0x4L;
        }
        emergencyProfileCardHeader.invalidateAll();
        emergencyProfileCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first source of pending work: own flags, then the header, then the
        // actions.
        if (emergencyProfileCardHeader.hasPendingBindings()) {
            return true;
        }
        if (emergencyProfileCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emergencyProfileCardHeader.setLifecycleOwner(lifecycleOwner);
        emergencyProfileCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a header change arrives as localFieldId 0 with fieldId 0 and sets 0x1; an
        // actions change arrives as 1 and sets 0x2; any other pair returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmergencyProfileCardHeader((com.prireria.lively.databinding.ContentCardHeaderBinding) object, fieldId);
            case 1 :
                return onChangeEmergencyProfileCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmergencyProfileCardHeader(com.prireria.lively.databinding.ContentCardHeaderBinding EmergencyProfileCardHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmergencyProfileCardActions(com.prireria.lively.databinding.ContentCardActionsBinding EmergencyProfileCardActions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header is bound before the actions, matching the order used for invalidation and
        // lifecycle.
        executeBindingsOn(emergencyProfileCardHeader);
        executeBindingsOn(emergencyProfileCardActions);
    }
    /* flag mapping
        flag 0 (0x1L): EmergencyProfileCardHeader
        flag 1 (0x2L): EmergencyProfileCardActions
        flag 2 (0x4L): null
    flag mapping end*/
}
