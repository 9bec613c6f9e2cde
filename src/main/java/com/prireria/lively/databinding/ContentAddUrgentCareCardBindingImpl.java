/*
 * Implements the urgent care card binding. It maps the inflated views into four slots, registers
 * the included header and actions bindings as children, and records pending work in a dirty-flag
 * word. The layout has no variables, so executing only forwards to both children. Here local field
 * 0 is the header and field 1 is the actions, so the bit order is the reverse of the constructor's
 * argument order. invalidateAll sets bit 0x4, and executeBindings clears everything before running
 * the children.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentAddUrgentCareCardBindingImpl extends ContentAddUrgentCareCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the CardView root, slot 1 the inner LinearLayout, and slots 2 and 3 the
        // included header and actions.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under the slot 1 view and fill slots 2 and 3, as the casts in the
        // private constructor expect.
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_text_description,
                R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentAddUrgentCareCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the slot array read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentAddUrgentCareCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 reserves local field ids 0 and 1; onFieldChange routes id 0 to the header and
        // id 1 to the actions.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // As contained bindings, the children route their rebind requests through this binding.
        setContainedBinding(this.addUrgentCareCardActions);
        setContainedBinding(this.addUrgentCareCardHeader);
        // Clears the tag that mapBindings used to find the card.
        this.customerSupportCard.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with the invalidate-all bit rather than ORed; the
                // children are invalidated by the calls below.
                mDirtyFlags = 0x4L;
        }
        addUrgentCareCardHeader.invalidateAll();
        addUrgentCareCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending when any own bit is set or when either child still has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addUrgentCareCardHeader.hasPendingBindings()) {
            return true;
        }
        if (addUrgentCareCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addUrgentCareCardHeader.setLifecycleOwner(lifecycleOwner);
        addUrgentCareCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the header here, so a header change sets 0x1 and an actions change sets
        // 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeAddUrgentCareCardHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeAddUrgentCareCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddUrgentCareCardHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding AddUrgentCareCardHeader, int fieldId) {
        // Field id 0 means the whole header changed; any other id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddUrgentCareCardActions(com.prireria.lively.databinding.ContentCardActionsBinding AddUrgentCareCardActions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change raised during their
            // execution sets a new bit that survives.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addUrgentCareCardHeader);
        executeBindingsOn(addUrgentCareCardActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addUrgentCareCardHeader
        flag 1 (0x2L): addUrgentCareCardActions
        flag 2 (0x4L): null
    flag mapping end*/
}
