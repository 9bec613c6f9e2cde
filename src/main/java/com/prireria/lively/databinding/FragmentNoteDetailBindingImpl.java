/*
 * Completes the note detail binding. The static table gives the four interactive views fixed
 * slots, one walk of the view tree collects them together with the FrameLayout root, and the
 * constructor passes them to the base class. The dirty flag is the only state: invalidateAll sets
 * it and schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the note detail fragment: the subject and details fields, and the save and delete buttons.
 */
public class FragmentNoteDetailBindingImpl extends FragmentNoteDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 4 because slot 0 holds the root; the array size of 5 in the
        // constructor counts all of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_subject_field, 1);
        sViewsWithIds.put(R.id.note_details_field, 2);
        sViewsWithIds.put(R.id.action_save_button, 3);
        sViewsWithIds.put(R.id.card_action_delete_button, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNoteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNoteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in base parameter order: note_details_field sits in slot 2 but is the third
        // argument, ahead of the subject field in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[2]
            , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first scheduled pass clears it.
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
        // Any nonzero value, including the all-ones starting value, means a pass is still owed.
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
        // No observed fields were registered (count 0), so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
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
