/*
 * Concrete binding for the fall-detection-off card: it maps the inflated tree into four slots,
 * registers the header and actions layouts as contained child bindings, and tracks pending work in
 * the bit mask mDirtyFlags. Bit 0x1 marks a header change, 0x2 an actions change and 0x4 a full
 * invalidation. invalidateAll sets the full bit, cascades to both children and requests a rebind;
 * the library later calls executeBindings, which clears the mask and runs the children's pending
 * bindings. Child changes reach this class through onFieldChange, which only sets bits.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.BR;
import com.prireria.lively.R;

public class ContentFallDetectionOffBindingImpl extends ContentFallDetectionOffBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the card, 1 the LinearLayout, 2 the header include and 3 the actions
    // include; setIncludes places both includes inside slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"content_card_header_status_text_description", "content_card_actions"},
            new int[] {2, 3},
            new int[] {R.layout.content_card_header_status_text_description, R.layout.content_card_actions});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  /**
   * Starts all ones so any check before the constructor's invalidateAll sees pending work;
   * invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ContentFallDetectionOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 4-element array whose indices match the slots in
    // sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContentFallDetectionOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 local fields matches the two cases in onFieldChange: 0 for the header, 1 for the actions.
    super(bindingComponent, root, 2
      , (androidx.cardview.widget.CardView) bindings[0]
      , (com.prireria.lively.databinding.ContentCardActionsBinding) bindings[3]
      , (com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding) bindings[2]
      );
    // Clears the tag mapBindings used to locate this view, so it carries no leftover tag.
    this.fallDetectionOffCard.setTag(null);
    // setContainedBinding links the child to this binding, so the child's changes are reported
    // back through onFieldChange.
    setContainedBinding(this.fallDetectionOffCardActions);
    setContainedBinding(this.fallDetectionOffCardHeader);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on root, which lets later lookups on the same view find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 is the full-refresh bit, kept apart from the per-child bits 0x1 and 0x2.
            mDirtyFlags = 0x4L;
    }
    fallDetectionOffCardHeader.invalidateAll();
    fallDetectionOffCardActions.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The own mask is read under this object's lock; the children are asked afterwards,
        // outside it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (fallDetectionOffCardHeader.hasPendingBindings()) {
        return true;
    }
    if (fallDetectionOffCardActions.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    fallDetectionOffCardHeader.setLifecycleOwner(lifecycleOwner);
    fallDetectionOffCardActions.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeFallDetectionOffCardHeader((com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding) object, fieldId);
        case 1 :
            return onChangeFallDetectionOffCardActions((com.prireria.lively.databinding.ContentCardActionsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFallDetectionOffCardHeader(com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding FallDetectionOffCardHeader, int fieldId) {
    // Only a whole-binding change (BR._all) sets a bit and returns true; any other fieldId returns
    // false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFallDetectionOffCardActions(com.prireria.lively.databinding.ContentCardActionsBinding FallDetectionOffCardActions, int fieldId) {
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
      // The mask is cleared before the children run, so a change raised while they execute sets a
      // fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(fallDetectionOffCardHeader);
    executeBindingsOn(fallDetectionOffCardActions);
  }
}
