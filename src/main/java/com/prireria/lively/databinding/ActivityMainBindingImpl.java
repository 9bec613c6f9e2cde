/*
 * Binds the main screen's root FrameLayout, which includes a loading layout and a welcome layout,
 * each with its own binding. The constructor maps both includes, registers each as contained, and
 * invalidateAll sets bit 0x4 before marking both children dirty. executeBindings sets the loading
 * title when 0x4 is set, then runs the pending bindings of both children in order. Whole-object
 * changes from the children set 0x1 for the loading layout and 0x2 for the welcome layout, which
 * only cause their rebind.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root in slot 0 holds two includes, content_loading in slot 1 and
        // welcome_layout in slot 2; the names, indexes and layout ids match by position.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_loading", "welcome_layout"},
            new int[] {1, 2},
            new int[] {com.prireria.lively.R.layout.content_loading,
                com.prireria.lively.R.layout.welcome_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns [root FrameLayout, ContentLoadingBinding, WelcomeLayoutBinding],
        // which is why 3 is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for mainLoadingLayout and 1 for welcomeLayout, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[1]
            , (com.prireria.lively.databinding.WelcomeLayoutBinding) bindings[2]
            );
        // Both included bindings are registered as contained, so they are bound as part of this
        // binding.
        setContainedBinding(this.mainLoadingLayout);
        setContainedBinding(this.welcomeLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks this binding's own values dirty; the child bits 0x1 and 0x2 are
                // cleared here, since each child is invalidated directly.
                mDirtyFlags = 0x4L;
        }
        mainLoadingLayout.invalidateAll();
        welcomeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in order and stops at the first with pending work; if neither has
        // any, the answer is false.
        if (mainLoadingLayout.hasPendingBindings()) {
            return true;
        }
        if (welcomeLayout.hasPendingBindings()) {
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
        // Each child gets the same owner, so LiveData in either included layout follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mainLoadingLayout.setLifecycleOwner(lifecycleOwner);
        welcomeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the loading layout and 1 to the welcome layout; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainLoadingLayout((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
            case 1 :
                return onChangeWelcomeLayout((com.prireria.lively.databinding.WelcomeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainLoadingLayout(com.prireria.lively.databinding.ContentLoadingBinding MainLoadingLayout, int fieldId) {
        // A whole-object change from the loading layout sets bit 0x1; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelcomeLayout(com.prireria.lively.databinding.WelcomeLayoutBinding WelcomeLayout, int fieldId) {
        // Same rule for the welcome layout, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock; bits set by a change while binding runs
            // are kept for the next pass. Example: flags 0x2 from a welcome change: 0x2 & 0x4 is
            // 0, so the title is skipped and both children still run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The loading title is the only value this binding sets; the welcome layout receives
            // none from here.
            this.mainLoadingLayout.setTitleText(getRoot().getResources().getString(R.string.loading));
        }
        executeBindingsOn(mainLoadingLayout);
        // Runs after the loading layout; both children run on every pass, whatever bits were set.
        executeBindingsOn(welcomeLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainLoadingLayout
        flag 1 (0x2L): welcomeLayout
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
