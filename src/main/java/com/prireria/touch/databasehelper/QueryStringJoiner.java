package com.prireria.touch.databasehelper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

/**
 * Joins character sequences with a delimiter, in the manner of {@code StringJoiner}.
 */
public class QueryStringJoiner implements ILoggable {

    private final String mDelimiter;
    private String mEmptyValue;
    /**
     * Stays null until the first add. The null is what marks the joiner as empty.
     */
    private StringBuilder mValue;

    /**
     * Starts empty, so toString() returns "" until the first add unless setEmptyValue is called.
     */
    QueryStringJoiner(String delimiter){
        Assert.notNull(delimiter);
        mEmptyValue = "";
        mDelimiter = delimiter;
    }

    /**
     * Appends a copy of character sequence to the current value, preceded by the delimiter
     * if a value was already added.
     * @param value - the character sequence.
     * @return a reference to this joiner.
     */
    public QueryStringJoiner add(CharSequence value){
        this.trace();
        Assert.notNull(value);
        this.prepareBuilder().append(value);
        return this;
    }

    /**
     * Sets the sequence of characters to be used when determining the string
     * representation of this joiner and no elements
     * have been added yet, that is, when it is empty.  A copy of the
     * {@code emptyValue} parameter is made for this purpose.
     *
     * @param emptyValue the characters to return as the value of
     * an empty joiner
     * @return this joiner itself so the calls may be chained
     */
    public QueryStringJoiner setEmptyValue(CharSequence emptyValue) {
        this.trace();
        Assert.notNull(emptyValue);
        this.mEmptyValue = emptyValue.toString();
        return this;
    }

    /**
     * Returns the current value, consisting of the values
     * added so far separated by the {@code delimiter},
     * unless no elements have been added in which case
     * the {@code emptyValue} characters are returned
     *
     * @return the string representation of this joiner
     */
    @Override
    public String toString() {
        this.trace();
        return (mValue == null) ? mEmptyValue :
                mValue.toString();
    }

    /**
     * Puts the delimiter before every element except the first, so no trailing delimiter appears.
     * With ", ", adding "a" and then "b" gives "a, b".
     */
    private StringBuilder prepareBuilder(){
        this.trace();
        if(mValue != null){
            mValue.append(mDelimiter);
        }else{
            mValue = new StringBuilder();
        }
        return mValue;
    }

}
