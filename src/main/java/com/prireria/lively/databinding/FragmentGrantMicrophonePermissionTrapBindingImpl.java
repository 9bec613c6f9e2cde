/*
 * Fills the microphone permission trap screen with fixed content: strings, an image and two hide
 * flags set on the included onboarding binding. The constructor maps root and include, registers
 * the include as contained and calls invalidateAll, which leaves just the 0x2 bit and requests a
 * rebind. In executeBindings the dirty bits are copied and cleared under the lock, the fixed
 * values are written only when 0x2 is set, and the include then runs its own pending work. When
 * the include reports a change, 0x1 is set, causing a pass that leaves the fixed values as they
 * are.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class FragmentGrantMicrophonePermissionTrapBindingImpl extends FragmentGrantMicrophonePermissionTrapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 for the root RelativeLayout, 1 for the content_onboarding include placed
        // under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No id lookups are needed beyond the root and the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGrantMicrophonePermissionTrapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed to mapBindings matches the slot count of sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGrantMicrophonePermissionTrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is reserved for the include in bindings[1]; onFieldChange uses the same
        // id.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Registers this binding as the include's container so the include is driven from here.
        setContainedBinding(this.grantMicrophonePermissionsLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag puts this binding on the root so bind
        // can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes the microphone texts and image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set, not ORed: leaving only 0x2 makes the next pass rewrite every fixed value,
                // while the include gets its own invalidation next.
                mDirtyFlags = 0x2L;
        }
        grantMicrophonePermissionsLayout.invalidateAll();
        // Asks for a pass rather than running bindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same lock as the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include also makes this return true.
        if (grantMicrophonePermissionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Handles no variables; any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes under the same lifecycle.
        grantMicrophonePermissionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeGrantMicrophonePermissionsLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGrantMicrophonePermissionsLayout(com.prireria.lively.databinding.ContentOnboardingBinding GrantMicrophonePermissionsLayout, int fieldId) {
        // 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 so a pending 0x2 survives: 0x2 becomes 0x3, while 0x0 becomes 0x1
                    // and only the include runs; true requests a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to one named field of the include are not acted on here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under one lock, so bits set during this pass are kept for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True for 0x2 or 0x3, false for 0x1; the all-ones start value never reaches here because
        // the constructor resets it to 0x2.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each string and the drawable is resolved through the root view's resources or
            // context whenever this block runs.
            this.grantMicrophonePermissionsLayout.setButtonText(getRoot().getResources().getString(R.string.trap_go_to_settings_button));
            this.grantMicrophonePermissionsLayout.setCenteredImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_onboarding_microphone));
            this.grantMicrophonePermissionsLayout.setDescriptionText(getRoot().getResources().getString(R.string.trap_microphone_instructions));
            // Both hide flags are set to true for this screen.
            this.grantMicrophonePermissionsLayout.setHideSecondaryButton(true);
            this.grantMicrophonePermissionsLayout.setHideSubHeader(true);
            this.grantMicrophonePermissionsLayout.setTitleText(getRoot().getResources().getString(R.string.grant_microphone_permissions_title));
        }
        // Not inside the 0x2 test, so include changes get applied on every pass.
        executeBindingsOn(grantMicrophonePermissionsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): grantMicrophonePermissionsLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
