/*
 * Maps the inflated activity_edit_account_information views into typed fields and applies no
 * values of its own. mapBindings fills a twelve-slot array. Slots 0 and 1 are the two root
 * LinearLayouts, and slots 2 and 3 are views that get wrapped in header and required-label
 * bindings. Slots 4 to 11 are the id-mapped views handed to the parent constructor. The dirty-flag
 * word tracks only the INITIALIZED bit, which executeBindings clears without touching any view.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ActivityEditAccountInformationBindingImpl extends ActivityEditAccountInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are declared here; the views in slots 2 and 3 are wrapped in the constructor
        // instead.
        sIncludes = null;
        // The ids take slots 4 through 11, and these indices must agree with the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_info_title, 4);
        sViewsWithIds.put(R.id.account_edit_info_name_field, 5);
        sViewsWithIds.put(R.id.account_edit_info_address_field, 6);
        sViewsWithIds.put(R.id.account_edit_info_unit_field, 7);
        sViewsWithIds.put(R.id.account_edit_info_city_field, 8);
        sViewsWithIds.put(R.id.account_edit_info_state_field, 9);
        sViewsWithIds.put(R.id.account_edit_info_zip_field, 10);
        sViewsWithIds.put(R.id.action_save_button, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.prireria.lively.databinding.HeaderBottomLineLayoutBinding mboundView01;
    @Nullable
    private final com.prireria.lively.databinding.ContentRequiredLabelBinding mboundView11;

    public ActivityEditAccountInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEditAccountInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[6]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[8]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[5]
            , (com.prireria.lively.views.formscomponents.StateFormComponent) bindings[9]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[7]
            , (com.prireria.lively.views.formscomponents.ZipCodeFormComponent) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[11]
            );
        // Slot 2 is wrapped only when a view is present there, so mboundView01 may be null;
        // mboundView11 from slot 3 follows the same rule.
        this.mboundView01 = (bindings[2] != null) ? com.prireria.lively.databinding.HeaderBottomLineLayoutBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (bindings[3] != null) ? com.prireria.lively.databinding.ContentRequiredLabelBinding.bind((android.view.View) bindings[3]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Only INITIALIZED (0x1) is ever set, and there is no include to invalidate.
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
        // With no layout variables, every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on the flags, so clearing them is the whole pass. Afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): INITIALIZED
    flag mapping end*/
}
