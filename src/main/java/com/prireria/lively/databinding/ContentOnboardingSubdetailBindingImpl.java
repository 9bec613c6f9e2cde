/*
 * Supplies the working binding for the sub-detail screen: it finds the six views by tag, tracks
 * which of its ten values changed in an eleven-bit mask, and copies only the changed ones onto the
 * views. Each setter stores its value, sets one bit under the object lock, notifies observers of
 * the property and requests a rebind. executeBindings snapshots and clears the mask, parses the
 * description and detail strings as HTML when needed, sets the title and button labels as plain
 * text, and hands every hide flag to BindingAdapterUtil.setIsGone. Bit 0x400 stands for
 * invalidate-all and is part of every mask, so it forces a full refresh.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentOnboardingSubdetailBindingImpl extends ContentOnboardingSubdetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a fixed slot, so all six views are found through their tags and placed in
        // slots 0 to 5.
        sViewsWithIds = null;
    }

    public ContentOnboardingSubdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, one for each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentOnboardingSubdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the lookup tags now that each view is held in a field.
        this.onboardingButton.setTag(null);
        this.onboardingDescriptionText.setTag(null);
        this.onboardingDetailText.setTag(null);
        this.onboardingDetailTitleText.setTag(null);
        this.onboardingSecondaryButton.setTag(null);
        this.onboardingSubdetailLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every value, so the views start in step with the null and
        // false defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value with only
                // bit 0x400. All ten masks in executeBindings include that bit.
                mDirtyFlags = 0x400L;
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
        // Dispatches by numeric variable ID. The IDs for description text (7), hide button (13),
        // hide secondary button (18) and secondary button text (25) are the same ones the
        // number-entry binding uses. Unknown IDs return false, and boolean values must be non-null
        // Booleans because the cast unboxes them.
        if (16 == variableId) {
            setHideDetailTitle((boolean) variable);
        }
        else if (15 == variableId) {
            setHideDetail((boolean) variable);
        }
        else if (7 == variableId) {
            setDescriptionText((String) variable);
        }
        else if (3 == variableId) {
            setButtonText((String) variable);
        }
        else if (18 == variableId) {
            setHideSecondaryButton((boolean) variable);
        }
        else if (25 == variableId) {
            setSecondaryButtonText((String) variable);
        }
        else if (13 == variableId) {
            setHideButton((boolean) variable);
        }
        else if (9 == variableId) {
            setDetailTitleText((String) variable);
        }
        else if (8 == variableId) {
            setDetailText((String) variable);
        }
        else if (14 == variableId) {
            setHideDescription((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHideDetailTitle(boolean HideDetailTitle) {
        // The value is written before its bit, so the rebind this call triggers reads it. Bit 0x1
        // meets only mask 0x401, so only the detail title's visibility is touched.
        this.mHideDetailTitle = HideDetailTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHideDetail(boolean HideDetail) {
        this.mHideDetail = HideDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x4 meets mask 0x404 twice: once to parse the HTML and once to set the description text.
     */
    public void setDescriptionText(@Nullable String DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setHideSecondaryButton(boolean HideSecondaryButton) {
        this.mHideSecondaryButton = HideSecondaryButton;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setSecondaryButtonText(@Nullable String SecondaryButtonText) {
        this.mSecondaryButtonText = SecondaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setHideButton(boolean HideButton) {
        this.mHideButton = HideButton;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x80 refreshes only the detail title's text. The title is set as plain text, unlike the
     * description and the detail.
     */
    public void setDetailTitleText(@Nullable String DetailTitleText) {
        this.mDetailTitleText = DetailTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setDetailText(@Nullable String DetailText) {
        this.mDetailText = DetailText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setHideDescription(boolean HideDescription) {
        this.mHideDescription = HideDescription;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the same lock the setters use means a change made during this pass
            // sets a new bit. A later pass then applies it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every value into a local once, so all views in this pass see the same snapshot.
        boolean hideDetailTitle = mHideDetailTitle;
        boolean hideDetail = mHideDetail;
        java.lang.String descriptionText = mDescriptionText;
        java.lang.String buttonText = mButtonText;
        boolean hideSecondaryButton = mHideSecondaryButton;
        java.lang.String secondaryButtonText = mSecondaryButtonText;
        boolean hideButton = mHideButton;
        java.lang.String detailTitleText = mDetailTitleText;
        java.lang.String detailText = mDetailText;
        boolean hideDescription = mHideDescription;
        android.text.Spanned descriptionTextStringHtmlDescription = null;
        android.text.Spanned detailTextStringHtmlDetail = null;

        // Parsing runs only under the same mask that later writes the text, so a null Spanned from
        // a skipped parse is never applied.
        if ((dirtyFlags & 0x404L) != 0) {
            descriptionTextStringHtmlDescription = android.text.Html.fromHtml(descriptionText);
        }
        // Example: setDetailText sets 0x100. 0x100 & 0x500 is nonzero, so the detail is parsed and
        // shown, while 0x100 & 0x402 is zero, so its visibility stays as it was.
        if ((dirtyFlags & 0x500L) != 0) {
            detailTextStringHtmlDetail = android.text.Html.fromHtml(detailText);
        }

        if ((dirtyFlags & 0x408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingButton, buttonText);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingButton, hideButton);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingDescriptionText, descriptionTextStringHtmlDescription);
        }
        // Example: setHideDescription sets 0x200, which meets 0x600 but not 0x404. The
        // description's visibility changes without its HTML being parsed again.
        if ((dirtyFlags & 0x600L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingDescriptionText, hideDescription);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingDetailText, detailTextStringHtmlDetail);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingDetailText, hideDetail);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingDetailTitleText, detailTitleText);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingDetailTitleText, hideDetailTitle);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingSecondaryButton, secondaryButtonText);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingSecondaryButton, hideSecondaryButton);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so there
        // is nothing to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideDetailTitle
        flag 1 (0x2L): hideDetail
        flag 2 (0x4L): descriptionText
        flag 3 (0x8L): buttonText
        flag 4 (0x10L): hideSecondaryButton
        flag 5 (0x20L): secondaryButtonText
        flag 6 (0x40L): hideButton
        flag 7 (0x80L): detailTitleText
        flag 8 (0x100L): detailText
        flag 9 (0x200L): hideDescription
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
