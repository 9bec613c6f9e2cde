/*
 * Wires the conditions card: the root LinearLayout wraps one included tappable-row layout, whose
 * binding becomes profileCardBody. The constructor collects both through mapBindings, registers
 * the child with setContainedBinding and starts with everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the child, so
 * the two refresh together. Flag bit 0x1 records a change reported for local field 0, and bit 0x2
 * records a full invalidation.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

/**
 * An implementation class for binding as found in
 * content_conditions_card.xml with the generated class ContentConditionsCardBinding.
 */
public class ContentConditionsCardBindingImpl extends ContentConditionsCardBinding {
    /**
     * Size 2 matches the bindings array. setIncludes below says the view in slot 0 holds one
     * include, content_recycler_single_item_tappable, whose binding lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(
                    2);

    static {
        sIncludes.setIncludes(
                0,
                new String[] {"content_recycler_single_item_tappable"},
                new int[] {1},
                new int[] {com.prireria.lively.R.layout.content_recycler_single_item_tappable});
    }

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public ContentConditionsCardBindingImpl(
            final DataBindingComponent bindingComponent, final View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ContentConditionsCardBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (ContentRecyclerSingleItemTappableBinding) bindings[1]);

        // Slot 0 is the root; it is kept only so its tag can be cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this one.
        setContainedBinding(this.profileCardBody);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, the full-invalidate bit, one above the 0x1 bit used for the child.
            mDirtyFlags = 2;
        }
        profileCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clean, so pending work can only come from the child.
        return profileCardBody.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in this same pass, after the local flags are cleared.
        executeBindingsOn(profileCardBody);
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileCardBody((ContentRecyclerSingleItemTappableBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfileCardBody(
            final ContentRecyclerSingleItemTappableBinding object,
            final int fieldId) {
        // Only fieldId 0 counts. For example, localFieldId 0 with fieldId 0 turns flags 0 into 1
        // and returns true. Any other fieldId leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
