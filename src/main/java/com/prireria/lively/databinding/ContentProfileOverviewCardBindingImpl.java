/*
 * Concrete binding for the profile overview card layout, whose body is the included header with a
 * counter and a button. mapBindings places the root LinearLayout in slot 0 and the included header
 * binding in slot 1; the constructor keeps the header as profileCardBody and makes it a contained
 * child. No variables are declared, so the only state is a lock-guarded dirty-flag word. Every
 * invalidation, pending check, lifecycle-owner change and rebind on the card is forwarded to the
 * header, so the two bindings stay in step through one rebind of the card.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the profile overview card. Its body is the included header with a counter and a button.
 */
public class ContentProfileOverviewCardBindingImpl extends ContentProfileOverviewCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the content_card_header_text_description_button_count include under root
        // index 0, giving 2 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_card_header_text_description_button_count"},
            new int[] {1},
            new int[] {R.layout.content_card_header_text_description_button_count});
        // Null means no plain id'd views are mapped; only the root and the include are captured.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentProfileOverviewCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 passed here must match the slot indices the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentProfileOverviewCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 lines up with case 0 in onFieldChange, the header binding.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding) bindings[1]
            );
        // Once contained, the header's rebind requests go through this card, so the header is not
        // bound on its own schedule.
        setContainedBinding(this.profileCardBody);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first bind is queued before the card is displayed; until it runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 overwrites the word; it is not OR-ed with bits already set.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes the next rebind refresh its counter and button,
        // not only this card.
        profileCardBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The card's flags are read under the lock; if they are zero, the header is asked
            // next, outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileCardBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is ignored and the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass stores the owner before it is passed down, so the card and its header use
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        profileCardBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is tracked; other ids fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileCardBody((com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileCardBody(com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding ProfileCardBody, int fieldId) {
        // A change to all of the header's fields (BR._all) sets bit 0x1 and reports a change; any
        // narrower field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared first, so an invalidation posted while the header binds stays set
        // for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings right away, inside this card's rebind.
        executeBindingsOn(profileCardBody);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileCardBody
        flag 1 (0x2L): null
    flag mapping end*/
}
