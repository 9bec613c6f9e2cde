/*
 * A grid view that inflates a keypad of ten digit keys plus a delete key into itself. It forwards
 * each press to the INumberEntryText attached through setNumberEntryText. The constructor inflates
 * the layout before binding the listeners, so the buttons exist when their listeners are set.
 * Until a target is attached, presses are silently dropped; attaching another target replaces the
 * previous one, and only one buffer receives input at a time.
 */
package com.prireria.lively.authentication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import com.prireria.lively.databinding.ContentNumberPadKeyboardBinding;
import com.prireria.logging.ILoggable;

public class NumberPadKeyboard extends GridLayout implements ILoggable {

    private ContentNumberPadKeyboardBinding mContentNumberPadKeyboardBinding;

    private INumberEntryText mNumberEntryText;

    /**
     * The shorter constructors chain down to the three-argument one, so a keypad created from XML
     * or from code is inflated and bound the same way.
     */
    public NumberPadKeyboard(Context context) {
        this(context, null);
    }

    public NumberPadKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPadKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateNumberPadKeyboard();
        setClickListeners();
    }

    private void setClickListeners() {
        trace();

        // The binding is set by inflateNumberPadKeyboard just before this call; the check skips
        // binding if it is unset.
        if (mContentNumberPadKeyboardBinding != null) {
            // Each key passes its own digit, zero included, so every value stays within the 0 to 9
            // range that NumberEntryText asserts.
            mContentNumberPadKeyboardBinding.numberPadKeyboardOneButton.setOnClickListener(viewOneButton -> onNumberEntry(1));
            mContentNumberPadKeyboardBinding.numberPadKeyboardTwoButton.setOnClickListener(viewTwoButton -> onNumberEntry(2));
            mContentNumberPadKeyboardBinding.numberPadKeyboardThreeButton.setOnClickListener(viewThreeButton -> onNumberEntry(3));
            mContentNumberPadKeyboardBinding.numberPadKeyboardFourButton.setOnClickListener(viewFourButton -> onNumberEntry(4));
            mContentNumberPadKeyboardBinding.numberPadKeyboardFiveButton.setOnClickListener(viewFiveButton -> onNumberEntry(5));
            mContentNumberPadKeyboardBinding.numberPadKeyboardSixButton.setOnClickListener(viewSixButton -> onNumberEntry(6));
            mContentNumberPadKeyboardBinding.numberPadKeyboardSevenButton.setOnClickListener(viewSevenButton -> onNumberEntry(7));
            mContentNumberPadKeyboardBinding.numberPadKeyboardEightButton.setOnClickListener(viewEightButton -> onNumberEntry(8));
            mContentNumberPadKeyboardBinding.numberPadKeyboardNineButton.setOnClickListener(viewNineButton -> onNumberEntry(9));
            mContentNumberPadKeyboardBinding.numberPadKeyboardZeroButton.setOnClickListener(viewZeroButton -> onNumberEntry(0));
            mContentNumberPadKeyboardBinding.numberPadKeyboardDeleteButton.setOnClickListener(viewDeleteButton -> onDelete());
        }
    }

    /**
     * Public, so digits can also be fed from code; with no target attached this does nothing.
     */
    public void onNumberEntry(int number) {
        trace();
        if (mNumberEntryText != null) {
            mNumberEntryText.append(number);
        }
    }

    public void onDelete() {
        trace();
        if (mNumberEntryText != null) {
            mNumberEntryText.delete();
        }
    }

    /**
     * Accepts null, which turns key presses back into no-ops.
     */
    public void setNumberEntryText(INumberEntryText numberEntryText) {
        trace();
        mNumberEntryText = numberEntryText;
    }

    private void inflateNumberPadKeyboard() {
        trace();

        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaching to this view makes the keypad buttons children of this GridLayout itself,
        // which is why no other container is returned or added.
        mContentNumberPadKeyboardBinding = ContentNumberPadKeyboardBinding.inflate(layoutInflater, this, true);
    }

}
