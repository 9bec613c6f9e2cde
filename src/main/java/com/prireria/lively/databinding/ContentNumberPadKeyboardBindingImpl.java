/*
 * Locates the root LinearLayout and the eleven number pad buttons by id and hands the buttons to
 * the base class. Nothing is observed, so there are no local fields and no included layouts. A
 * rebind does no more than reset the single dirty flag. The constructor maps twelve slots, clears
 * the root's tag, records the binding on the root, and then marks it dirty.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ContentNumberPadKeyboardBindingImpl extends ContentNumberPadKeyboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; every view that needs a slot is found by id instead.
        sIncludes = null;
        // Maps each button id to a slot in the array that mapBindings fills. Slots 1 to 11 follow
        // the alphabetical order of the names, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_delete_button, 1);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_eight_button, 2);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_five_button, 3);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_four_button, 4);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_nine_button, 5);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_one_button, 6);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_seven_button, 7);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_six_button, 8);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_three_button, 9);
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_two_button, 10);
        // For example, the zero button's id maps to slot 11. The constructor casts bindings[11] as
        // its last argument, and it lands in numberPadKeyboardZeroButton.
        sViewsWithIds.put(com.prireria.lively.R.id.number_pad_keyboard_zero_button, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContentNumberPadKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContentNumberPadKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The buttons are passed in slot order 1 to 11, and that order
        // must match both the id table above and the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so later lookups on that view return it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full invalidation; there are no children
                // to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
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
        // With no local fields, no change can need a rebind, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset under the lock. No view value is bound here, so the pass ends there.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
