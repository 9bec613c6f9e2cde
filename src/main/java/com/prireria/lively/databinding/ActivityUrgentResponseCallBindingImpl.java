/*
 * Binds activity_urgent_response_call, which has no variables, no observed fields and no includes,
 * so this binding only locates views. sViewsWithIds gives each of the fourteen ids a slot from 1
 * to 14, and mapBindings fills a 15-entry array with the root at slot 0. The constructor passes
 * the slots to the base class in the base's parameter order. The dirty flag uses only bit 0x1,
 * which invalidateAll sets and executeBindings clears without writing to any view.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUrgentResponseCallBindingImpl extends ActivityUrgentResponseCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so the include table is null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot; for example R.id.agent_image goes to slot 6, which the
        // constructor casts to ImageView and passes as the first view argument.
        sViewsWithIds.put(com.prireria.lively.R.id.call_state_bar, 1);
        sViewsWithIds.put(com.prireria.lively.R.id.calling_five_star, 2);
        sViewsWithIds.put(com.prireria.lively.R.id.call_timer, 3);
        sViewsWithIds.put(com.prireria.lively.R.id.delay_progress, 4);
        sViewsWithIds.put(com.prireria.lively.R.id.delay_timer, 5);
        sViewsWithIds.put(com.prireria.lively.R.id.agent_image, 6);
        sViewsWithIds.put(com.prireria.lively.R.id.contact_name, 7);
        sViewsWithIds.put(com.prireria.lively.R.id.speaker, 8);
        sViewsWithIds.put(com.prireria.lively.R.id.speaker_phone_description, 9);
        sViewsWithIds.put(com.prireria.lively.R.id.speaker_phone_switch, 10);
        sViewsWithIds.put(com.prireria.lively.R.id.body_message, 11);
        sViewsWithIds.put(com.prireria.lively.R.id.place_call_button, 12);
        sViewsWithIds.put(com.prireria.lively.R.id.hangup_button, 13);
        sViewsWithIds.put(com.prireria.lively.R.id.cancel_button, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUrgentResponseCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUrgentResponseCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.prireria.lively.views.IconButton) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root is held separately; its tag is cleared now that it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind; that rebind only clears the flag again.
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
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True is returned for any id, so callers cannot tell a known variable from an unknown
        // one.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
