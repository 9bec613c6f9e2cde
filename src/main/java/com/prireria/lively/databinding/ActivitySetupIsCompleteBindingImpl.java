/*
 * Fills the setup-complete screen's included onboarding layout with fixed content: a title,
 * subheader, description, button text and centered drawable from resources, with the secondary
 * button hidden. The constructor maps a RelativeLayout root and the included binding, links the
 * child to this binding and marks both dirty. executeBindings applies the fixed values only after
 * a full invalidation and always runs the child's own pass afterwards. The dirty bitmask is shared
 * by invalidateAll, the child-change callback and executeBindings, and each of them accesses it
 * under synchronized(this).
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class ActivitySetupIsCompleteBindingImpl extends ActivitySetupIsCompleteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 2 slots: the root at index 0, which holds one include, content_onboarding, whose binding
        // lands in bindings[1].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding"},
            new int[] {1},
            new int[] {R.layout.content_onboarding});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // directly create the bindings to the views
    public ActivitySetupIsCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySetupIsCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for the included binding, and onFieldChange routes
        // changes from it.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Linking the child must come after super() has assigned setupIsCompleteLayout.
        setContainedBinding(this.setupIsCompleteLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), the flag that makes executeBindings push the fixed values;
                // the child is invalidated separately just below.
                mDirtyFlags = 0x2L;
        }
        setupIsCompleteLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (setupIsCompleteLayout.hasPendingBindings()) {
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
        // Gives the included binding the same lifecycle owner.
        setupIsCompleteLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one declared; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSetupIsCompleteLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSetupIsCompleteLayout(com.prireria.lively.databinding.ContentOnboardingBinding SetupIsCompleteLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A child change with field id 0 sets flag 0 (0x1) and returns true, so a
                        // rebind is scheduled.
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
            // Copying the flags and clearing them under the lock keeps changes made during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags of 0x2 after invalidateAll give a nonzero result, so all six setters run;
        // flags of 0x1 from a child change give 0, so they are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.setupIsCompleteLayout.setButtonText(getRoot().getResources().getString(R.string.setup_complete_button_text));
                // AppCompatResources.getDrawable loads the drawable through the AppCompat loader,
                // using the root view's context.
                this.setupIsCompleteLayout.setCenteredImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_onboarding_complete));
                this.setupIsCompleteLayout.setDescriptionText(getRoot().getResources().getString(R.string.setup_complete_description_text));
                this.setupIsCompleteLayout.setHideSecondaryButton(true);
                this.setupIsCompleteLayout.setSubHeaderText(getRoot().getResources().getString(R.string.setup_complete_subtitle));
                this.setupIsCompleteLayout.setTitleText(getRoot().getResources().getString(R.string.setup_complete_title));
        }
        // Runs whatever the flags are, so the child always gets its own pass.
        executeBindingsOn(setupIsCompleteLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setupIsCompleteLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
