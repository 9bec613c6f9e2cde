/*
 * Renders a column-equals-value WHERE condition: the column is wrapped in double quotes, a text
 * value becomes a single-quoted literal, and a Long is written bare.
 */
package com.prireria.touch.databasehelper.constraints;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.touch.databasehelper.DatabaseConstants;
import com.prireria.touch.databasehelper.IConstraint;

public class ColumnIsEqualToConstraint implements IConstraint, ILoggable{

    private String mColumn;
    private String mArg;

    public ColumnIsEqualToConstraint(String column, String arg){
        this.trace();
        Assert.notNull(column, arg);
        mColumn = "\"" + column + "\"";
        // Single quotes inside the literal are doubled so the value cannot end the literal
        mArg = "'" + (arg == null ? null : arg.replace("'", "''")) + "'";
    }

    public ColumnIsEqualToConstraint(String column, Long arg){
        this.trace();
        Assert.notNull(column);
        mColumn = "\"" + column + "\"";
        // A Long is written as its decimal digits, so ("id", 42L) gives the double-quoted id, then
        // = 42.
        mArg = String.valueOf(arg);
    }

    @Override
    public String toString() {
        this.trace();
        return String.format("%s %s %s", mColumn, DatabaseConstants.EQUALS, mArg);
    }
}
