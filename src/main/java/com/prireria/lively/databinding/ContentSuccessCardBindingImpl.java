/*
 * The concrete success card binding has no variables and only forwards invalidation, lifecycle and
 * rebinds to its header and actions includes. The constructor maps the tree into four slots: 0 is
 * the CardView root, 1 the inner LinearLayout, 2 the header include and 3 the actions include. It
 * keeps the two plain views privately and then calls invalidateAll. An include change sets a bit
 * in mDirtyFlags under this object's lock. executeBindings clears the bits and runs the header
 * before the actions.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentSuccessCardBindingImpl extends ContentSuccessCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes live inside slot 1. In listed order, the header takes slot 2 and the
        // actions take slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_text_description, R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentSuccessCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentSuccessCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per include. onFieldChange maps id 0 to the actions and
        // id 1 to the header.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Both plain views have the tag cleared that mapBindings used to find them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.successCardActions);
        setContainedBinding(this.successCardHeader);
        // Stores this binding on the root so later lookups on that view return it.
        setRootTag(root);
        // Must follow every assignment above, since it invalidates both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After a full reset only flag 2 (0x4) remains. Each include is invalidated on its
                // own.
                mDirtyFlags = 0x4L;
        }
        successCardHeader.invalidateAll();
        successCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The local flags are read under the lock. The include checks follow, header first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (successCardHeader.hasPendingBindings()) {
            return true;
        }
        if (successCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. Every id and value is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that both includes observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        successCardHeader.setLifecycleOwner(lifecycleOwner);
        successCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the actions and id 1 the header, matching the flag mapping below. Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
            case 1 :
                return onChangeSuccessCardHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuccessCardActions(com.prireria.lively.databinding.ContentCardActionsBinding SuccessCardActions, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the actions marks this binding dirty, by setting flag 0 (0x1).
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSuccessCardHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding SuccessCardHeader, int fieldId) {
        switch (fieldId) {
            // Header field id 0 sets flag 1 (0x2). Other field ids return false and change
            // nothing.
            case 0: {
                synchronized(this) {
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
            // Clearing before the children run means a change made during their pass sets a bit
            // again and remains pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(successCardHeader);
        executeBindingsOn(successCardActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null.successCardActions
        flag 1 (0x2L): null.successCardHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
