/*
 * Concrete binding for the link card, with two included child bindings. mapBindings builds both
 * children while it walks the tree. The constructor registers them as contained bindings, so they
 * follow this one. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on this binding first and then on the header and actions children. mDirtyFlags, guarded by
 * this, records which child reported a change.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

public class ContentLinkCardBindingImpl extends ContentLinkCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 the CardView root, 1 the inner LinearLayout, 2 the header include and 3 the
    // actions include.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The includes live inside the view at slot 1. Parallel arrays pair each include name with its
    // slot and layout, so header goes to slot 2 and actions to slot 3.
    sIncludes.setIncludes(1, 
            new String[] {"content_card_header_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] { R.layout.content_card_header_text_description,
                R.layout.content_card_actions});
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView1;

  public ContentLinkCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContentLinkCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 gives two observed-field slots. onFieldChange uses id 0 for the header and id 1 for the
    // actions.
    super(bindingComponent, root, 2
        , (CardView) bindings[0]
        , (ContentCardActionsBinding) bindings[3]
        , (ContentCardHeaderTextDescriptionBinding) bindings[2]
        );
    this.linkCard.setTag(null);
    // Makes each child a contained binding of this one, so the child's pending bindings run
    // through this binding.
    setContainedBinding(this.linkCardActions);
    setContainedBinding(this.linkCardHeader);
    this.mboundView1 = (LinearLayout) bindings[1];
    // Clears the lookup tag that mapBindings used on the inner layout.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is the 0x4 invalidate-all bit. It replaces the all-ones starting value and drops any
        // child bits.
        mDirtyFlags = 4;
    }
    // Children are invalidated as well, so both included layouts also rebind.
    linkCardHeader.invalidateAll();
    linkCardActions.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The card still counts as pending when only a child is dirty.
    if (linkCardHeader.hasPendingBindings()) {
      return true;
    }
    if (linkCardActions.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header and slot 1 the actions. Any other slot returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeLinkCardHeader((ContentCardHeaderTextDescriptionBinding) object, fieldId);
            }
            case 1: {
                return onChangeLinkCardActions((ContentCardActionsBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLinkCardHeader(ContentCardHeaderTextDescriptionBinding LinkCardHeader, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled. It sets 0x1, so a clean state of 0 becomes 1 and
            // hasPendingBindings turns true. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLinkCardActions(ContentCardActionsBinding LinkCardActions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x2, so a state of 0x1 becomes 0x3 when both children have
                        // reported.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to both children, so their lifecycle-aware bindings follow this one.
    linkCardHeader.setLifecycleOwner(lifecycleOwner);
    linkCardActions.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change reported during their bindings
      // marks the card dirty again.
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings in order, header first and then actions.
    executeBindingsOn(linkCardHeader);
    executeBindingsOn(linkCardActions);
  }
  // dirty flag: 0x1L linkCardHeader, 0x2L linkCardActions, 0x4L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
