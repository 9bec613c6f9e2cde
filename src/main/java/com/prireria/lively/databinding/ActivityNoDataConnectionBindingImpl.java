/*
 * Connects the no-data-connection layout to its included onboarding content and fills that content
 * with fixed string resources. The static block records that the root view includes
 * content_onboarding at binding index 1, and mapBindings walks the view tree into a two-slot array
 * that the private constructor reads. Pending work lives in a long bit mask: 0x2 requests the
 * one-time text setup and 0x1 records a change reported by the child binding. invalidateAll sets
 * the mask and schedules a rebind. executeBindings then takes and clears the mask under the lock,
 * applies texts only when 0x2 is set, and always runs the child's pending bindings.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityNoDataConnectionBindingImpl extends ActivityNoDataConnectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the two-slot bindings array. setIncludes(0, ...) declares that the view
        // in slot 0, the root, holds the include whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {com.prireria.lively.R.layout.content_onboarding});
        // Only the include needs to be located, so no extra view ids are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityNoDataConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root RelativeLayout and index 1 is the included
        // ContentOnboardingBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityNoDataConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved so that the included binding can be observed as local field
        // 0, which is the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Registers the included binding as a child of this one, so its changes reach
        // onFieldChange.
        setContainedBinding(this.noDataConnectionLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then associates the
        // root view with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, so a pending 0x1 is dropped. This is
                // covered because the child is fully invalidated on the next line.
                mDirtyFlags = 0x2L;
        }
        noDataConnectionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this level has dirty bits, or else when the included binding has work
            // of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDataConnectionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so both arguments are ignored and true is returned for
        // every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding observes with the same lifecycle as this
        // one.
        noDataConnectionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included onboarding binding. Any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataConnectionLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataConnectionLayout(com.prireria.lively.databinding.ContentOnboardingBinding NoDataConnectionLayout, int fieldId) {
        // Only BR._all, meaning the whole child changed, marks bit 0x1. Changes to individual
        // child properties return false and leave the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask inside one synchronized block means that bits set while
        // bindings run are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2. After construction the mask is 0x2, so the texts are set.
        // If later only the child reports _all, the mask is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.noDataConnectionLayout.setButtonText(getRoot().getResources().getString(R.string.no_data_button));
            this.noDataConnectionLayout.setDescriptionText(getRoot().getResources().getString(R.string.no_data_instructions));
            this.noDataConnectionLayout.setHideSecondaryButton(true);
            this.noDataConnectionLayout.setHideSubHeader(true);
            this.noDataConnectionLayout.setTitleText(getRoot().getResources().getString(R.string.no_data_title));
        }
        // Runs regardless of the flags, so child changes are applied even when this level has
        // nothing to do.
        executeBindingsOn(noDataConnectionLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataConnectionLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
