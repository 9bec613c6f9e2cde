/*
 * Fills the included onboarding block of the link-device screen with fixed title, description and
 * button texts and a centred image, and hides the secondary button and sub-header. The root
 * RelativeLayout holds one ContentOnboardingBinding, which is registered as a contained binding
 * and observed as local field 0. Dirty state lives in mDirtyFlags: bit 0x1 records a change
 * reported by the include, and bit 0x2 asks for the fixed values to be pushed. executeBindings
 * consumes the flags and ends by running the include's own bindings.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

public class FragmentConnectDeviceLinkBindingImpl extends FragmentConnectDeviceLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0 is the root view, which includes content_onboarding, and that
        // include's binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No other views are looked up by id, so only the root and the include get mapped.
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentConnectDeviceLinkBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root into a two-element array shaped by sIncludes, giving bindings[0] the
    // RelativeLayout and bindings[1] the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentConnectDeviceLinkBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The count of 1 is the single observed field, the include, which reaches onFieldChange as
    // local id 0.
    super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Registers the include as a child, so changes inside it are reported here and counted as
        // pending.
        setContainedBinding(this.content);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind on the same view finds this
        // instance.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped; the include is
                // invalidated on the next line, so its change is still handled.
                mDirtyFlags = 2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change that exists only inside the include still counts as pending here.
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
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.prireria.lively.databinding.ContentOnboardingBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only records the child change, because executeBindings tests 0x2 alone
                        // and handles this case by rebinding the include.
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
            // Reading and clearing under one lock means a change arriving mid-pass sets fresh bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, so 0x2 & 0x2 is nonzero and the setters run;
        // after only a child change they are 0x1, 0x1 & 0x2 is 0, and the setters are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.content.setButtonText(getRoot().getResources().getString(R.string.link_device_button));
                    this.content.setCenteredImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_linking_icon_circular_white));
                    this.content.setDescriptionText(getRoot().getResources().getString(R.string.link_device_description));
                    this.content.setHideSecondaryButton(true);
                    this.content.setHideSubHeader(true);
                    this.content.setTitleText(getRoot().getResources().getString(R.string.link_device_title));
        }
        // Runs on every pass, whichever bit was set.
        executeBindingsOn(content);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
