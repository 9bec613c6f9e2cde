/*
 * Binds a RelativeLayout root that holds one included onboarding content layout, and fills that
 * included binding with fixed resources: button text, centred image, description, title, and
 * hidden secondary button and subheader. It accepts no variables. Dirty bit 0x2 marks a full
 * refresh and bit 0x1 marks a property change inside the included binding. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to the included binding, so parent
 * and child rebind together.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class FragmentGrantPhoneCallsPermissionTrapBindingImpl extends FragmentGrantPhoneCallsPermissionTrapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for two binding slots: the root at index 0 and the included layout at index 1.
        // setIncludes(0, ...) says the include sits inside view 0, is tagged "content_onboarding",
        // and is stored at slot 1 using R.layout.content_onboarding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGrantPhoneCallsPermissionTrapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a two-element array. Slot 0 is the root
        // RelativeLayout and slot 1 is the included ContentOnboardingBinding, which the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGrantPhoneCallsPermissionTrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field id 0 for the included binding, which is
        // the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Registers the included binding as a child, so its rebinds are driven through this parent
        // binding.
        setContainedBinding(this.grantPhoneCallsPermissionsLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial full-refresh bit so the fixed texts and image are applied on the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces every earlier bit (including the all-ones
                // initial value) with only the full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        grantPhoneCallsPermissionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if either this binding's flags or the included binding still
            // have work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (grantPhoneCallsPermissionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, yet no field changes and no rebind is
        // requested.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so any lifecycle-aware values it
        // observes follow this owner.
        grantPhoneCallsPermissionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGrantPhoneCallsPermissionsLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGrantPhoneCallsPermissionsLayout(com.prireria.lively.databinding.ContentOnboardingBinding GrantPhoneCallsPermissionsLayout, int fieldId) {
        switch (fieldId) {
            // any property of the included binding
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
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change arriving while bindings run sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit applies the fixed values. For example, after an
        // included-property change the flags are 0x1, so this block is skipped and only
        // executeBindingsOn below runs.
        if ((dirtyFlags & 0x2L) != 0) {
                this.grantPhoneCallsPermissionsLayout.setButtonText(getRoot().getResources().getString(R.string.trap_go_to_settings_button));
                this.grantPhoneCallsPermissionsLayout.setCenteredImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_onboarding_call));
                this.grantPhoneCallsPermissionsLayout.setDescriptionText(getRoot().getResources().getString(R.string.trap_phone_instructions));
                this.grantPhoneCallsPermissionsLayout.setHideSecondaryButton(true);
                this.grantPhoneCallsPermissionsLayout.setHideSubHeader(true);
                this.grantPhoneCallsPermissionsLayout.setTitleText(getRoot().getResources().getString(R.string.grant_phone_calls_permissions_title));
        }
        // Always runs after the setters above, so the values just pushed into the included binding
        // are rendered in the same pass.
        executeBindingsOn(grantPhoneCallsPermissionsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): grantPhoneCallsPermissionsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
