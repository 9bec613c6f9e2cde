/*
 * Concrete binding for the grant-permission layout: it finds its views once, when it is built, and
 * then has no expressions to evaluate. The constructor maps the root tree into an array and passes
 * slot 1 up as the fragment container. It then clears the root's tag, marks the root as bound and
 * calls invalidateAll. The dirty-flag methods follow the ViewDataBinding contract: invalidateAll
 * marks work as pending, hasPendingBindings reports it, and executeBindings only clears the mark.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.prireria.lively.R;

public class ActivityGrantPrimaryPermissionBindingImpl extends ActivityGrantPrimaryPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The view with id fragment_container_view goes into slot 1 of the bindings array, and slot 0
    // holds the root.
    sViewsWithIds.put(R.id.fragment_container_view, 1);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityGrantPrimaryPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the array size: the root in slot 0 plus the one id listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityGrantPrimaryPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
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
   * Starts with every bit set, so the binding counts as pending from the start. invalidateAll
   * narrows it to 0x1 and executeBindings resets it to 0. Every read and write happens under the
   * instance lock.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
