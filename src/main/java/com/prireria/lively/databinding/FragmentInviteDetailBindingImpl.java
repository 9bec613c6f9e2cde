/*
 * Pushes an invite view model and a Context into the invite detail views. Setting either variable
 * ORs a dirty bit (0x1 for context, 0x2 for the invite) and requests a rebind, and invalidateAll
 * sets 0x4 for the first full pass. executeBindings reads the model's fields, chooses visibilities
 * from whether the invite is pending, and resolves string resource ids through the context. Views
 * are located by their binding tags only, since there are no includes or id-mapped views.
 */
package com.prireria.lively.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.link.LinkGenericInviteViewModel;

public class FragmentInviteDetailBindingImpl extends FragmentInviteDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public FragmentInviteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 is the root and 1 to 11 are the tagged views. For example, 1 is
        // the name title, 2 the pending subtitle, and 10 and 11 the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentInviteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.inviteAcceptedSubtitle.setTag(null);
        this.inviteDateField.setTag(null);
        this.inviteEmailField.setTag(null);
        this.inviteLocationCheckbox.setTag(null);
        this.inviteLocationField.setTag(null);
        this.invitePendingSubtitle.setTag(null);
        this.invitePrimaryButton.setTag(null);
        this.inviteSecondaryButton.setTag(null);
        this.invitedNameTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask and the 0x6 mask, so the first pass both reads
                // every model field and writes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5 and 22 go to the typed setters; any other id returns false, marking it as not a
        // variable of this layout.
        boolean variableSet = true;
        // 5: context
        if (5 == variableId) {
            setContext((Context) variable);
        }
        // 22: linkGenericInvite
        else if (22 == variableId) {
            setLinkGenericInvite((LinkGenericInviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable Context Context) {
        // Stores the context, marks bit 0x1, notifies observers of bindable id 5 on this binding,
        // then schedules the rebind that refreshes the context-dependent texts.
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLinkGenericInvite(@Nullable LinkGenericInviteViewModel linkGenericInvite) {
        // Same sequence as setContext, using bit 0x2 and bindable id 22.
        this.mLinkGenericInvite = linkGenericInvite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter called during this pass sets
            // bits for a later pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context context = mContext;
        java.lang.String linkGenericInviteEmail = null;
        com.prireria.lively.link.LinkGenericInviteViewModel linkGenericInvite = mLinkGenericInvite;
        boolean linkGenericInviteIsPendingInvite = false;
        java.lang.String linkGenericInviteGetFormattedDate = null;
        java.lang.String linkGenericInviteFullName = null;
        int linkGenericInviteGetPrimaryButtonId = 0;
        java.lang.String contextGetStringLinkGenericInviteGetPrimaryButtonId = null;
        java.lang.String contextGetStringLinkGenericInviteGetSecondaryButtonId = null;
        boolean linkGenericInviteGetHasLocatorPermission = false;
        int linkGenericInviteGetSecondaryButtonId = 0;
        int linkGenericInviteIsPendingInviteViewVISIBLEViewGONE = 0;
        int linkGenericInviteIsPendingInviteViewVISIBLEViewGONE1 = 0;
        int linkGenericInviteGetLocatorStringId1 = 0;
        java.lang.String contextGetStringLinkGenericInviteGetLocatorStringId = null;

        // Values are computed when any of context (0x1), invite (0x2) or full refresh (0x4) is
        // dirty.
        if ((dirtyFlags & 0x7L) != 0) {


                // A context-only change (0x1) skips these reads, and the 0x6 write block below is
                // skipped too, so the name, email, checkbox and visibilities keep their current
                // values.
                if((dirtyFlags & 0x6L) != 0) {

                    // With a null invite the defaults remain: pending false, strings null,
                    // checkbox false. The accepted group therefore shows, the pending group hides,
                    // and the texts are cleared.
                    if (linkGenericInvite != null) {
                        // read linkGenericInvite.isPendingInvite
                        linkGenericInviteIsPendingInvite = linkGenericInvite.isPendingInvite();
                        // read linkGenericInvite.fullName
                        linkGenericInviteFullName = linkGenericInvite.getFullName();
                        // read linkGenericInvite.email
                        linkGenericInviteEmail = linkGenericInvite.getEmail();
                        // read linkGenericInvite.hasLocatorPermission
                        linkGenericInviteGetHasLocatorPermission = linkGenericInvite.getHasLocatorPermission();
                    }
                    if(linkGenericInviteIsPendingInvite) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }

                    // read isPendingInvite ? View.VISIBLE : View.GONE
                    linkGenericInviteIsPendingInviteViewVISIBLEViewGONE = (linkGenericInviteIsPendingInvite) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read !isPendingInvite ? View.VISIBLE : View.GONE
                    linkGenericInviteIsPendingInviteViewVISIBLEViewGONE1 = (!linkGenericInviteIsPendingInvite) ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                    // These reads run on any of the three bits, including a context-only change,
                    // because the formatted date takes the context as an argument.
                    if (linkGenericInvite != null) {
                        // read linkGenericInvite.formattedDate
                        linkGenericInviteGetFormattedDate = linkGenericInvite.getFormattedDate(context);
                        // read linkGenericInvite.primaryButtonId
                        linkGenericInviteGetPrimaryButtonId = linkGenericInvite.getPrimaryButtonId();
                        // read linkGenericInvite.secondaryButtonId
                        linkGenericInviteGetSecondaryButtonId = linkGenericInvite.getSecondaryButtonId();
                        // read linkGenericInvite.locatorStringId
                        linkGenericInviteGetLocatorStringId1 = linkGenericInvite.getLocatorStringId();
                    }


                // With a null context the three resolved strings stay null, so the location field
                // and both button labels are cleared below.
                if (context != null) {
                    // read context.getString(linkGenericInvite.getPrimaryButtonId)
                    contextGetStringLinkGenericInviteGetPrimaryButtonId = context.getString(linkGenericInviteGetPrimaryButtonId);
                    // read context.getString(linkGenericInvite.getSecondaryButtonId)
                    contextGetStringLinkGenericInviteGetSecondaryButtonId = context.getString(linkGenericInviteGetSecondaryButtonId);
                    // read context.getString(linkGenericInvite.getLocatorStringId)
                    contextGetStringLinkGenericInviteGetLocatorStringId = context.getString(linkGenericInviteGetLocatorStringId1);
                }
        }
        // Writes only values derived from the invite itself, so this block runs just for an invite
        // change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            this.inviteAcceptedSubtitle.setVisibility(linkGenericInviteIsPendingInviteViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteEmailField, linkGenericInviteEmail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.inviteLocationCheckbox, linkGenericInviteGetHasLocatorPermission);
            this.invitePendingSubtitle.setVisibility(linkGenericInviteIsPendingInviteViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invitedNameTitle, linkGenericInviteFullName);
            this.mboundView5.setVisibility(linkGenericInviteIsPendingInviteViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(linkGenericInviteIsPendingInviteViewVISIBLEViewGONE1);
        }
        // Writes the date and resolved strings, which depend on both the context and the invite,
        // whenever either changes or a full refresh is pending.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteDateField, linkGenericInviteGetFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteLocationField, contextGetStringLinkGenericInviteGetLocatorStringId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invitePrimaryButton, contextGetStringLinkGenericInviteGetPrimaryButtonId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteSecondaryButton, contextGetStringLinkGenericInviteGetSecondaryButtonId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): linkGenericInvite
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): linkGenericInvite.pendingInvite is false
        flag 4 (0x10L), flag 6 (0x40L): linkGenericInvite.pendingInvite is true
    flag mapping end*/
}
