/*
 * Concrete binding for the foreground-location screen. The constructor maps the inflated tree into
 * six slots, passes the named views to the parent and keeps slot 1, a text view without an id, for
 * itself. Its only binding sets that text view to the grant_location string parsed as HTML, so
 * markup in the resource renders as styled text. One dirty bit drives the work: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears the flags and applies the text when the
 * bit was set. Apart from the constructor, only invalidateAll marks the binding dirty.
 */
package com.prireria.lively.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

public class ActivityGrantForegroundLocationPermissionBindingImpl extends ActivityGrantForegroundLocationPermissionBinding {
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1, the root layout and the
     * bound text view, are found by tag instead of id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.onboarding_centered_image, 3);
        sViewsWithIds.put(R.id.onboarding_title_text, 4);
        sViewsWithIds.put(R.id.btnAllow, 5);
    }

    /**
     * Bit 0x1 means the HTML text still has to be applied. The field is read and written under the
     * instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView1;
    public ActivityGrantForegroundLocationPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, the bound text view and the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGrantForegroundLocationPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields because no observable is tracked. Each cast uses the slot number
        // assigned in sViewsWithIds.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (CallSupportToolbar) bindings[2]
            );
        // All bits are set so the binding counts as dirty until invalidateAll narrows the flags to
        // 0x1.
        this.mDirtyFlags = -1;
        this.mboundView1 = (TextView) bindings[1];
        // The tags used to find these views during mapping are cleared once the references are
        // held.
        this.mboundView1.setTag(null);
        this.onboardingLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind so the text appears without any action from the caller.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so a rebind requested during the view
            // work is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is read through the view's own resources, so the current configuration is
            // used. FROM_HTML_MODE_LEGACY separates block-level elements with blank lines.
            TextViewBindingAdapter.setText(this.mboundView1, Html.fromHtml(this.mboundView1.getResources().getString(R.string.grant_location), Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
