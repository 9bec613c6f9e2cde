/*
 * Builds FragmentPhysicianDetailBinding from an inflated fragment_physician_detail view. A static
 * table gives each view id a slot in the bindings array that mapBindings fills by walking the
 * root. Slot 0 is the root FrameLayout, and slots 1 to 14 become the public fields through the
 * private constructor. The layout binds no variables, so the dirty flags only record whether a
 * rebind was requested: invalidateAll sets bit 0 and executeBindings clears it, both under the
 * instance lock.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the physician detail fragment: hospital or clinic, the physician's fields, and
 * the save and delete buttons.
 */
public class FragmentPhysicianDetailBindingImpl extends FragmentPhysicianDetailBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view id and the value is its slot in the bindings array. For example,
        // R.id.zip maps to 12, so bindings[12] is cast to ZipCodeFormComponent and passed as zip.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_hospital, 1);
        sViewsWithIds.put(R.id.radio_clinic, 2);
        sViewsWithIds.put(R.id.practice_field, 3);
        sViewsWithIds.put(R.id.name_field, 4);
        sViewsWithIds.put(R.id.phone_primary, 5);
        sViewsWithIds.put(R.id.phone_secondary, 6);
        sViewsWithIds.put(R.id.email_field, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.unit, 9);
        sViewsWithIds.put(R.id.city, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.zip, 12);
        sViewsWithIds.put(R.id.action_save_button, 13);
        sViewsWithIds.put(R.id.card_action_delete_button, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPhysicianDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the 14 ids in sViewsWithIds, so every index in the table
        // must stay below 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPhysicianDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered to match the superclass's alphabetical parameter list. Slot 13
        // (the save button) goes first, and slot 1 (radio_hospital) is passed as radioHospital
        // after radioClinic from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[8]
            , (android.widget.Button) bindings[14]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[10]
            , (com.prireria.lively.views.formscomponents.MailFormComponent) bindings[7]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[4]
            , (com.prireria.lively.views.formscomponents.PhoneFormComponent) bindings[5]
            , (com.prireria.lively.views.formscomponents.PhoneFormComponent) bindings[6]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (com.prireria.lively.views.formscomponents.StateFormComponent) bindings[11]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[9]
            , (com.prireria.lively.views.formscomponents.ZipCodeFormComponent) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag that mapBindings read; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with bit 0 and schedules the first
        // executeBindings.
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
            // A set bit means a rebind was requested and executeBindings has not yet run.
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
        // No view is updated here; clearing the flags is all that makes hasPendingBindings return
        // false afterwards.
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
