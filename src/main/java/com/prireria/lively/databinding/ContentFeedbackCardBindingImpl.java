/*
 * Binds the feedback card, whose root CardView holds a LinearLayout containing three included
 * layouts: one header binding and two action bindings. mapBindings fills five slots: the card at
 * 0, the LinearLayout at 1 and the included bindings at 2 to 4. The constructor registers each
 * include with setContainedBinding. Invalidation, pending checks, the lifecycle owner and binding
 * execution are each handled for the card's own state and then passed to all three included
 * bindings. The card's own state is a bit set guarded by synchronizing on the binding. In it, bits
 * 0 to 2 track the includes by local field id and bit 3 marks a full invalidation.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the feedback card: a header and the no and yes actions, all included layouts.
 */
public class ContentFeedbackCardBindingImpl extends ContentFeedbackCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Index 1 is the LinearLayout that holds the includes. The three arrays line up by
        // position as layout name, target slot and layout resource, so the header fills slot 2 and
        // the two content_card_actions includes fill 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions", "content_card_actions"},
            new int[] {2, 3, 4},
            new int[] {R.layout.content_card_header_text_description,
                R.layout.content_card_actions,
                R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentFeedbackCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the card, the LinearLayout and the three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentFeedbackCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, the three included bindings. It matches the ids 0
        // to 2 that onFieldChange handles.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[4]
            );
        // The card arrives in slot 0 as the superclass field, so its tag is cleared through that
        // field rather than a local one.
        this.feedbackCard.setTag(null);
        setContainedBinding(this.feedbackCardHeader);
        setContainedBinding(this.feedbackCardNoActions);
        setContainedBinding(this.feedbackCardYesActions);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 sets bit 3 and clears any pending include bits. Each include is
                // then invalidated so its own flags mark a full rebind.
                mDirtyFlags = 0x8L;
        }
        feedbackCardHeader.invalidateAll();
        feedbackCardNoActions.invalidateAll();
        feedbackCardYesActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card's own flags are checked first, then each include in declared order. The method
        // returns true at the first one with work pending.
        if (feedbackCardHeader.hasPendingBindings()) {
            return true;
        }
        if (feedbackCardNoActions.hasPendingBindings()) {
            return true;
        }
        if (feedbackCardYesActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so any lifecycle-aware work in the included layouts
        // follows the card.
        feedbackCardHeader.setLifecycleOwner(lifecycleOwner);
        feedbackCardNoActions.setLifecycleOwner(lifecycleOwner);
        feedbackCardYesActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 is the header, 1 the no actions and 2 the yes actions. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackCardHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeFeedbackCardNoActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
            case 2 :
                return onChangeFeedbackCardYesActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackCardHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding FeedbackCardHeader, int fieldId) {
        // Only a whole-object change marks the header dirty. For example, a fieldId other than
        // BR._all returns false and leaves mDirtyFlags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackCardNoActions(com.prireria.lively.databinding.ContentCardActionsBinding FeedbackCardNoActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackCardYesActions(com.prireria.lively.databinding.ContentCardActionsBinding FeedbackCardYesActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the includes run. A change that arrives
            // during the child passes therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(feedbackCardHeader);
        executeBindingsOn(feedbackCardNoActions);
        executeBindingsOn(feedbackCardYesActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackCardHeader
        flag 1 (0x2L): feedbackCardNoActions
        flag 2 (0x4L): feedbackCardYesActions
        flag 3 (0x8L): null
    flag mapping end*/
}
