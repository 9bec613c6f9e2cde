/*
 * Builds the manage invites card binding by finding seven views, the CardView root and six
 * children with ids, and passing the six to the superclass. The layout carries no expressions or
 * variables. Its dirty-flag cycle only sets bit 0x1 in invalidateAll and clears it in
 * executeBindings.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the manage invites card: a description, the list of invites and an action button
 * shown once loaded, or an error text.
 */
public class ContentManageInvitesCardBindingImpl extends ContentManageInvitesCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the CardView root, which gives
        // 7 slots.
        sViewsWithIds.put(R.id.loading_progress_bar, 1);
        sViewsWithIds.put(R.id.card_error_text, 2);
        sViewsWithIds.put(R.id.card_content, 3);
        sViewsWithIds.put(R.id.manage_invites_description_text, 4);
        sViewsWithIds.put(R.id.manage_invite_recycler_view, 5);
        sViewsWithIds.put(R.id.action_button, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ContentManageInvitesCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentManageInvitesCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the superclass's parameter order: action button 6, content 3,
        // error text 2, progress 1, list 5, description 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Only the root's tag is cleared; the children were found by id and keep whatever tags
        // they have.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit, standing for a full rebind.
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
            // No expressions exist, so a pass only clears the flag and ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
