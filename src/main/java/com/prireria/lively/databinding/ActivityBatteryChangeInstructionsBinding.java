/*
 * Holds typed references to the views of R.layout.activity_battery_change_instructions: an
 * animation ImageView, a done Button, a title, and three numbered steps that each have a heading
 * and a description TextView. A subclass passes the views to the protected constructor, which
 * forwards the component, root and field count to ViewDataBinding and then stores each view. The
 * static factories inflate through ViewDataBinding.inflateInternal or wrap an existing view
 * through the inherited bind, always with this layout id, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

@SuppressWarnings("unchecked")
public abstract class ActivityBatteryChangeInstructionsBinding extends ViewDataBinding {
    /**
     * All nine fields are public and final: set once in the constructor and read directly by
     * callers.
     */
    @NonNull
    public final ImageView batteryChangeInstructionsAnimation;
    @NonNull
    public final Button batteryChangeInstructionsDoneButton;
    /**
     * Each of the three steps has two labels, a short step text and a longer description, declared
     * as separate fields.
     */
    @NonNull
    public final TextView batteryChangeInstructionsStepOneDescriptionText;
    @NonNull
    public final TextView batteryChangeInstructionsStepOneText;
    @NonNull
    public final TextView batteryChangeInstructionsStepThreeDescriptionText;
    @NonNull
    public final TextView batteryChangeInstructionsStepThreeText;
    @NonNull
    public final TextView batteryChangeInstructionsStepTwoDescriptionText;
    @NonNull
    public final TextView batteryChangeInstructionsStepTwoText;
    @NonNull
    public final TextView batteryChangeInstructionsTitleText;

    /**
     * The arguments are taken by position in alphabetical order of field name, not step order; a
     * subclass passing, for example, step two's text where step three's belongs would still
     * compile because every label is a TextView.
     */
    protected ActivityBatteryChangeInstructionsBinding(@NonNull java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ImageView batteryChangeInstructionsAnimation
        , @NonNull Button batteryChangeInstructionsDoneButton
        , @NonNull TextView batteryChangeInstructionsStepOneDescriptionText
        , @NonNull TextView batteryChangeInstructionsStepOneText
        , @NonNull TextView batteryChangeInstructionsStepThreeDescriptionText
        , @NonNull TextView batteryChangeInstructionsStepThreeText
        , @NonNull TextView batteryChangeInstructionsStepTwoDescriptionText
        , @NonNull TextView batteryChangeInstructionsStepTwoText
        , @NonNull TextView batteryChangeInstructionsTitleText
    ) {
        // The local field count is stored by the base class and decides how many observable fields
        // a subclass can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryChangeInstructionsAnimation = batteryChangeInstructionsAnimation;
        this.batteryChangeInstructionsDoneButton = batteryChangeInstructionsDoneButton;
        this.batteryChangeInstructionsStepOneDescriptionText = batteryChangeInstructionsStepOneDescriptionText;
        this.batteryChangeInstructionsStepOneText = batteryChangeInstructionsStepOneText;
        this.batteryChangeInstructionsStepThreeDescriptionText = batteryChangeInstructionsStepThreeDescriptionText;
        this.batteryChangeInstructionsStepThreeText = batteryChangeInstructionsStepThreeText;
        this.batteryChangeInstructionsStepTwoDescriptionText = batteryChangeInstructionsStepTwoDescriptionText;
        this.batteryChangeInstructionsStepTwoText = batteryChangeInstructionsStepTwoText;
        this.batteryChangeInstructionsTitleText = batteryChangeInstructionsTitleText;
    }

    @NonNull
    public static ActivityBatteryChangeInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBatteryChangeInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates this layout id and returns it typed by the generic argument,
        // attaching to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityBatteryChangeInstructionsBinding>inflateInternal(inflater, R.layout.activity_battery_change_instructions, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBatteryChangeInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form never attaches the tree to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBatteryChangeInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null root and false mean no parent layout parameters and no attachment.
        return ViewDataBinding.<ActivityBatteryChangeInstructionsBinding>inflateInternal(inflater, R.layout.activity_battery_change_instructions, null, false, component);
    }

    /**
     * Wraps an already inflated view rather than creating a new one.
     */
    public static ActivityBatteryChangeInstructionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBatteryChangeInstructionsBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // The cast assumes the inherited bind, looking up this layout id, returns this binding
        // type for the view given.
        return (ActivityBatteryChangeInstructionsBinding)bind(component, view, R.layout.activity_battery_change_instructions);
    }
}
