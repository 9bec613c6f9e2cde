/*
 * Names the subject and details inputs and the save and delete buttons of fragment_note_detail for
 * the code that drives them, and provides static ways to get a binding. The inflate methods build
 * the view tree, while the bind methods wrap one that already exists. Each overload without a
 * component argument forwards with DataBindingUtil's default component to its deprecated
 * Object-typed twin.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;

/**
 * Binding for the note detail fragment: the subject and details fields, and the save and delete buttons.
 */
public abstract class FragmentNoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final Button cardActionDeleteButton;

  @NonNull
  public final EditTextComponent noteDetailsField;

  @NonNull
  public final EditTextComponent noteSubjectField;

  /**
   * Each view is given by the subclass after it has located it. The fields are final, so the
   * references hold for the binding's lifetime, and the count goes straight to the base class.
   */
  protected FragmentNoteDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSaveButton, Button cardActionDeleteButton, EditTextComponent noteDetailsField, EditTextComponent noteSubjectField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.cardActionDeleteButton = cardActionDeleteButton;
    this.noteDetailsField = noteDetailsField;
    this.noteSubjectField = noteSubjectField;
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new tree; when attachToRoot is true, the tree is added to root
    // as part of inflation.
    return ViewDataBinding.<FragmentNoteDetailBinding>inflateInternal(inflater, R.layout.fragment_note_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout parameters from the file are dropped and the tree is not
    // attached.
    return ViewDataBinding.<FragmentNoteDetailBinding>inflateInternal(inflater, R.layout.fragment_note_detail, null, false, component);
  }

  public static FragmentNoteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentNoteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_note_detail; the cast narrows the
    // ViewDataBinding that the base method returns.
    return (FragmentNoteDetailBinding)bind(component, view, R.layout.fragment_note_detail);
  }
}
