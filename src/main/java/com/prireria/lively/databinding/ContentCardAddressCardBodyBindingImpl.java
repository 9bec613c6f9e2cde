/*
 * Concrete binding for content_card_address_card_body, with no includes or variables. mapBindings
 * fills an eleven-slot array using the id table, and the constructor passes those slots to the
 * parent in its parameter order. executeBindings only clears mDirtyFlags, because no expressions
 * are bound.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentCardAddressCardBodyBindingImpl extends ContentCardAddressCardBodyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids map to slots 1 to 10 and the root LinearLayout takes slot 0, which gives the 11
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_header_title_text, 1);
        sViewsWithIds.put(R.id.card_address_line_1, 2);
        sViewsWithIds.put(R.id.card_address_line_2, 3);
        sViewsWithIds.put(R.id.card_address_address, 4);
        sViewsWithIds.put(R.id.card_city, 5);
        sViewsWithIds.put(R.id.card_state, 6);
        sViewsWithIds.put(R.id.card_zip, 7);
        sViewsWithIds.put(R.id.card_address_phone, 8);
        sViewsWithIds.put(R.id.card_access, 9);
        sViewsWithIds.put(R.id.card_action_button, 10);
    }

    public ContentCardAddressCardBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentCardAddressCardBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters; for example, slot 9
        // (card_access) goes first and slot 0, the root, goes eighth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.cardHeaderTextDescriptionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the sole flag, so invalidation always sets exactly 0x1L.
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
        // No variables are declared; every id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed fields, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
