/*
 * Builds the instructions screen binding: a root LinearLayout, a title TextView, a header layout
 * and an included subdetail layout. On a full rebind it reads two string resources, pushes the
 * title into the TextView and the button label into the included layout, then runs the included
 * layout's own bindings. A change notice from the included layout only sets bit 0x1, which reruns
 * that layout's bindings without reloading the strings.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

public class FragmentAppButtonTestCallInstructionsBindingImpl extends FragmentAppButtonTestCallInstructionsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: root at 0, title at 1, the include at 2 and the header at 3; the include sits
    // directly under the root, hence setIncludes(0, ...).
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"content_onboarding_subdetail"},
        new int[] {2},
        new int[] {R.layout.content_onboarding_subdetail});
    sViewsWithIds = new SparseIntArray();
    // The title has no entry here; mapBindings finds it by its binding tag, which the constructor
    // clears afterwards.
    sViewsWithIds.put(R.id.account_confirmation_layout_header, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flags: 0x1L testCallInstructionsLayout, 0x2L full rebind
  private long mDirtyFlags = -1L;
  public FragmentAppButtonTestCallInstructionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAppButtonTestCallInstructionsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 covers the included layout, numbered 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (TextView) bindings[1]
        , (com.prireria.lively.databinding.ContentOnboardingSubdetailBinding) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    this.onboardingTitleText.setTag(null);
    setContainedBinding(this.testCallInstructionsLayout);

    setRootTag(root);
    // Sets 0x2, so the first executeBindings loads and applies both strings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidating the included layout too makes it redo its own bindings, not just receive the
    // new button text.
    testCallInstructionsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (testCallInstructionsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    testCallInstructionsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTestCallInstructionsLayout((com.prireria.lively.databinding.ContentOnboardingSubdetailBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTestCallInstructionsLayout(
      ContentOnboardingSubdetailBinding ContentOnboardingTestCallInstructionsLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and clearing the flags in one locked block means a bit set after this point is kept
    // for the next pass instead of being wiped by this one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String titleText = null;
    String buttonText = null;

    // Only the full-rebind bit loads the strings; with dirtyFlags 0x1 both stay null and the
    // second block is skipped too, so the title is not reset.
    if ((dirtyFlags & 0x2L) != 0) {
      // The title text comes from the TextView's resources and the button text from the root
      // view's resources.
      titleText = onboardingTitleText.getResources().getString(R.string.urgent_response_test_call_title);
      buttonText = getRoot().getResources().getString(R.string.urgent_response_test_call_button_button_text);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.testCallInstructionsLayout.setButtonText(buttonText);
      TextViewBindingAdapter.setText(this.onboardingTitleText, titleText);
    }
    // Runs last so the included layout applies the button text set just above.
    executeBindingsOn(testCallInstructionsLayout);
  }
}
