/*
 * Holds the digits typed so far, capped at a maximum length, and redraws the TextView after every
 * change. It fills a string resource with one argument per position and parses the result as HTML.
 * Positions not yet typed become two non-breaking spaces, so the layout keeps its shape. For
 * example, with a maximum of 5 and "12" typed, the arguments are "1", "2" and three blanks.
 * Subclasses only choose the format resource and the length.
 */
package com.prireria.lively.authentication;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

abstract class NumberEntryText implements INumberEntryText, ILoggable {

    private static final String EMPTY_SPACE = "&nbsp;&nbsp;";

    private final Context mContext;

    private final TextView mTextView;

    private final int mNumberFormat;

    private final int mMaxLength;

    private String mEnteredNumber;

    NumberEntryText(Context context, TextView textView, int numberFormat, int maxLength) {
        Assert.notNull(context, textView);

        mContext = context;
        mTextView = textView;
        mNumberFormat = numberFormat;
        mMaxLength = maxLength;

        mEnteredNumber = "";
        updateView();
    }

    @Override
    public void append(int number) {
        trace();
        // Values outside 0 to 9 fail the assertion. Once the buffer is full, further digits are
        // ignored and no error is raised.
        Assert.withinRange(0, 9, number);

        if (mEnteredNumber.length() < mMaxLength) {
            mEnteredNumber += Integer.toString(number);
            updateView();
        }
    }

    @Override
    public void delete() {
        trace();

        if (mEnteredNumber.length() > 0) {
            mEnteredNumber = mEnteredNumber.substring(0, mEnteredNumber.length() - 1);
            updateView();
        }
    }

    @Override
    public void reset() {
        trace();

        mEnteredNumber = "";
        updateView();
    }

    @Override
    public String getNumber() {
        trace();
        return mEnteredNumber;
    }

    private void updateView() {
        trace();

        // The format resource must accept mMaxLength positional arguments, one per position.
        String[] enteredNumbers = new String[mMaxLength];

        for (int i = 0; i < mMaxLength; i++) {
            enteredNumbers[i] = getNumberAt(i);
        }

        String numberFormat = mContext.getString(mNumberFormat, (Object[]) enteredNumbers);
        // Parsed as HTML so the &nbsp; entities show as spaces.
        mTextView.setText(Html.fromHtml(numberFormat));
    }

    private String getNumberAt(int index) {
        trace();
        return (mEnteredNumber.length() > index)
            ? Character.toString(mEnteredNumber.charAt(index))
            : EMPTY_SPACE;
    }

}
