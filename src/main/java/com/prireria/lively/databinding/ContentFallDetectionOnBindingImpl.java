/*
 * Concrete binding for the fall-detection-on card, with one contained child binding for the
 * header. It maps the tree into three slots, keeps pending work in mDirtyFlags, where bit 0x1
 * marks a header change and 0x2 a full invalidation, and forwards lifecycle, invalidation and
 * execution to the header. invalidateAll sets the full bit and requests a rebind; executeBindings
 * clears the mask and runs the header's pending bindings.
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

public class ContentFallDetectionOnBindingImpl extends ContentFallDetectionOnBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the card, 1 the LinearLayout and 2 the header include, which setIncludes
    // places inside slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(1, 
            new String[] {"content_card_header_status_text_description"},
            new int[] {2},
            new int[] {R.layout.content_card_header_status_text_description});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  /**
   * All ones until the constructor's invalidateAll narrows it to 0x2, so early checks see pending
   * work.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ContentFallDetectionOnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ContentFallDetectionOnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field matches the single case 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.cardview.widget.CardView) bindings[0]
      , (com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding) bindings[2]
      );
    this.fallDetectionOnCard.setTag(null);
    // Links the header so its changes come back through onFieldChange with localFieldId 0.
    setContainedBinding(this.fallDetectionOnCardHeader);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 is the full-refresh bit here, since 0x1 is taken by the header.
            mDirtyFlags = 0x2L;
    }
    fallDetectionOnCardHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header counts as pending work for this card.
    if (fallDetectionOnCardHeader.hasPendingBindings()) {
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
    fallDetectionOnCardHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeFallDetectionOnCardHeader((com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFallDetectionOnCardHeader(com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding FallDetectionOnCardHeader, int fieldId) {
    // Only BR._all sets bit 0x1 and returns true; any other fieldId is ignored.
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
    synchronized(this) {
      // Cleared before the header runs, so a change raised during that run sets a fresh bit rather
      // than being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(fallDetectionOnCardHeader);
  }
}
