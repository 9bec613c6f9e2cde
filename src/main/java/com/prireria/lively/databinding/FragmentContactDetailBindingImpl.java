/*
 * Concrete binding for fragment_contact_detail that has no variables and no expressions, so its
 * only work is to look up views and hand them to the superclass. The static table maps fifteen
 * view ids to slots 3 through 17 of an 18-slot array filled by mapBindings; slots 0 to 2 hold the
 * root FrameLayout, an inner LinearLayout and an optional view wrapped as a required-label
 * binding. The constructor casts each slot and calls invalidateAll, which sets the single dirty
 * bit and requests a rebind. executeBindings only clears that bit, so hasPendingBindings is false
 * after the first pass until invalidateAll is called again.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.PhoneFormComponent;
import com.prireria.lively.views.formscomponents.StateFormComponent;
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent;

public class FragmentContactDetailBindingImpl extends FragmentContactDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No entries are registered in sIncludes; the view in slot 2 is wrapped separately in the
        // constructor.
        sIncludes = null;
        // Each put pairs a view id with a slot, and the slots must agree with the indices the
        // constructor reads; for example, R.id.zip maps to 12, which is passed as the
        // ZipCodeFormComponent argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_label, 3);
        sViewsWithIds.put(R.id.name_field, 4);
        sViewsWithIds.put(R.id.phone_primary, 5);
        sViewsWithIds.put(R.id.phone_secondary, 6);
        sViewsWithIds.put(R.id.relationship, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.unit, 9);
        sViewsWithIds.put(R.id.city, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.zip, 12);
        sViewsWithIds.put(R.id.contact_language, 13);
        sViewsWithIds.put(R.id.live_with, 14);
        sViewsWithIds.put(R.id.allow_call_to_5star, 15);
        sViewsWithIds.put(R.id.action_save_button, 16);
        sViewsWithIds.put(R.id.card_action_delete_button, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Nullable because slot 2 may be empty after mapping, in which case no binding is created and
     * the field stays null.
     */
    @Nullable
    private final com.prireria.lively.databinding.ContentRequiredLabelBinding contentRequiredLabel;

    /**
     * Starts with all bits set so the object counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentContactDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, the two tagged views in slots 1 and 2, and the fifteen id-mapped
        // views at indices 3 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentContactDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[8]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.Button) bindings[17]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[10]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[14]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[4]
            , (com.prireria.lively.views.formscomponents.PhoneFormComponent) bindings[5]
            , (com.prireria.lively.views.formscomponents.PhoneFormComponent) bindings[6]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[7]
            , (com.prireria.lively.views.formscomponents.StateFormComponent) bindings[11]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[9]
            , (com.prireria.lively.views.formscomponents.ZipCodeFormComponent) bindings[12]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // ContentRequiredLabelBinding.bind wraps the view already in slot 2 instead of inflating a
        // new one.
        this.contentRequiredLabel = (bindings[2] != null) ? com.prireria.lively.databinding.ContentRequiredLabelBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only flag stands for the constant state; there are
                // no variables to track.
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
        // This layout declares no variables, so nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this callback never has a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply; clearing the flags under the lock is all that makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
