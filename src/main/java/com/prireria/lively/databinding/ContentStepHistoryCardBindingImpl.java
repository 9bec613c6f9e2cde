/*
 * The concrete step history card binding keeps no variables and only drives its two included
 * bindings, the header text and the graph body. The constructor maps the tree into four slots: 0
 * is the card, 1 the LinearLayout holding the includes, 2 the header and 3 the body. It then
 * registers the includes and calls invalidateAll. Changes reported by an include set a bit in
 * mDirtyFlags under this object's lock. executeBindings clears the bits and then runs the header
 * before the body.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentStepHistoryCardBindingImpl extends ContentStepHistoryCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit inside slot 1. The listed names take slots 2 and 3 in order, so the
        // header is 2 and the body is 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text", "content_card_body_graph"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_text, R.layout.content_card_body_graph});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentStepHistoryCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentStepHistoryCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per include. Unlike the order of the constructor
        // arguments, onFieldChange treats id 0 as the body and id 1 as the header.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardBodyGraphBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderTextBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        this.stepHistoryCard.setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.stepHistoryCardBody);
        setContainedBinding(this.stepHistoryCardHeader);
        // Stores this binding on the root so later lookups on that view find it.
        setRootTag(root);
        // Runs after every field is assigned, because it invalidates both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full reset leaves only flag 2 (0x4) set. Each include is then invalidated on
                // its own.
                mDirtyFlags = 0x4L;
        }
        stepHistoryCardHeader.invalidateAll();
        stepHistoryCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags are read under the lock. The header is checked before the body.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stepHistoryCardHeader.hasPendingBindings()) {
            return true;
        }
        if (stepHistoryCardBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept. Any id is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that the header and body observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        stepHistoryCardHeader.setLifecycleOwner(lifecycleOwner);
        stepHistoryCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 goes to the body and id 1 to the header, as in the flag mapping below. Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStepHistoryCardBody((com.prireria.lively.databinding.ContentCardBodyGraphBinding) object, fieldId);
            case 1 :
                return onChangeStepHistoryCardHeader((com.prireria.lively.databinding.ContentCardHeaderTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStepHistoryCardBody(com.prireria.lively.databinding.ContentCardBodyGraphBinding StepHistoryCardBody, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the body marks this binding dirty, by setting flag 0 (0x1).
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStepHistoryCardHeader(com.prireria.lively.databinding.ContentCardHeaderTextBinding StepHistoryCardHeader, int fieldId) {
        switch (fieldId) {
            // Header field id 0 sets flag 1 (0x2). Any other field id changes nothing.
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
            // Flags are cleared before the children run, so a change made during their pass sets a
            // bit again and is not dropped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(stepHistoryCardHeader);
        executeBindingsOn(stepHistoryCardBody);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null.stepHistoryCardBody
        flag 1 (0x2L): null.stepHistoryCardHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
