/*
 * Concrete binding for the packages layout. It collects the root and four views into an array in
 * one pass and wraps slot 1 in a ToolbarCenterTitleBinding. It then casts the remaining slots into
 * the parent constructor's parameter order. No variables or expressions are bound, so the update
 * cycle reduces to a single dirty flag. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;

public class ActivityLivelyPackagesBindingImpl extends ActivityLivelyPackagesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots: toolbar 1, recycler view 2, textView6 3, sign-up button 4, and slot 0 is the root
    // layout.
    sViewsWithIds.put(R.id.center_title_toolbar, 1);
    sViewsWithIds.put(R.id.packages_recycler_view, 2);
    sViewsWithIds.put(R.id.textView6, 3);
    sViewsWithIds.put(R.id.btnCallSignUp, 4);
  }
  @NonNull
  private final LinearLayoutCompat mboundView0;

  public ActivityLivelyPackagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 5 is the root plus the four ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityLivelyPackagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are read as 4, 1, 2, 3 because the parent takes the button first. A missing
    // toolbar slot yields null rather than a call to bind.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[4]
        , bindings[1] != null ? ToolbarCenterTitleBinding.bind((View) bindings[1]) : null
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are set, which leaves the flag at 0x1 and schedules the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Every bit is set until the constructor's invalidateAll runs, so hasPendingBindings returns
   * true from the start.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
