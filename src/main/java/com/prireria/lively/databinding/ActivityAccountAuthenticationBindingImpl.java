/*
 * Binds activity_account_authentication, a FrameLayout root holding six included layouts, and sets
 * their fixed texts, image and button flags once after each full invalidation. The constructor
 * maps the views, links the included bindings to this one and calls invalidateAll, which raises
 * flag 0x40. executeBindings fills in the fixed values only while that flag is set, and on every
 * pass it hands execution down to each included binding. Flags 0x1 to 0x20 are raised when an
 * include reports a whole change, so hasPendingBindings and the next rebind cover it.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityAccountAuthenticationBindingImpl extends ActivityAccountAuthenticationBinding {

    /**
     * Seven binding slots: slot 0 is the root and slots 1 to 6 are the included layouts in layout
     * order. The three arrays give each include's name, slot and layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding_number_entry", "content_onboarding_number_entry", "content_loading", "content_loading", "content_loading", "content_onboarding"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.prireria.lively.R.layout.content_onboarding_number_entry,
                com.prireria.lively.R.layout.content_onboarding_number_entry,
                com.prireria.lively.R.layout.content_loading,
                com.prireria.lively.R.layout.content_loading,
                com.prireria.lively.R.layout.content_loading,
                com.prireria.lively.R.layout.content_onboarding});
        // No plain view needs a lookup by id, because every non-root view reached here is an
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAccountAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-entry array from the root view, using sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAccountAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed fields, one per include. The arguments follow the superclass parameter
        // order, not the slots: the no-subscription layout comes first from bindings[6], and the
        // phone number entry comes third from bindings[1].
        super(bindingComponent, root, 6
            , (com.prireria.lively.databinding.ContentOnboardingBinding) bindings[6]
            , (com.prireria.lively.databinding.ContentOnboardingNumberEntryBinding) bindings[2]
            , (com.prireria.lively.databinding.ContentOnboardingNumberEntryBinding) bindings[1]
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[3]
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[4]
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[5]
            );
        // Makes each include a contained binding of this one, so a rebind an include requests is
        // carried out through this binding.
        setContainedBinding(this.accountAuthenticationPhoneNumberEntryLayout);
        setContainedBinding(this.accountAuthenticationOneTimeCodeEntryLayout);
        setContainedBinding(this.accountAuthenticationVerifyingAccountLayout);
        setContainedBinding(this.accountAuthenticationVerifyingOneTimeCodeLayout);
        setContainedBinding(this.accountAuthenticationVerifyingSubscriptionLayout);
        setContainedBinding(this.accountAuthenticationNoSubscriptionLayout);
        // Slot 0 is the root FrameLayout, kept here only so its tag can be cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root keeps no layout tag; setRootTag then marks it with this binding, so
        // DataBindingUtil.getBinding on the root returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the fixed-value flag 0x40 stays; the
                // per-include flags are dropped because each include is invalidated on its own
                // below.
                mDirtyFlags = 0x40L;
        }
        accountAuthenticationPhoneNumberEntryLayout.invalidateAll();
        accountAuthenticationOneTimeCodeEntryLayout.invalidateAll();
        accountAuthenticationVerifyingAccountLayout.invalidateAll();
        accountAuthenticationVerifyingOneTimeCodeLayout.invalidateAll();
        accountAuthenticationVerifyingSubscriptionLayout.invalidateAll();
        accountAuthenticationNoSubscriptionLayout.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any flag of this binding is set or any include has pending work; the
            // includes are checked in slot order, and the first hit returns.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountAuthenticationPhoneNumberEntryLayout.hasPendingBindings()) {
            return true;
        }
        if (accountAuthenticationOneTimeCodeEntryLayout.hasPendingBindings()) {
            return true;
        }
        if (accountAuthenticationVerifyingAccountLayout.hasPendingBindings()) {
            return true;
        }
        if (accountAuthenticationVerifyingOneTimeCodeLayout.hasPendingBindings()) {
            return true;
        }
        if (accountAuthenticationVerifyingSubscriptionLayout.hasPendingBindings()) {
            return true;
        }
        if (accountAuthenticationNoSubscriptionLayout.hasPendingBindings()) {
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
        // Passed down so that every include observes with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        accountAuthenticationPhoneNumberEntryLayout.setLifecycleOwner(lifecycleOwner);
        accountAuthenticationOneTimeCodeEntryLayout.setLifecycleOwner(lifecycleOwner);
        accountAuthenticationVerifyingAccountLayout.setLifecycleOwner(lifecycleOwner);
        accountAuthenticationVerifyingOneTimeCodeLayout.setLifecycleOwner(lifecycleOwner);
        accountAuthenticationVerifyingSubscriptionLayout.setLifecycleOwner(lifecycleOwner);
        accountAuthenticationNoSubscriptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the include's observed-field index, from 0 for the phone number entry to
        // 5 for the no-subscription screen, and each maps to its own bit; for example, 3 maps to
        // 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountAuthenticationPhoneNumberEntryLayout((com.prireria.lively.databinding.ContentOnboardingNumberEntryBinding) object, fieldId);
            case 1 :
                return onChangeAccountAuthenticationOneTimeCodeEntryLayout((com.prireria.lively.databinding.ContentOnboardingNumberEntryBinding) object, fieldId);
            case 2 :
                return onChangeAccountAuthenticationVerifyingAccountLayout((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
            case 3 :
                return onChangeAccountAuthenticationVerifyingOneTimeCodeLayout((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
            case 4 :
                return onChangeAccountAuthenticationVerifyingSubscriptionLayout((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
            case 5 :
                return onChangeAccountAuthenticationNoSubscriptionLayout((com.prireria.lively.databinding.ContentOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountAuthenticationPhoneNumberEntryLayout(com.prireria.lively.databinding.ContentOnboardingNumberEntryBinding AccountAuthenticationPhoneNumberEntryLayout, int fieldId) {
        // Only a change to the whole include (BR._all) marks it dirty and returns true; any other
        // field id returns false and schedules nothing here.
        if (fieldId == BR._all) {
            // Flag updates take the same lock, so this read-modify-write cannot interleave with
            // the snapshot taken in executeBindings.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountAuthenticationOneTimeCodeEntryLayout(com.prireria.lively.databinding.ContentOnboardingNumberEntryBinding AccountAuthenticationOneTimeCodeEntryLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountAuthenticationVerifyingAccountLayout(com.prireria.lively.databinding.ContentLoadingBinding AccountAuthenticationVerifyingAccountLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountAuthenticationVerifyingOneTimeCodeLayout(com.prireria.lively.databinding.ContentLoadingBinding AccountAuthenticationVerifyingOneTimeCodeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountAuthenticationVerifyingSubscriptionLayout(com.prireria.lively.databinding.ContentLoadingBinding AccountAuthenticationVerifyingSubscriptionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountAuthenticationNoSubscriptionLayout(com.prireria.lively.databinding.ContentOnboardingBinding AccountAuthenticationNoSubscriptionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during this pass set
        // flags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only after invalidateAll. On the first pass the flags are 0x40 and every fixed
        // value is set; a later pass with only 0x2 from the one-time code entry skips this block
        // and just re-executes the includes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.accountAuthenticationPhoneNumberEntryLayout.setDescriptionText(getRoot().getResources().getString(R.string.account_authentication_enter_phone_description));
            // The phone entry hides its secondary button, while the one-time code entry gets a
            // secondary resend-code button further down.
            this.accountAuthenticationPhoneNumberEntryLayout.setHideSecondaryButton(true);
            this.accountAuthenticationPhoneNumberEntryLayout.setPrimaryButtonText(getRoot().getResources().getString(R.string.account_authentication_continue));
            this.accountAuthenticationOneTimeCodeEntryLayout.setDescriptionText(getRoot().getResources().getString(R.string.account_authentication_enter_code_description));
            this.accountAuthenticationOneTimeCodeEntryLayout.setPrimaryButtonText(getRoot().getResources().getString(R.string.account_authentication_submit));
            this.accountAuthenticationOneTimeCodeEntryLayout.setSecondaryButtonText(getRoot().getResources().getString(R.string.account_authentication_resend_code));
            // The three loading screens get only titles, and the titles tell them apart.
            this.accountAuthenticationVerifyingAccountLayout.setTitleText(getRoot().getResources().getString(R.string.account_authentication_verifying_account_title));
            this.accountAuthenticationVerifyingOneTimeCodeLayout.setTitleText(getRoot().getResources().getString(R.string.account_authentication_verifying_one_time_code_title));
            this.accountAuthenticationVerifyingSubscriptionLayout.setTitleText(getRoot().getResources().getString(R.string.account_authentication_verifying_subscription_title));
            this.accountAuthenticationNoSubscriptionLayout.setButtonText(getRoot().getResources().getString(R.string.account_authentication_continue));
            // The drawable is loaded through AppCompatResources with the root view's context.
            this.accountAuthenticationNoSubscriptionLayout.setCenteredImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_no_subscription));
            this.accountAuthenticationNoSubscriptionLayout.setDescriptionText(getRoot().getResources().getString(R.string.account_authentication_no_subscription_message));
            this.accountAuthenticationNoSubscriptionLayout.setHideSecondaryButton(true);
            // The no-subscription screen hides its secondary button and subheader and shows a
            // centered image.
            this.accountAuthenticationNoSubscriptionLayout.setHideSubHeader(true);
            this.accountAuthenticationNoSubscriptionLayout.setTitleText(getRoot().getResources().getString(R.string.account_authentication_no_subscription_title));
        }
        // Each include executes its own pending bindings on every pass, whether or not its flag
        // bit was set.
        executeBindingsOn(accountAuthenticationPhoneNumberEntryLayout);
        executeBindingsOn(accountAuthenticationOneTimeCodeEntryLayout);
        executeBindingsOn(accountAuthenticationVerifyingAccountLayout);
        executeBindingsOn(accountAuthenticationVerifyingOneTimeCodeLayout);
        executeBindingsOn(accountAuthenticationVerifyingSubscriptionLayout);
        executeBindingsOn(accountAuthenticationNoSubscriptionLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountAuthenticationPhoneNumberEntryLayout
        flag 1 (0x2L): accountAuthenticationOneTimeCodeEntryLayout
        flag 2 (0x4L): accountAuthenticationVerifyingAccountLayout
        flag 3 (0x8L): accountAuthenticationVerifyingOneTimeCodeLayout
        flag 4 (0x10L): accountAuthenticationVerifyingSubscriptionLayout
        flag 5 (0x20L): accountAuthenticationNoSubscriptionLayout
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
