/*
 * Concrete binding for fragment_address_info_detail. It maps the inflated tree into a 10-slot
 * array and casts the form components and save button into the parent's fields. It also wraps the
 * included required-label layout in a ContentRequiredLabelBinding that it keeps privately. As the
 * layout has no variables, executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class FragmentAddressInfoDetailBindingImpl extends FragmentAddressInfoDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The form fields and save button occupy slots 3 to 9. Slots 0 to 2, the root, the inner
        // LinearLayout and the included label, are not listed here and are filled by mapBindings
        // from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_home_address_field, 3);
        sViewsWithIds.put(R.id.address_unit_field, 4);
        sViewsWithIds.put(R.id.address_info_city_field, 5);
        sViewsWithIds.put(R.id.address_info_state_field, 6);
        sViewsWithIds.put(R.id.address_info_zip_field, 7);
        sViewsWithIds.put(R.id.address_info_access_field, 8);
        sViewsWithIds.put(R.id.action_save_button, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Nullable because it is bound only when mapBindings found the included view in slot 2.
     */
    @Nullable
    private final com.prireria.lively.databinding.ContentRequiredLabelBinding mboundView11;

    public FragmentAddressInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddressInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: actionSaveButton is slot
        // 9 while addressHomeAddressField is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[3]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[8]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[5]
            , (com.prireria.lively.views.formscomponents.StateFormComponent) bindings[6]
            , (com.prireria.lively.views.formscomponents.ZipCodeFormComponent) bindings[7]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (bindings[2] != null) ? com.prireria.lively.databinding.ContentRequiredLabelBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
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
        // Accepts any id and stores nothing, since this class declares no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
