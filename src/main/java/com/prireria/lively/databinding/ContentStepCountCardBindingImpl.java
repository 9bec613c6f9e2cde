/*
 * The concrete step count card binding has no variables of its own and only hands work to its two
 * included bindings. At construction, mapBindings walks the inflated tree into a four-slot array:
 * 0 is the card, 1 the inner LinearLayout, 2 the header include and 3 the actions include. The
 * fields are set from that array, and invalidateAll schedules the first pass. A rebind runs
 * executeBindings, which clears the local dirty flags and then runs the header and actions
 * bindings. A change reported by either include sets a bit in mDirtyFlags under this object's
 * lock, and hasPendingBindings reads that bit.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentStepCountCardBindingImpl extends ContentStepCountCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in total. Both includes sit inside slot 1, the LinearLayout, and
        // take slots 2 and 3 in the order their names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_value_description", "content_card_secondary_icon_actions"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_value_description,
                R.layout.content_card_secondary_icon_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentStepCountCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentStepCountCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one observed local field for each included binding; onFieldChange
        // switches on their ids, 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardSecondaryIconActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderValueDescriptionBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.stepCountCard.setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.stepCountCardActions);
        setContainedBinding(this.stepCountCardHeader);
        // Stores this binding on the root view so that bind and lookups on that view return it.
        setRootTag(root);
        // This must stay last, after every field is assigned, because it calls invalidateAll on
        // both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 is set after a full reset. Flags 0x1 and 0x2 stay clear because each
                // include is invalidated on its own just below.
                mDirtyFlags = 0x4L;
        }
        stepCountCardHeader.invalidateAll();
        stepCountCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local check runs under the lock; the two include checks after it do not.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stepCountCardHeader.hasPendingBindings()) {
            return true;
        }
        if (stepCountCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here. Any id and value is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that both includes observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        stepCountCardHeader.setLifecycleOwner(lifecycleOwner);
        stepCountCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the header and id 1 the actions, matching the flag mapping below. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStepCountCardHeader((com.prireria.lively.databinding.ContentCardHeaderValueDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeStepCountCardActions((com.prireria.lively.databinding.ContentCardSecondaryIconActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStepCountCardHeader(com.prireria.lively.databinding.ContentCardHeaderValueDescriptionBinding StepCountCardHeader, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change that marks this binding dirty; here it sets flag 0
            // (0x1).
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStepCountCardActions(com.prireria.lively.databinding.ContentCardSecondaryIconActionsBinding StepCountCardActions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Actions field id 0 sets flag 1 (0x2). Other ids leave the flags
                        // unchanged.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Own flags are reset before the children run, so a change that arrives during their
            // pass sets a flag again and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(stepCountCardHeader);
        executeBindingsOn(stepCountCardActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null.stepCountCardHeader
        flag 1 (0x2L): null.stepCountCardActions
        flag 2 (0x4L): null
    flag mapping end*/
}
