/*
 * Concrete binding that fills an included onboarding layout with this screen's title, description,
 * button text and background-run image, and hides its secondary button and sub-header. Two dirty
 * bits are kept: 0x2 asks for those values to be pushed, and 0x1 records that the nested binding
 * reported a full change. invalidateAll sets 0x2, invalidates the nested binding and schedules a
 * rebind. executeBindings clears the flags, applies the values when 0x2 was set, and then always
 * runs the nested binding's pending work. Pending-state checks and lifecycle owner changes are
 * forwarded to the nested binding so both stay in step.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

public class ActivityGrantIgnoreBatteryOptimizationPermissionBindingImpl extends ActivityGrantIgnoreBatteryOptimizationPermissionBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes one include at slot 1 inside the root at slot 0. The size of 2 matches the
        // slot count passed to mapBindings.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No view is looked up by id; the root and the include are both located through tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    public ActivityGrantIgnoreBatteryOptimizationPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root RelativeLayout and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityGrantIgnoreBatteryOptimizationPermissionBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // One local field, matching local field id 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (ContentOnboardingBinding) bindings[1]
            );
        this.mDirtyFlags = -1;
        // Registers the nested binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.grantIgnoreBatteryOptimizationPermissionsLayout);
        // The root is kept only so its mapping tag can be cleared on the next line.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the full-refresh
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so its own views refresh when executeBindingsOn
        // runs it.
        grantIgnoreBatteryOptimizationPermissionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the nested binding is dirty, because its rebind runs
        // from here.
        if (grantIgnoreBatteryOptimizationPermissionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes lifecycle-aware data with the same owner as
        // this binding.
        grantIgnoreBatteryOptimizationPermissionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGrantIgnoreBatteryOptimizationPermissionsLayout((ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field id 0, which tells the framework that a rebind is needed; any
     * other field id is ignored.
     */
    private boolean onChangeGrantIgnoreBatteryOptimizationPermissionsLayout(ContentOnboardingBinding GrantIgnoreBatteryOptimizationPermissionsLayout, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps 0x2 if a full refresh was already pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports success for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a rebind requested during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.grantIgnoreBatteryOptimizationPermissionsLayout.setButtonText(getRoot().getResources().getString(R.string.grant_permissions_button));
            // AppCompatResources resolves vector drawables through the app's context, including on
            // older API levels.
            this.grantIgnoreBatteryOptimizationPermissionsLayout.setCenteredImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_run_in_background_icon));
            this.grantIgnoreBatteryOptimizationPermissionsLayout.setDescriptionText(getRoot().getResources().getString(R.string.ignore_optimization_permission_description));
            // Both hide flags are true, so the included layout is told to drop its secondary
            // button and its sub-header.
            this.grantIgnoreBatteryOptimizationPermissionsLayout.setHideSecondaryButton(true);
            this.grantIgnoreBatteryOptimizationPermissionsLayout.setHideSubHeader(true);
            this.grantIgnoreBatteryOptimizationPermissionsLayout.setTitleText(getRoot().getResources().getString(R.string.ignore_optimization_permission_title));
        }
        // Runs outside the dirty check so the nested binding's own pending changes still apply
        // when this binding had nothing to push.
        executeBindingsOn(grantIgnoreBatteryOptimizationPermissionsLayout);
    }
}
