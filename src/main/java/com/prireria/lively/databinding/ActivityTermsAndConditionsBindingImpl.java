/*
 * Binds the terms-and-conditions layout. Two static tables map the included content_loading layout
 * and four view ids to slots in the array that mapBindings fills, and the constructor reads the
 * views from those slots. The state is in mDirtyFlags: bit 0x2 asks for a full rebind, and bit 0x1
 * records a change reported by the included loading binding. invalidateAll sets the flags and
 * requests a rebind. executeBindings later takes the flags, writes a fixed progress visibility and
 * title into the loading binding when 0x2 is set, and then runs the child's pending bindings.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ActivityTermsAndConditionsBindingImpl extends ActivityTermsAndConditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 8 slots in all: the layout at slot 0 includes content_loading into slot 3, the
        // ids take slots 4 to 7, and the constructor reads slots 1 and 2 directly.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"content_loading"},
            new int[] {3},
            new int[] {com.prireria.lively.R.layout.content_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a resource id to a slot; for example R.id.toolbar goes to slot 4, which
        // the constructor casts to CallSupportToolbar.
        sViewsWithIds.put(com.prireria.lively.R.id.toolbar, 4);
        sViewsWithIds.put(com.prireria.lively.R.id.terms_and_conditions_webview, 5);
        sViewsWithIds.put(com.prireria.lively.R.id.terms_and_conditions_accept_button, 6);
        sViewsWithIds.put(com.prireria.lively.R.id.terms_and_conditions_jump_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * This stays null when slot 2 is empty after mapping.
     */
    @Nullable
    private final com.prireria.lively.databinding.HeaderBottomLineLayoutBinding mboundView11;

    public ActivityTermsAndConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 8 entries, indexed by the slot numbers in
        // the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAndConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the loading binding, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[3]
            , (com.prireria.lively.termsandconditions.TermsAndConditionsWebView) bindings[5]
            , (com.prireria.lively.callsupporttoolbar.CallSupportToolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag now that mapBindings has read this view into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object childViewObject = bindings[2];
        // A HeaderBottomLineLayoutBinding is bound only when slot 2 holds a view.
        this.mboundView11 = childViewObject != null ? com.prireria.lively.databinding.HeaderBottomLineLayoutBinding.bind((android.view.View) childViewObject) : null;
        // Registers the loading binding as a child of this binding.
        setContainedBinding(this.termsAndConditionsLoading);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings writes the loading title and progress
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, which is harmless because
                // executeBindingsOn runs on every pass regardless of flags.
                mDirtyFlags = 0x2L;
        }
        termsAndConditionsLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, or pending work in the loading binding, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (termsAndConditionsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as accepted and the value is
        // ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        termsAndConditionsLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTermsAndConditionsLoading((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTermsAndConditionsLoading(com.prireria.lively.databinding.ContentLoadingBinding TermsAndConditionsLoading, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other field id returns false and triggers
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // 0 is View.VISIBLE.
                this.termsAndConditionsLoading.setProgressBarVisibility(0);
                this.termsAndConditionsLoading.setTitleText(getRoot().getResources().getString(R.string.terms_and_conditions_loading_title));
        }
        // Runs the loading binding's own pending bindings after its values are set; this happens
        // even when only bit 0x1 was set.
        executeBindingsOn(termsAndConditionsLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): termsAndConditionsLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
