/*
 * Concrete binding for fragment_firmware_update whose only work is resolving views. mapBindings
 * fills a 10-slot array: slot 0 is the root LinearLayout, slot 1 is a header view wrapped by
 * HeaderBottomLineLayoutBinding, and slots 2 to 9 are the eight views keyed by id in the static
 * table. The constructor passes those slots to the superclass, clears the root's tag and requests
 * a rebind through invalidateAll. executeBindings has no expressions and only clears the single
 * dirty bit.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class FragmentFirmwareUpdateBindingImpl extends FragmentFirmwareUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the constructor; for example,
        // R.id.firmware_update_done_button maps to 9, which is passed as firmwareUpdateDoneButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firmware_update_progress_bar, 2);
        sViewsWithIds.put(R.id.firmware_update_title_text, 3);
        sViewsWithIds.put(R.id.firmware_update_subtitle_text, 4);
        sViewsWithIds.put(R.id.firmware_update_percent_text, 5);
        sViewsWithIds.put(R.id.firmware_update_time_remaining_text, 6);
        sViewsWithIds.put(R.id.firmware_update_description_text, 7);
        sViewsWithIds.put(R.id.firmware_update_ok_button, 8);
        sViewsWithIds.put(R.id.firmware_update_done_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Left null when slot 1 is empty after mapping.
     */
    @Nullable
    private final com.prireria.lively.databinding.HeaderBottomLineLayoutBinding headerBinding;

    /**
     * All bits are set at construction, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentFirmwareUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the header, and indices 2 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Wraps the view already in slot 1 instead of inflating a new one.
        this.headerBinding = (bindings[1] != null) ? com.prireria.lively.databinding.HeaderBottomLineLayoutBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no changes are ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
