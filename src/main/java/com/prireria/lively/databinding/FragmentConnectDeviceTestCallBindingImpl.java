/*
 * Binds a screen whose root RelativeLayout holds one included content_onboarding layout, exposed
 * as fiveStarTestCallLayout, and fills that child with fixed string resources and visibility
 * flags. The constructor maps the view tree, registers the child as contained and calls
 * invalidateAll, which sets dirty bit 0x2 and requests a rebind. executeBindings pushes the texts
 * into the child only while 0x2 is set, and then always runs the child's own pending bindings. Bit
 * 0x1 is raised when the child reports a whole-object change, which triggers a rebind without
 * pushing the texts again; mDirtyFlags is read and cleared only under the object's lock.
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

import com.prireria.lively.BR;
import com.prireria.lively.R;

public class FragmentConnectDeviceTestCallBindingImpl extends FragmentConnectDeviceTestCallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has two slots: index 0 is the root and index 1 is the included layout, which
        // setIncludes attaches as "content_onboarding" under the view in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] { com.prireria.lively.R.layout.content_onboarding});
        // No view ids are looked up, so mapBindings fills slots only from the root and the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with all bits set so the object counts as pending before invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentConnectDeviceTestCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of length 2 that matches the slots declared
        // in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentConnectDeviceTestCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for watching the included binding, which is
        // the case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // Makes this object the parent of the included binding, so the child's changes come back
        // through onFieldChange with localFieldId 0.
        setContainedBinding(this.fiveStarTestCallLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped; 0x2 alone still makes
                // executeBindings set every text and then run the child.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own expressions are recomputed on the next
        // pass.
        fiveStarTestCallLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when either this object or the included child has any; the
            // child is checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fiveStarTestCallLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as its parent.
        fiveStarTestCallLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFiveStarTestCallLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFiveStarTestCallLayout(com.prireria.lively.databinding.ContentOnboardingBinding FiveStarTestCallLayout, int fieldId) {
        // Only a whole-object change (BR._all) from the child sets bit 0x1 and returns true; any
        // other field id leaves the flags unchanged.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the rest of
            // this method sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so all seven setters run; if only the
        // child changed, the flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.fiveStarTestCallLayout.setDescriptionText(this.getRoot().getResources().getString(R.string.urgent_response_test_call_message));
                this.fiveStarTestCallLayout.setStepOneText(this.getRoot().getResources().getString(R.string.urgent_response_test_call_step_one));
                this.fiveStarTestCallLayout.setStepTwoText(this.getRoot().getResources().getString(R.string.urgent_response_test_call_step_two));
                this.fiveStarTestCallLayout.setHideButton((true));
                this.fiveStarTestCallLayout.setHideSecondaryButton((true));
                this.fiveStarTestCallLayout.setHideTitle((true));
                this.fiveStarTestCallLayout.setSubHeaderText(this.getRoot().getResources().getString(R.string.urgent_response_test_call_title));
        }
        // Runs whatever the bits are, so the child applies the values set above in the same pass.
        executeBindingsOn(fiveStarTestCallLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    /* flag mapping
        flag 0 (0x1L): fiveStarTestCallLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
