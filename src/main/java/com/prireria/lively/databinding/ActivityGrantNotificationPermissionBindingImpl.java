/*
 * Concrete binding for the notification-permission screen that only maps views. The constructor
 * fills a five-slot array from the inflated tree and passes the four views with ids, plus the root
 * layout, to the parent. Nothing is bound to data, so executeBindings just clears the dirty flags
 * that the constructor and invalidateAll set. hasPendingBindings returns true from such a call
 * until the next execution.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

public class ActivityGrantNotificationPermissionBindingImpl extends ActivityGrantNotificationPermissionBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 come from view ids; slot 0, the root layout, is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.onboarding_centered_image, 2);
        sViewsWithIds.put(R.id.onboarding_title_text, 3);
        sViewsWithIds.put(R.id.btnAllow, 4);
    }

    private long mDirtyFlags;
    public ActivityGrantNotificationPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGrantNotificationPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (CallSupportToolbar) bindings[1]
            );
        // Starts fully dirty so the first rebind pass runs.
        this.mDirtyFlags = -1;
        // The mapping tag on the root layout is cleared once the reference is held.
        this.onboardingLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass whose only effect is to clear the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports success for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, clearing the flags is the whole pass; without it
        // hasPendingBindings would keep returning true.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
