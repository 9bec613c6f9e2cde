/*
 * The concrete suggested invites card binding has no includes, no variables and no observed
 * fields, so its only job is to find the card's views once. mapBindings fills a seven-slot array:
 * slot 0 is the root card, and slots 1 to 6 are the views listed in sViewsWithIds, looked up by
 * id. The constructor hands them to the base class. A rebind only clears the dirty flag, because
 * there are no expressions to evaluate.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentSuggestedInvitesCardBindingImpl extends ContentSuggestedInvitesCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot. Slot 0 is left for the root, so the numbering
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggested_invites_title_text, 1);
        sViewsWithIds.put(R.id.loading_progress_bar, 2);
        sViewsWithIds.put(R.id.card_error_text, 3);
        sViewsWithIds.put(R.id.card_content, 4);
        sViewsWithIds.put(R.id.suggested_invites_description_text, 5);
        sViewsWithIds.put(R.id.suggested_invite_recycler_view, 6);
    }

    public ContentSuggestedInvitesCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentSuggestedInvitesCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false. The
        // argument order follows the base constructor, not the slot numbers: 4, 3, 0, 2, 6, 5, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root needs its mapping tag cleared; the other views were found by id.
        this.cardHeaderTextDescriptionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it makes hasPendingBindings report true until
                // the next pass.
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
        // No variable is stored. Any id and value is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view here gets a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
