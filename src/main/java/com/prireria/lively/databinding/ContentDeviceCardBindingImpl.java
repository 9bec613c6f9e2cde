/*
 * Concrete binding for content_device_card that declares no variables of its own but owns one
 * included binding, deviceCardBody, and forwards lifecycle, invalidation and bind passes to it.
 * The static include table places that body at bindings slot 1 under the card at slot 0. Local
 * field 0 watches the body binding: a change there sets dirty bit 0x1, while invalidateAll sets
 * bit 0x2. Either bit makes hasPendingBindings true until executeBindings clears the flags and
 * runs the body's own bindings.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentDeviceCardBindingImpl extends ContentDeviceCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 2 views; the include declared on parent index 0 puts
        // content_card_body_large_content into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_card_body_large_content"},
            new int[] {1},
            new int[] {com.prireria.lively.R.layout.content_card_body_large_content});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ContentDeviceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentDeviceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot that onFieldChange uses for the
        // body binding.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardBodyLargeContentBinding) bindings[1]
            );
        this.deviceCard.setTag(null);
        // Registers the body as a child binding so its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.deviceCardBody);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the body as well keeps a full refresh from leaving the included layout
        // stale.
        deviceCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card still counts as pending when only the body has unbound changes.
        if (deviceCardBody.hasPendingBindings()) {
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
        // The body gets the same lifecycle owner, so any lifecycle-aware values it observes follow
        // this binding's owner.
        deviceCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceCardBody((com.prireria.lively.databinding.ContentCardBodyLargeContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceCardBody(com.prireria.lively.databinding.ContentCardBodyLargeContentBinding DeviceCardBody, int fieldId) {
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
        executeBindingsOn(deviceCardBody);
    }
    /* flag mapping
        flag 0 (0x1L): DeviceCardBody
        flag 1 (0x2L): null
    flag mapping end*/
}
