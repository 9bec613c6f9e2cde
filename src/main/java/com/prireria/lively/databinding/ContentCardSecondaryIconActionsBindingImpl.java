/*
 * Holds the views of a card action row that has no data variables and no included layouts. The
 * public constructor asks mapBindings to collect three views: slot 0 is the root and slots 1 and 2
 * are the two views listed in sViewsWithIds. It then hands them to the parent constructor. The
 * dirty-flag methods keep the library's rebind cycle running, but executeBindings only clears the
 * flag because nothing here is bound to data.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * An implementation class for binding as found in
 * content_card_secondary_icon_actions.xml with the generated class
 * ContentCardSecondaryIconActionsBinding.
 */
public class ContentCardSecondaryIconActionsBindingImpl extends ContentCardSecondaryIconActionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 1 and 2 match the casts
     * bindings[1] and bindings[2] in the private constructor, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_secondary_icon_button, 1);
        sViewsWithIds.put(R.id.card_secondary_icon_button_text, 2);
    }

    /**
     * Bit 0x1 means a full rebind is pending. The value -1 marks everything dirty until the
     * constructor's invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ContentCardSecondaryIconActionsBindingImpl(
            final DataBindingComponent bindingComponent, final View view) {
        // The count 3 sizes the array: slot 0 for the root plus the two id-mapped views.
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ContentCardSecondaryIconActionsBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (FrameLayout) bindings[1],
                (TextView) bindings[2],
                (LinearLayout) bindings[0]);

        this.cardSecondaryIconFrameLayout.setTag(null);

        // Stores this binding on the root view, so a later bind on that view finds it instead of
        // building another one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No value is stored; every id and value is accepted and true is returned.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        // The parent was given a local field count of 0, so no observed field exists and a change
        // never asks for a rebind.
        return false;
    }
}
