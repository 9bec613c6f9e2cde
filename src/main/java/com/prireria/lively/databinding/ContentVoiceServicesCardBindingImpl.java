/*
 * Data binding implementation for the voice services card. A CardView root holds a LinearLayout
 * that wraps the header and actions includes. The class maps the four views, registers both
 * includes as contained bindings, and forwards invalidation, pending checks, the lifecycle owner
 * and rebinding to them, header first. mDirtyFlags keeps one bit per include (0x1 header, 0x2
 * actions) plus 0x4 for a full pass. There are no variables or expressions, so executeBindings
 * only clears the flags and rebinds both includes.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the voice services card: an included header and included actions.
 */
public class ContentVoiceServicesCardBindingImpl extends ContentVoiceServicesCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the CardView, 1 the LinearLayout, and 2 and 3 the header and actions
        // includes, both children of slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_text_description,
                R.layout.content_card_actions});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentVoiceServicesCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four slots described by sIncludes; sViewsWithIds is null because
        // no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentVoiceServicesCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, actions before header, so slot 3 comes
        // before slot 2; the two types differ, so swapping them would fail the casts. There are
        // two observed local fields, one per include.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) bindings[2]
            );
        // Both includes become contained bindings, so they are rebound through executeBindingsOn
        // here rather than on their own.
        setContainedBinding(this.voiceServicesCardActions);
        setContainedBinding(this.voiceServicesCardHeader);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Drops the mapping tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queued last, after every field is set, because invalidateAll reaches into both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, the full-pass bit, and drops the per-include bits, which a full
                // pass covers anyway.
                mDirtyFlags = 0x4L;
        }
        voiceServicesCardHeader.invalidateAll();
        voiceServicesCardActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each include is checked outside the lock, as each guards its own flags; the first one
        // that is pending answers true.
        if (voiceServicesCardHeader.hasPendingBindings()) {
            return true;
        }
        if (voiceServicesCardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        voiceServicesCardHeader.setLifecycleOwner(lifecycleOwner);
        voiceServicesCardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids map to flag bits: 0, the header, maps to 0x1, and 1, the actions,
            // maps to 0x2; unknown ids yield false.
            case 0 :
                return onChangeVoiceServicesCardHeader((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeVoiceServicesCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVoiceServicesCardHeader(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding VoiceServicesCardHeader, int fieldId) {
        // Only BR._all, a change of the whole include, marks it dirty and requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceServicesCardActions(com.prireria.lively.databinding.ContentCardActionsBinding VoiceServicesCardActions, int fieldId) {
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
        synchronized(this) {
            // Flags are cleared without being read, since all the work lies in the includes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(voiceServicesCardHeader);
        executeBindingsOn(voiceServicesCardActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceServicesCardHeader
        flag 1 (0x2L): voiceServicesCardActions
        flag 2 (0x4L): null
    flag mapping end*/
}
