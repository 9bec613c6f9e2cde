/*
 * Sets up the included onboarding block for the press-button step with a sub-header and a
 * description, and hides the secondary button and title. The constructor maps the root
 * RelativeLayout and the include, registers the include as a child, and marks everything dirty. In
 * mDirtyFlags, 0x1 records a change reported by the include and 0x2 requests the fixed strings.
 * executeBindings takes and clears both bits under a lock, pushes the strings only for 0x2, and
 * then runs the include's pending bindings.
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

public class FragmentConnectDevicePressButtonBindingImpl extends FragmentConnectDevicePressButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at index 0 includes content_onboarding, whose binding goes to index
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No extra views with ids are looked up.
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentConnectDevicePressButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 2 must match the IncludedLayouts size and the slot indices used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentConnectDevicePressButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Linking the child routes its change notices here.
        setContainedBinding(this.content);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to exactly 0x2, discarding 0x1, because the child is invalidated on its own
                // just after.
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
        // True if only the include is waiting to rebind.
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
        // Passes the owner on so both bindings share one lifecycle.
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
                        // Marks the child change; this only leads to the include being rebound,
                        // not the fixed strings.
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
            // Swapping the flags for 0 under the lock lets later changes queue a new pass.
            mDirtyFlags = 0;
        }
        // Flags of 0x3 or 0x2 run the setters here; 0x1 alone skips them.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.content.setSubHeaderText(getRoot().getResources().getString(R.string.press_button_after_link_title));
                    this.content.setDescriptionText(getRoot().getResources().getString(R.string.press_button_after_link_description));
                    this.content.setHideSecondaryButton(true);
                    this.content.setHideTitle(true);
        }
        // Runs unconditionally, so a child-only change is still applied.
        executeBindingsOn(content);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
