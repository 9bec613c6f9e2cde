/*
 * Binds activity_fall_detection_disclaimer, whose root RelativeLayout holds a single
 * content_onboarding include. mapBindings fills a two-slot array: slot 0 is the root and slot 1 is
 * the include's binding. The first pass of executeBindings fills the onboarding screen with the
 * button text, the disclaimer message, the lanyard image and the sub-header, and hides its title
 * and secondary button. Later passes only forward to the include. The dirty flags are guarded by
 * synchronizing on this.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.BR;
import com.prireria.lively.R;

public class ActivityFallDetectionDisclaimerBindingImpl extends ActivityFallDetectionDisclaimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots in total: the content_onboarding include hangs off root slot 0 and is stored
        // at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // There are no plain id-mapped views, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFallDetectionDisclaimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityFallDetectionDisclaimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves observer slot 0 for the include, which onFieldChange routes on.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Registers the include as a child binding so that it is rebound through this one.
        setContainedBinding(this.fallDetectionDisclaimerLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Replaces all pending bits with INITIALIZED (0x2) and invalidates the include
                    // as well, so both sets of values get rebound.
                    mDirtyFlags = 0x2L;
        }
        fallDetectionDisclaimerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (fallDetectionDisclaimerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fallDetectionDisclaimerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id falls through to false.
                return onChangeFallDetectionDisclaimerLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFallDetectionDisclaimerLayout(com.prireria.lively.databinding.ContentOnboardingBinding FallDetectionDisclaimerLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1; other field ids are reported as not
        // handled.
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fixed texts and the image are set only while INITIALIZED is pending. A pass
        // triggered only by an include change (0x1) skips this block, so those values stay as they
        // are. The strings and the drawable are read through the root's resources and context.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fallDetectionDisclaimerLayout.setButtonText(getRoot().getResources().getString(R.string.understand));
            this.fallDetectionDisclaimerLayout.setDescriptionText(getRoot().getResources().getString(R.string.fall_detection_disclaimer_message));
            this.fallDetectionDisclaimerLayout.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_lanyard));
            this.fallDetectionDisclaimerLayout.setSubHeaderText(getRoot().getResources().getString(R.string.fall_detection_disclaimer_sub_header));
            // Both flags are true, so the onboarding layout shows neither its title nor a
            // secondary button.
            this.fallDetectionDisclaimerLayout.setHideTitle(true);
            this.fallDetectionDisclaimerLayout.setHideSecondaryButton(true);
        }
        // Runs on every pass, so the include applies the values set above and any changes of its
        // own.
        executeBindingsOn(fallDetectionDisclaimerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fallDetectionDisclaimerLayout
        flag 1 (0x2L): INITIALIZED
    flag mapping end*/
}
