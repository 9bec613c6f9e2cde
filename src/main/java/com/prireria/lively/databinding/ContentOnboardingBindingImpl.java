/*
 * Concrete binding for the onboarding layout: it finds the layout's views once, records each
 * setter call as a bit in a dirty mask, and on the next rebind pushes only the changed values into
 * the views. A setter stores the value, sets its bit under the object's lock, announces the
 * property id and requests a rebind. executeBindings later takes and clears the mask and runs one
 * block per view property whose own bit, or the full-rebind bit, is set. invalidateAll, called
 * from the constructor, makes the first pass write every view, and onFieldChange reports no
 * observed-field changes.
 */
package com.prireria.lively.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class ContentOnboardingBindingImpl extends ContentOnboardingBinding {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar and the steps layout are found by their resource ids and placed in array
        // slots 14 and 15, which the constructor reads back by those indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.onboarding_steps_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows stepOneText; it has no public field in the base class, so only this binding writes it.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows stepTwoText during rebinds.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shown or hidden through hideImage; kept here because the base class exposes no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // one bit per variable, 0x40000L marks a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Asks mapBindings for a 16-slot array, indexes 0 to 15, holding the layout's views.
     */
    public ContentOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContentOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must line up with the base constructor's parameters, for example slot 12 is
        // the primary button, 0 the root LinearLayout and 14 the toolbar; a mismatch makes the
        // casts fail or wires the wrong view. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.prireria.lively.callsupporttoolbar.CallSupportToolbar) bindings[14]
            );
        // Views that only this class touches are taken from slots 1, 2, 10 and 11.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Each mapped view's tag is cleared once the view has been located, leaving the tag free.
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.onboardingButton.setTag(null);
        this.onboardingCenteredImage.setTag(null);
        this.onboardingDescriptionText.setTag(null);
        this.onboardingEndImage.setTag(null);
        this.onboardingHelpLinkText.setTag(null);
        this.onboardingImage.setTag(null);
        this.onboardingLayout.setTag(null);
        this.onboardingSecondaryButton.setTag(null);
        this.onboardingSubHeaderText.setTag(null);
        this.onboardingTitleText.setTag(null);
        // Tags the root view so the binding can be found from it later.
        setRootTag(root);
        // Replaces the all-ones starting mask with the single full-rebind bit and schedules the
        // first pass, so every view block runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with a setter's bit update or with
        // executeBindings taking the mask.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including right after construction, until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one the target setter passes to notifyPropertyChanged, for example
        // 21 goes to setImage and 29 to setTitleText. An unknown id changes nothing and returns
        // false; for the hide flags the Object is unboxed to boolean, so a null value throws.
        boolean variableSet = true;
            if (21 == variableId) {
                setImage((Drawable) variable);
            }
            else if (19 == variableId) {
                setHideSubHeader((boolean) variable);
            }
            else if (4 == variableId) {
                setCenteredImage((Drawable) variable);
            }
            else if (11 == variableId) {
                setHeaderImage((Drawable) variable);
            }
            else if (12 == variableId) {
                setHelpLink((String) variable);
            }
            else if (29 == variableId) {
                setTitleText((String) variable);
            }
            else if (25 == variableId) {
                setSecondaryButtonText((String) variable);
            }
            else if (13 == variableId) {
                setHideButton((boolean) variable);
            }
            else if (26 == variableId) {
                setStepOneText((String) variable);
            }
            else if (17 == variableId) {
                setHideImage((boolean) variable);
            }
            else if (28 == variableId) {
                setSubHeaderText((String) variable);
            }
            else if (20 == variableId) {
                setHideTitle((boolean) variable);
            }
            else if (14 == variableId) {
                setHideDescription((boolean) variable);
            }
            else if (10 == variableId) {
                setEndImage((Drawable) variable);
            }
            else if (7 == variableId) {
                setDescriptionText((String) variable);
            }
            else if (3 == variableId) {
                setButtonText((String) variable);
            }
            else if (27 == variableId) {
                setStepTwoText((String) variable);
            }
            else if (18 == variableId) {
                setHideSecondaryButton((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Every setter follows this pattern with its own bit: 0x1 for image up to 0x20000 for
     * hideSecondaryButton, each a distinct power of two below the full-rebind bit 0x40000.
     */
    public void setImage(@Nullable Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told immediately, before the views change on the later rebind.
        notifyPropertyChanged(21);
        // The rebind is requested rather than run here, so several setters called in a row set
        // several bits and can share one pass.
        super.requestRebind();
    }
    public void setHideSubHeader(boolean HideSubHeader) {
        this.mHideSubHeader = HideSubHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setCenteredImage(@Nullable Drawable CenteredImage) {
        this.mCenteredImage = CenteredImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setHeaderImage(@Nullable Drawable HeaderImage) {
        this.mHeaderImage = HeaderImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setHelpLink(@Nullable String HelpLink) {
        this.mHelpLink = HelpLink;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setSecondaryButtonText(@Nullable String SecondaryButtonText) {
        this.mSecondaryButtonText = SecondaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setHideButton(boolean HideButton) {
        this.mHideButton = HideButton;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setStepOneText(@Nullable String StepOneText) {
        this.mStepOneText = StepOneText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setHideImage(boolean HideImage) {
        this.mHideImage = HideImage;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setSubHeaderText(@Nullable String SubHeaderText) {
        this.mSubHeaderText = SubHeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setHideTitle(boolean HideTitle) {
        this.mHideTitle = HideTitle;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setHideDescription(boolean HideDescription) {
        this.mHideDescription = HideDescription;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setEndImage(@Nullable Drawable EndImage) {
        this.mEndImage = EndImage;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setDescriptionText(@Nullable String DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setStepTwoText(@Nullable String StepTwoText) {
        this.mStepTwoText = StepTwoText;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * 0x20000 is the highest per-variable bit, so OR-ing it with the full-rebind bit gives the
     * 0x60000 mask tested for this flag.
     */
    public void setHideSecondaryButton(boolean HideSecondaryButton) {
        this.mHideSecondaryButton = HideSecondaryButton;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    /**
     * No variable is an observable object, so field changes never mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every block in this pass uses the same snapshot.
        android.graphics.drawable.Drawable image = mImage;
        boolean hideSubHeader = mHideSubHeader;
        android.graphics.drawable.Drawable centeredImage = mCenteredImage;
        android.graphics.drawable.Drawable headerImage = mHeaderImage;
        java.lang.String helpLink = mHelpLink;
        java.lang.String titleText = mTitleText;
        java.lang.String secondaryButtonText = mSecondaryButtonText;
        boolean hideButton = mHideButton;
        java.lang.String stepOneText = mStepOneText;
        boolean hideImage = mHideImage;
        java.lang.String subHeaderText = mSubHeaderText;
        boolean hideTitle = mHideTitle;
        boolean hideDescription = mHideDescription;
        android.graphics.drawable.Drawable endImage = mEndImage;
        java.lang.String descriptionText = mDescriptionText;
        java.lang.String buttonText = mButtonText;
        java.lang.String stepTwoText = mStepTwoText;
        boolean hideSecondaryButton = mHideSecondaryButton;

        // Each mask joins one variable's bit with the full-rebind bit 0x40000. For example, after
        // only setTitleText the mask is 0x20, so 0x20 & 0x40020 is non-zero and the title block
        // runs, while 0x20 & 0x40008 is zero and the header block is skipped.
        long dirtyFlagsForHeaderImage = dirtyFlags & 0x40008L;
        boolean headerImageJavaLangObjectNull = false;
        android.graphics.drawable.Drawable appCompatResourcesGetDrawableMboundView1AndroidContentContextHeaderImage = null;
        long dirtyFlagsForHelpLink = dirtyFlags & 0x40010L;
        long dirtyFlagsForTitleText = dirtyFlags & 0x40020L;
        long dirtyFlagsForSecondaryButtonText = dirtyFlags & 0x40040L;
        long dirtyFlagsForHideButton = dirtyFlags & 0x40080L;
        long dirtyFlagsForStepOneText = dirtyFlags & 0x40100L;
        long dirtyFlagsForHideImage = dirtyFlags & 0x40200L;
        long dirtyFlagsForSubHeaderText = dirtyFlags & 0x40400L;
        long dirtyFlagsForHideTitle = dirtyFlags & 0x40800L;
        long dirtyFlagsForHideDescription = dirtyFlags & 0x41000L;
        long dirtyFlagsForEndImage = dirtyFlags & 0x42000L;
        long dirtyFlagsForDescriptionText = dirtyFlags & 0x44000L;
        Spanned descriptionTextImplFromHtmlInt0JavaLangObjectImplFromHtml = null;
        long dirtyFlagsForButtonText = dirtyFlags & 0x48000L;
        long dirtyFlagsForStepTwoText = dirtyFlags & 0x50000L;
        long dirtyFlagsForHideSecondaryButton = dirtyFlags & 0x60000L;

        // The null test and the drawable lookup happen only when the header image or a full rebind
        // is pending.
        if ((dirtyFlagsForHeaderImage) != 0) {



                // read headerImage == null
                headerImageJavaLangObjectNull = (headerImage) == (null);
            if((dirtyFlagsForHeaderImage) != 0) {
                if (headerImageJavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if (headerImageJavaLangObjectNull) {
                    // without a header image the background falls back to the gradient
                    appCompatResourcesGetDrawableMboundView1AndroidContentContextHeaderImage = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.gradient);
                }
        }

        if ((dirtyFlagsForHideImage) != 0) {

            // The RelativeLayout in slot 2 follows hideImage, separately from the drawable set on
            // onboardingImage.
            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.mboundView2, hideImage);
        }
        if ((dirtyFlagsForButtonText) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingButton, buttonText);
        }
        if ((dirtyFlagsForHideButton) != 0) {

            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingButton, hideButton);
        }
        // Same rule with the mask written inline: 0x4 is the centered-image bit.
        if ((dirtyFlags & 0x40004L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.onboardingCenteredImage, centeredImage);
        }
        if ((dirtyFlagsForDescriptionText) != 0) {

            // Html.fromHtml with flags 0 turns the description's markup into spans, so HTML tags
            // in descriptionText are rendered; the other texts are set as plain strings.
            descriptionTextImplFromHtmlInt0JavaLangObjectImplFromHtml = Html.fromHtml(descriptionText, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingDescriptionText, descriptionTextImplFromHtmlInt0JavaLangObjectImplFromHtml);
        }
        if ((dirtyFlagsForHideDescription) != 0) {

            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingDescriptionText, hideDescription);
        }
        if ((dirtyFlagsForEndImage) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.onboardingEndImage, endImage);
        }
        if ((dirtyFlagsForHelpLink) != 0) {

            // The help link is shown as plain text; this binding adds no link handling.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingHelpLinkText, helpLink);
        }
        // 0x1 is the image bit, set by setImage.
        if ((dirtyFlags & 0x40001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.onboardingImage, image);
        }
        if ((dirtyFlagsForSecondaryButtonText) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingSecondaryButton, secondaryButtonText);
        }
        if ((dirtyFlagsForHideSecondaryButton) != 0) {

            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingSecondaryButton, hideSecondaryButton);
        }
        if ((dirtyFlagsForSubHeaderText) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingSubHeaderText, subHeaderText);
        }
        // 0x2 is the hideSubHeader bit.
        if ((dirtyFlags & 0x40002L) != 0) {

            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingSubHeaderText, hideSubHeader);
        }
        if ((dirtyFlagsForTitleText) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTitleText, titleText);
        }
        if ((dirtyFlagsForHideTitle) != 0) {

            com.prireria.lively.utilities.BindingAdapterUtil.setIsGone(this.onboardingTitleText, hideTitle);
        }
        if ((dirtyFlagsForStepOneText) != 0) {

            // The two step texts go to views that only this class holds, inside the steps layout
            // found in slot 15.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stepOneText);
        }
        if ((dirtyFlagsForStepTwoText) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, stepTwoText);
        }
        // Applied last, using the null check made earlier in the same pass; when the header image
        // is null the gradient replaces it, so the background is not cleared.
        if ((dirtyFlagsForHeaderImage) != 0) {

            if (headerImageJavaLangObjectNull) {
                headerImage = appCompatResourcesGetDrawableMboundView1AndroidContentContextHeaderImage;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, headerImage);
        }
    }
}
