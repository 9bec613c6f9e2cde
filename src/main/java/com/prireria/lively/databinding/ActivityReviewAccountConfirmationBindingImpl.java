/*
 * Builds the view bindings for the review-account-confirmation layout: a root LinearLayout, a
 * title TextView, a header LinearLayout and an included subdetail layout, whose own binding this
 * class drives. The constructor fetches the views by slot index from mapBindings, clears their
 * tags, marks this binding dirty and requests a rebind. executeBindings sets the title and the
 * included layout's two button labels from string resources only after a full invalidation, and it
 * always hands execution on to the included binding. The dirty bitmask is shared by invalidateAll,
 * the change callback and executeBindings, and each of them accesses it under synchronized(this).
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class ActivityReviewAccountConfirmationBindingImpl extends ActivityReviewAccountConfirmationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 4 slots, the same count passed to mapBindings. Slot 0, the root, holds one
        // include named content_onboarding_subdetail, and its binding lands in bindings[2].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding_subdetail"},
            new int[] {2},
            new int[] {R.layout.content_onboarding_subdetail});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the header is looked up by id, into slot 3. The title in slot 1 is not in this
        // table, and the constructor clears its tag after mapping.
        sViewsWithIds.put(R.id.account_confirmation_layout_header, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // directly create the bindings to the views
    public ActivityReviewAccountConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReviewAccountConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0, which onFieldChange routes to the included
        // binding. The arguments come from slots 2 (included binding), 3 (header) and 1 (title).
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingSubdetailBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the included binding as a child of this one. It must run after super() has
        // assigned accountConfirmationLayout.
        setContainedBinding(this.accountConfirmationLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onboardingTitleText.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll touches accountConfirmationLayout, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the flag that makes executeBindings reapply the resource
                // strings; the included binding is invalidated on its own just below.
                mDirtyFlags = 0x2L;
        }
        accountConfirmationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this one.
        if (accountConfirmationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        accountConfirmationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one declared; any other id returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountConfirmationLayout((com.prireria.lively.databinding.ContentOnboardingSubdetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountConfirmationLayout(com.prireria.lively.databinding.ContentOnboardingSubdetailBinding AccountConfirmationLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change with field id 0 from the included binding sets flag 0 (0x1),
                        // and the true result tells the caller to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and clearing them under the lock means a change that arrives
            // during binding sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x2 is nonzero, and all three
        // strings are set; after only a child change the flags are 0x1, 0x1 & 0x2 is 0, and the
        // strings are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.accountConfirmationLayout.setButtonText(getRoot().getResources().getString(R.string.account_confirmation_continue_button));
                this.accountConfirmationLayout.setSecondaryButtonText(getRoot().getResources().getString(R.string.account_confirmation_edit_button));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTitleText, onboardingTitleText.getResources().getString(R.string.account_confirmation_title));
        }
        // Runs whatever the flags are, so the included binding gets its own pass every time.
        executeBindingsOn(accountConfirmationLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountConfirmationLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
