/*
 * Configures the included onboarding block for the pairing step: a cancel button label, a
 * description, a sub-header and a help link, with the secondary button and title hidden. The
 * constructor maps the root RelativeLayout and the include into two slots, links the include as a
 * child and schedules a first pass. mDirtyFlags uses bit 0x1 for a change reported by the include
 * and bit 0x2 for pushing the fixed strings. executeBindings snapshots and clears those bits under
 * a lock, applies the strings only when 0x2 is set, and always finishes with the include.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

public class FragmentConnectDevicePairingBindingImpl extends FragmentConnectDevicePairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes content_onboarding; the include's binding lands in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // Null means no view besides the root and the include is looked up by id.
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;

    /**
     * All bits are set at the start, until invalidateAll in the constructor replaces them with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentConnectDevicePairingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentConnectDevicePairingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Declares one observed field, the include, which arrives in onFieldChange as local id 0.
    super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        setContainedBinding(this.content);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 2 keeps only the fixed-strings bit; the child is invalidated just
                // after, so its own changes are not lost.
                mDirtyFlags = 2L;
        }
        content.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers in invalidateAll, onChangeContent and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the include is observed, so any other local id reports no change.
                return onChangeContent((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.prireria.lively.databinding.ContentOnboardingBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 marks the child as changed; the pass handles it by running the
                        // include, since only 0x2 gates the setters.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change made during the pass sets new bits and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        // Example: after a child-only change the flags are 0x1, 0x1 & 0x2 is 0, so the strings are
        // not reloaded.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.content.setButtonText(getRoot().getResources().getString(R.string.cancel));
                    this.content.setDescriptionText(getRoot().getResources().getString(R.string.connect_device_pairing_description));
                    this.content.setHideSecondaryButton(true);
                    this.content.setHideTitle(true);
                    this.content.setSubHeaderText(getRoot().getResources().getString(R.string.connect_device_pairing_title));
                    // Strings are read from the root's resources, so they follow the current
                    // configuration at bind time.
                    this.content.setHelpLink(getRoot().getResources().getString(R.string.connect_device_pairing_learn_about_battery));
        }
        executeBindingsOn(content);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
