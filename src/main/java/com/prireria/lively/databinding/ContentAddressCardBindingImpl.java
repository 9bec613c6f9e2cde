/*
 * Concrete binding for content_address_card, with no layout variables of its own. The static
 * tables tell mapBindings how to fill a three-slot array, the private constructor casts those
 * slots into fields, and mDirtyFlags records what must be rebound. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the included body
 * binding, so parent and child rebind together.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentAddressCardBindingImpl extends ContentAddressCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root CardView, 1 the LinearLayout and 2 the included body;
        // setIncludes declares that the view in slot 1 holds an include of
        // content_card_address_card_body, stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_address_card_body"},
            new int[] {2},
            new int[] {R.layout.content_card_address_card_body});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentAddressCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentAddressCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the included body is observed as field 0, which is the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentCardAddressCardBodyBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Registers the body as a child, so its change notifications reach onFieldChange and it
        // rebinds together with this binding.
        setContainedBinding(this.addressCardBody);
        this.deviceCard.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the catch-all entry in the flag mapping; the body is
                // invalidated separately just below.
                mDirtyFlags = 0x2L;
        }
        addressCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addressCardBody.hasPendingBindings()) {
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
        addressCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddressCardBody((com.prireria.lively.databinding.ContentCardAddressCardBodyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressCardBody(com.prireria.lively.databinding.ContentCardAddressCardBodyBinding AddressCardBody, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A full change of the body marks flag 0 and returns true, so a rebind is
                    // scheduled; any other field id returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child is bound, so a change raised during that bind
            // sets fresh flags instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addressCardBody);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressCardBody
        flag 1 (0x2L): null
    flag mapping end*/
}
