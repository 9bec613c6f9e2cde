/*
 * Concrete binding that fills an included onboarding layout with this screen's title, description
 * and button text, and hides its secondary button and sub-header. Bit 0x2 asks for those values to
 * be pushed, and bit 0x1 records a full change reported by the nested binding. invalidateAll sets
 * 0x2, invalidates the nested binding and requests a rebind. executeBindings then clears the
 * flags, applies the values when 0x2 was set, and always runs the nested binding. Lifecycle owner
 * and pending-state queries are passed through to the nested binding as well.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

public class ActivityGrantPermissionBindingImpl extends ActivityGrantPermissionBinding {
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // One include, content_onboarding, at slot 1 inside the root at slot 0, out of two slots
        // in total.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No id lookups are needed; both slots are found by tag.
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    public ActivityGrantPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root RelativeLayout and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityGrantPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (ContentOnboardingBinding) bindings[1]
            );
        this.mDirtyFlags = -1;
        // Makes this binding the container, so the nested binding's rebind requests go through it.
        setContainedBinding(this.grantPermissionsLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with the full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Also marks the nested binding dirty, so executeBindingsOn refreshes its views.
        grantPermissionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because its rebind runs from
        // this binding.
        if (grantPermissionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        grantPermissionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGrantPermissionsLayout((ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a full change, sets a dirty bit and returns true; other ids return false
     * and trigger no rebind.
     */
    private boolean onChangeGrantPermissionsLayout(ContentOnboardingBinding GrantPermissionsLayout, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR preserves 0x2 if a refresh was already requested.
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
            // Copying and resetting under the lock keeps requests made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.grantPermissionsLayout.setButtonText(getRoot().getResources().getString(R.string.grant_permissions_button));
            this.grantPermissionsLayout.setDescriptionText(getRoot().getResources().getString(R.string.grant_permissions_description));
            // No centered image is set here, so the included layout's image view is left as that
            // layout defines it.
            this.grantPermissionsLayout.setHideSecondaryButton(true);
            this.grantPermissionsLayout.setHideSubHeader(true);
            this.grantPermissionsLayout.setTitleText(getRoot().getResources().getString(R.string.grant_permissions_title));
        }
        // Called outside the dirty check so the nested binding's own changes apply even when this
        // binding had nothing to push.
        executeBindingsOn(grantPermissionsLayout);
    }
}
