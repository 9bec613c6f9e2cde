/*
 * Concrete binding for content_emergency_contact_card with no variables of its own; it wraps one
 * included binding, profileCardBody, and relays lifecycle, invalidation and bind passes to it. The
 * include table nests that body at slot 2 inside the LinearLayout at slot 1, which sits under the
 * card root at slot 0. Dirty bit 0x1 records a change reported by the body through local field 0,
 * and bit 0x2 records a full invalidation. executeBindings clears both bits and then binds the
 * body.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentEmergencyContactCardBindingImpl extends ContentEmergencyContactCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the card, 1 the inner LinearLayout, 2 the included body; the include is
        // declared on parent index 1, not on the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description_button_count"},
            new int[] {2},
            new int[] {com.prireria.lively.R.layout.content_card_header_text_description_button_count});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    /**
     * Inner LinearLayout from slot 1, kept so its tag can be cleared; no binding writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentEmergencyContactCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentEmergencyContactCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding) bindings[2]
            );
        this.deviceCard.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the layout tags that marked these views for binding, now that they are resolved
        // into fields.
        this.mboundView1.setTag(null);
        // Makes the body report its changes to this binding through onFieldChange with local field
        // 0.
        setContainedBinding(this.profileCardBody);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the body too means a full refresh also rebinds the included layout.
        profileCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileCardBody.hasPendingBindings()) {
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
        profileCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileCardBody((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the body marks this binding dirty; any other id returns false and causes
     * no rebind.
     */
    private boolean onChangeProfileCardBody(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding ProfileCardBody, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The body's bindings run after this binding's flags are cleared, so the included layout
        // is refreshed in the same pass.
        executeBindingsOn(profileCardBody);
    }
    /* flag mapping
        flag 0 (0x1L): ProfileCardBody
        flag 1 (0x2L): null
    flag mapping end*/
}
