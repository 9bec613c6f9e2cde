/*
 * Supplies the working behaviour for the number-entry binding: it locates the views, records which
 * bindable values changed in a bit mask, and later copies only those values onto the views. Each
 * setter stores its value, sets its own bit under the object lock, notifies property observers and
 * schedules a rebind. executeBindings takes and clears the mask in one locked step, then updates
 * each view whose bit, or the invalidate-all bit 0x20, is set. The description is parsed as HTML
 * before display, the button labels are set as plain text, and each hide flag goes to
 * BindingAdapterUtil.setIsGone.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentOnboardingNumberEntryBindingImpl extends ContentOnboardingNumberEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an ID but no binding expression get fixed slots 5 to 7 of the bindings
        // array. Slots 0 to 4 are filled by finding views through their tags.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.onboarding_number_entry_text, 6);
        sViewsWithIds.put(R.id.onboarding_number_entry_number_pad_keyboard, 7);
    }
    @Nullable
    private final HeaderBottomLineLayoutBinding mboundView0;

    public ContentOnboardingNumberEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentOnboardingNumberEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.prireria.lively.authentication.NumberPadKeyboard) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.prireria.lively.callsupporttoolbar.CallSupportToolbar) bindings[5]
            );
        // included header layout, absent from some layout variants
        Object headerView = bindings[4];
        this.mboundView0 = headerView != null ? HeaderBottomLineLayoutBinding.bind((View) headerView) : null;
        // Clears the tags mapBindings used to find these views, now that each view is held in a
        // field.
        this.onboardingNumberEntryDescriptionText.setTag(null);
        this.onboardingNumberEntryLayout.setTag(null);
        this.onboardingNumberEntryPrimaryButton.setTag(null);
        this.onboardingNumberEntrySecondaryButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every value to the views,
        // including null texts and false flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, which also drops the all-ones starting value of
                // mDirtyFlags. Only the invalidate-all bit is left, and every mask in
                // executeBindings includes that bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings next clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps numeric variable IDs to setters, and an unknown ID returns false with no side
        // effects. A boolean variable must arrive as a non-null Boolean because the cast unboxes
        // it, and a value of the wrong type fails the cast.
        if (7 == variableId) {
            setDescriptionText((String) variable);
        }
        else if (18 == variableId) {
            setHideSecondaryButton((boolean) variable);
        }
        else if (25 == variableId) {
            setSecondaryButtonText((String) variable);
        }
        else if (23 == variableId) {
            setPrimaryButtonText((String) variable);
        }
        else if (13 == variableId) {
            setHideButton((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescriptionText(@Nullable String DescriptionText) {
        // The field is written before the flag and the rebind request, so the rebind reads the new
        // value. Example: this sets 0x1, and in executeBindings 0x1 & 0x21 is nonzero, so only the
        // description text is refreshed.
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHideSecondaryButton(boolean HideSecondaryButton) {
        this.mHideSecondaryButton = HideSecondaryButton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setSecondaryButtonText(@Nullable String SecondaryButtonText) {
        this.mSecondaryButtonText = SecondaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setPrimaryButtonText(@Nullable String PrimaryButtonText) {
        this.mPrimaryButtonText = PrimaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setHideButton(boolean HideButton) {
        this.mHideButton = HideButton;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a setter that runs after this
            // point sets a fresh bit. That change gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionText = mDescriptionText;
        boolean hideSecondaryButton = mHideSecondaryButton;
        java.lang.String secondaryButtonText = mSecondaryButtonText;
        java.lang.String primaryButtonText = mPrimaryButtonText;
        boolean hideButton = mHideButton;
        android.text.Spanned descriptionTextStringHtmlDescription = null;

        // HTML is parsed only when the description bit or the invalidate-all bit is set. Otherwise
        // the Spanned stays null, and because the next check uses the same mask, that null is
        // never written.
        if ((dirtyFlags & 0x21L) != 0) {
            descriptionTextStringHtmlDescription = android.text.Html.fromHtml(descriptionText, android.text.Html.FROM_HTML_MODE_LEGACY);
        }

        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingNumberEntryDescriptionText, descriptionTextStringHtmlDescription);
        }
        // Example: after only setPrimaryButtonText, dirtyFlags is 0x8. 0x8 & 0x28 is nonzero, so
        // the label changes, while 0x8 & 0x30 is zero, so the button's visibility is left alone.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingNumberEntryPrimaryButton, primaryButtonText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingNumberEntryPrimaryButton, hideButton);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingNumberEntrySecondaryButton, secondaryButtonText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingNumberEntrySecondaryButton, hideSecondaryButton);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): descriptionText
        flag 1 (0x2L): hideSecondaryButton
        flag 2 (0x4L): secondaryButtonText
        flag 3 (0x8L): primaryButtonText
        flag 4 (0x10L): hideButton
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
