/*
 * Concrete binding for the link layout. It maps the view tree once and turns the included
 * toolbar's root view into a ToolbarCenterTitleBinding before calling the parent constructor. The
 * fragment container is passed up as a plain cast from its slot. After construction the binding
 * only tracks a single dirty flag: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.prireria.lively.R;

public class ActivityLinkBindingImpl extends ActivityLinkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // center_title_toolbar goes to slot 1 and link_navigation_host_fragment to slot 2, and slot 0
    // is the root.
    sViewsWithIds.put(R.id.center_title_toolbar, 1);
    sViewsWithIds.put(R.id.link_navigation_host_fragment, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 3 covers the root and the two listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If slot 1 is empty, the toolbar argument is null instead of a binding, so the null check
    // stops bind from being called on a missing view.
    super(bindingComponent, root, 0
        , bindings[1] != null ? ToolbarCenterTitleBinding.bind((View) bindings[1]) : null
        , (FragmentContainerView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
   * The all-ones start means the binding is pending until executeBindings resets the flag to zero
   * under the lock.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
