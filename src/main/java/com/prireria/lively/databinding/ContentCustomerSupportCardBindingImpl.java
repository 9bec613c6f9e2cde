/*
 * Binds the customer support card: a CardView root (slot 0) holds an inner LinearLayout (slot 1)
 * that includes a header layout (slot 2) and an actions layout (slot 3). Both included bindings
 * are registered as contained bindings. Every refresh call acts on this object first, then on the
 * header, then on the actions. mDirtyFlags uses bit 0x1 for header changes, 0x2 for actions
 * changes and 0x4 for a full invalidation; executeBindings clears all three before running both
 * children.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

/**
 * An implementation class for binding as found in
 * content_customer_support_card.xml with the generated class
 * ContentCustomerSupportCardBinding.
 */
public class ContentCustomerSupportCardBindingImpl extends ContentCustomerSupportCardBinding {
    /**
     * Four slots: the card, the LinearLayout, the header and the actions. The same 4 goes to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks all bits dirty until the constructor's invalidateAll narrows the value to 4.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView1;

    static {
        // Both includes live inside slot 1. The arrays are parallel, so the header goes to slot 2
        // and the actions to slot 3, matching the casts in the private constructor.
        sIncludes.setIncludes(
                1,
                new String[] {
                    "content_card_header_text_description",
                    "content_card_actions"},
                new int[] {2, 3},
                new int[] {
                        R.layout.content_card_header_text_description,
                        R.layout.content_card_actions});
    }

    public ContentCustomerSupportCardBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ContentCustomerSupportCardBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two local fields: 0 for the header and 1 for the actions, matching the switch in
        // onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (CardView) bindings[0],
                (ContentCardActionsBinding) bindings[3],
                (ContentCardHeaderTextDescriptionBinding) bindings[2]);

        this.customerSupportCard.setTag(null);
        // Once registered, both children send their rebind requests through this binding.
        setContainedBinding(this.customerSupportCardActions);
        setContainedBinding(this.customerSupportCardHeader);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L is bit 0x4, above the two per-child bits 0x1 and 0x2.
            mDirtyFlags = 4L;
        }
        customerSupportCardHeader.invalidateAll();
        customerSupportCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Checks stop at the first true, header first and then actions.
        if (customerSupportCardHeader.hasPendingBindings()) {
            return true;
        }
        if (customerSupportCardActions.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No value is kept; every id is accepted and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        customerSupportCardHeader.setLifecycleOwner(lifecycleOwner);
        // Both children follow the same lifecycle owner as this binding.
        customerSupportCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // The order, header then actions, matches invalidateAll. Each child runs its own pending
        // bindings here.
        executeBindingsOn(customerSupportCardHeader);
        executeBindingsOn(customerSupportCardActions);
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // Local field 0 is the header and 1 is the actions; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerSupportCardHeader((ContentCardHeaderTextDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeCustomerSupportCardActions((ContentCardActionsBinding) object, fieldId);
        }

        return false;
    }

    private boolean onChangeCustomerSupportCardHeader(
            final ContentCardHeaderTextDescriptionBinding object,
            final int fieldId) {
        // Only fieldId 0 sets the header bit: flags 0 become 1 and true is returned.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeCustomerSupportCardActions(
            final ContentCardActionsBinding object,
            final int fieldId) {
        // Same rule for the actions, using bit 0x2: flags 1, with the header already dirty, become
        // 3.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }
}
