/*
 * Concrete binding for content_battery_level_card that has no variables and only coordinates two
 * included bindings. mapBindings fills a four-slot array from the static tables, and the
 * constructor casts that array into fields and registers the includes as children. mDirtyFlags
 * tracks what must be rebound. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings handle the header before the actions, while onFieldChange numbers them the other
 * way round, with actions as local field 0 and the header as local field 1.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentBatteryLevelCardBindingImpl extends ContentBatteryLevelCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root CardView, 1 the LinearLayout, 2 the header include and 3 the
        // actions include. The string and id arrays pair up by position, so reordering one without
        // the others mismatches slot and layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_text_description,
                R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentBatteryLevelCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentBatteryLevelCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers both includes. Casting slot 3 to the actions type and
        // slot 2 to the header type must match the order given in setIncludes.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Both includes become children, so their full-change notifications arrive through
        // onFieldChange and they rebind together with this card.
        setContainedBinding(this.batteryLevelCardActions);
        setContainedBinding(this.batteryLevelCardHeader);
        this.connectDeviceCard.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the catch-all entry; the children get their own invalidateAll
                // calls next.
                mDirtyFlags = 0x4L;
        }
        batteryLevelCardHeader.invalidateAll();
        batteryLevelCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either child still has any; the header is
        // checked first.
        if (batteryLevelCardHeader.hasPendingBindings()) {
            return true;
        }
        if (batteryLevelCardActions.hasPendingBindings()) {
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
        batteryLevelCardHeader.setLifecycleOwner(lifecycleOwner);
        batteryLevelCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the flag mapping below, with 0 for actions and 1 for the header; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBatteryLevelCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
            case 1 :
                return onChangeBatteryLevelCardHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBatteryLevelCardActions(com.prireria.lively.databinding.ContentCardActionsBinding BatteryLevelCardActions, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 marks the actions child; the header handler below uses 0x2L, which is
                    // flag 1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryLevelCardHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding BatteryLevelCardHeader, int fieldId) {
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
            // Cleared before the children run, so changes raised while they bind are kept as new
            // flags.
            mDirtyFlags = 0;
        }
        executeBindingsOn(batteryLevelCardHeader);
        executeBindingsOn(batteryLevelCardActions);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): batteryLevelCardActions
        flag 1 (0x2L): batteryLevelCardHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
