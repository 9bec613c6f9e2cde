/*
 * Fills the contacts permission trap screen by pushing fixed strings, an image and two hide flags
 * into the included onboarding binding. The constructor maps the root and the include, marks the
 * include as contained, and calls invalidateAll, which sets the 0x2 bit and queues a rebind.
 * executeBindings takes and clears the dirty bits under the lock, applies the fixed values only
 * when 0x2 is set, then runs the included binding's own pending work. A change reported by the
 * included binding sets 0x1, which triggers a pass without reapplying the fixed values.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class FragmentGrantContactsPermissionTrapBindingImpl extends FragmentGrantContactsPermissionTrapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root RelativeLayout, 1 the include; setIncludes on slot 0 records
        // that content_onboarding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No views are looked up by id, so only the two slots above are filled.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGrantContactsPermissionTrapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 must match the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGrantContactsPermissionTrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved at id 0, which onFieldChange maps to the included binding
        // held in bindings[1].
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Makes this binding the container of the included one, so its work is driven from this
        // binding's passes.
        setContainedBinding(this.grantContactsPermissionsLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared; setRootTag then stores this binding on the root so a
        // later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass that applies the fixed values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: only 0x2 is left, so the next pass reapplies every fixed
                // value; a pending 0x1 can be dropped because the include is invalidated right
                // after.
                mDirtyFlags = 0x2L;
        }
        grantContactsPermissionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending here too.
        if (grantContactsPermissionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled: any id and value are ignored and true is still returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so the include observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        grantContactsPermissionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is tracked; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGrantContactsPermissionsLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGrantContactsPermissionsLayout(com.prireria.lively.databinding.ContentOnboardingBinding GrantContactsPermissionsLayout, int fieldId) {
        // 0 means every field of the included binding changed
        if (fieldId == 0) {
            // Adds 0x1 only: flags 0x0 become 0x1, and executeBindings then skips the fixed-value
            // block and only runs the include; true reports that a rebind is needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named field of the include is not tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together, so a change arriving during the pass sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags 0x2 or 0x3 pass this test, 0x1 does not; the all-ones start value is replaced with
        // 0x2 by the constructor before any pass.
        if ((dirtyFlags & 0x2L) != 0) {

            // Strings and the drawable are resolved from the root view's resources and context
            // each time this block runs.
            this.grantContactsPermissionsLayout.setButtonText(getRoot().getResources().getString(R.string.trap_go_to_settings_button));
            this.grantContactsPermissionsLayout.setCenteredImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_onboarding_contacts));
            this.grantContactsPermissionsLayout.setDescriptionText(getRoot().getResources().getString(R.string.trap_contacts_instructions));
            // Both hide flags are passed as true for this screen.
            this.grantContactsPermissionsLayout.setHideSecondaryButton(true);
            this.grantContactsPermissionsLayout.setHideSubHeader(true);
            this.grantContactsPermissionsLayout.setTitleText(getRoot().getResources().getString(R.string.grant_contacts_title));
        }
        // Outside the 0x2 test, so changes inside the include are applied on every pass.
        executeBindingsOn(grantContactsPermissionsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): grantContactsPermissionsLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
