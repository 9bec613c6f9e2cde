/*
 * Builds the concrete binding for content_card_body_large_content. A static table gives each view
 * id a slot. The constructor collects all views into those slots in one pass and hands them to the
 * parent in its own parameter order. No variables or observable fields are bound, so the
 * dirty-flag methods only track whether a rebind is pending: the constructor sets the one flag
 * through invalidateAll, and executeBindings clears it without touching any view.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the content_card_body_large_content layout: the wearable, its status, battery and
 * fall detection, and the button that removes it.
 */
public class ContentCardBodyLargeContentBindingImpl extends ContentCardBodyLargeContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns; slot 0 is kept for the root
        // LinearLayout, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_body_large_content_image, 1);
        sViewsWithIds.put(R.id.device_status_text, 2);
        sViewsWithIds.put(R.id.device_version_text, 3);
        sViewsWithIds.put(R.id.battery_image, 4);
        sViewsWithIds.put(R.id.battery_level, 5);
        sViewsWithIds.put(R.id.battery_level_details, 6);
        sViewsWithIds.put(R.id.fall_detection_status, 7);
        sViewsWithIds.put(R.id.fall_detection_explanation, 8);
        sViewsWithIds.put(R.id.remove_lively_wearable_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentCardBodyLargeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are requested: the root in slot 0 plus the nine ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentCardBodyLargeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example batteryImage
        // comes from slot 4 and cardBodyLargeContentImage from slot 1. A new view id therefore
        // needs both a table entry and an argument in the matching position here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.prireria.lively.views.WearableConnectAnimationLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag in the mapping at the end of the class; the lock guards
                // it against concurrent reads in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later pass that ends in executeBindings instead of binding
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; once executeBindings has cleared the flags this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing, since the flag mapping lists no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so a field change never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here; there are no expressions, so no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
