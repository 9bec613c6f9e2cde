/*
 * Binds a screen whose root RelativeLayout holds one included content_onboarding layout, and fills
 * that child with fixed strings, a drawable and visibility flags. The constructor maps two slots,
 * registers the included binding as contained so its changes flow back, and calls invalidateAll,
 * which sets bit 0x2 and requests a rebind. executeBindings pushes the resource values only while
 * bit 0x2 is set, and always runs the child's pending bindings afterwards. Bit 0x1 is raised when
 * the child reports a whole-object change, and the flags are swapped out under the object's lock.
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

import com.prireria.lively.BR;
import com.prireria.lively.R;

public class FragmentGrantCallLogsPermissionTrapBindingImpl extends FragmentGrantCallLogsPermissionTrapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and slot 1 is the included content_onboarding layout placed under
        // it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] { com.prireria.lively.R.layout.content_onboarding});
        // No view ids are looked up.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentGrantCallLogsPermissionTrapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGrantCallLogsPermissionTrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which matches case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        // This registration is what makes the child report its changes to this parent.
        setContainedBinding(this.grantCallLogsPermissionsLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; 0x2 alone is enough because it triggers every
                // setter and the child pass.
                mDirtyFlags = 0x2L;
        }
        // The child also recomputes its own expressions on the next pass.
        grantCallLogsPermissionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this object's own flags.
        if (grantCallLogsPermissionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        grantCallLogsPermissionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGrantCallLogsPermissionsLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGrantCallLogsPermissionsLayout(com.prireria.lively.databinding.ContentOnboardingBinding GrantCallLogsPermissionsLayout, int fieldId) {
        // Only BR._all sets 0x1 and returns true; any other field id is ignored.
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
            // Taking and zeroing the flags under the lock keeps a change that arrives during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so all six setters run; if only the
        // child changed, the flags are 0x1 and only executeBindingsOn below runs.
        if ((dirtyFlags & 0x2L) != 0) {
                this.grantCallLogsPermissionsLayout.setButtonText(this.getRoot().getResources().getString(R.string.trap_go_to_settings_button));
                // AppCompatResources loads the drawable from the root's context, which also lets
                // vector drawables load on older API levels.
                this.grantCallLogsPermissionsLayout.setCenteredImage(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_onboarding_call));
                this.grantCallLogsPermissionsLayout.setDescriptionText(this.getRoot().getResources().getString(R.string.trap_call_log_instructions));
                this.grantCallLogsPermissionsLayout.setHideSecondaryButton((true));
                this.grantCallLogsPermissionsLayout.setHideSubHeader((true));
                this.grantCallLogsPermissionsLayout.setTitleText(this.getRoot().getResources().getString(R.string.grant_call_logs_title));
        }
        // Applies the child's pending work, including the values just set, in this same pass.
        executeBindingsOn(grantCallLogsPermissionsLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    /* flag mapping
        flag 0 (0x1L): grantCallLogsPermissionsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
