/*
 * Builds FragmentVehicleDetailBinding from an inflated fragment_vehicle_detail view. mapBindings
 * walks the root and fills a nine-slot array: slot 0 is the root FrameLayout and slots 1 to 8 hold
 * the ids in sViewsWithIds. The private constructor casts these slots and passes them to the
 * superclass. The layout binds no variables, so invalidateAll and executeBindings only set and
 * clear bit 0 of the dirty flags under the instance lock.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the vehicle detail fragment: the vehicle fields, and the save and delete buttons.
 */
public class FragmentVehicleDetailBindingImpl extends FragmentVehicleDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array; they differ from the superclass's parameter
        // order, which the constructor reconciles.
        sViewsWithIds.put(R.id.vehicle_make_field, 1);
        sViewsWithIds.put(R.id.vehicle_model_field, 2);
        sViewsWithIds.put(R.id.vehicle_year_filed, 3);
        sViewsWithIds.put(R.id.vehicle_color_field, 4);
        sViewsWithIds.put(R.id.vehicle_plate_field, 5);
        sViewsWithIds.put(R.id.vehicle_state_filed, 6);
        sViewsWithIds.put(R.id.action_save_button, 7);
        sViewsWithIds.put(R.id.card_action_delete_button, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentVehicleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids, so every index in sViewsWithIds must stay below 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 7 (action_save_button) goes first as actionSaveButton, and slot 4
        // (vehicle_color_field) goes third as vehicleColorField.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[4]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[1]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[2]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[5]
            , (com.prireria.lively.views.formscomponents.StateFormComponent) bindings[6]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
