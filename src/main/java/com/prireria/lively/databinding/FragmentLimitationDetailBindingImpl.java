/*
 * Concrete binding for the limitation detail layout that only locates views. It declares no
 * variables, and executeBindings just clears the dirty flags, so nothing is written into the
 * views. The four public views are found by their ids through sViewsWithIds. The root, an inner
 * LinearLayout and an included required-label view fill slots 0 to 2.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class FragmentLimitationDetailBindingImpl extends FragmentLimitationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 6 so mapBindings can find these views by id instead of by
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.limitation_details_field, 3);
        sViewsWithIds.put(R.id.limitation_details_allergy_field, 4);
        sViewsWithIds.put(R.id.action_save_button, 5);
        sViewsWithIds.put(R.id.card_action_delete_button, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.prireria.lively.databinding.ContentRequiredLabelBinding mboundView11;

    public FragmentLimitationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 2 are tagged views and 3 to 6 are the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLimitationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 can be null, so the required-label binding is created only when that view exists,
        // and the field is nullable. It is bound on its own and never registered as a contained
        // binding.
        this.mboundView11 = bindings[2] != null ? com.prireria.lively.databinding.ContentRequiredLabelBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it just marks that a pass is due.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to Set.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; once it runs, hasPendingBindings returns false.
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
