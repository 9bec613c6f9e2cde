/*
 * Renders a WHERE condition that matches rows whose column has no value: the double-quoted column
 * name followed by IS NULL.
 */
package com.prireria.touch.databasehelper.constraints;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.touch.databasehelper.DatabaseConstants;
import com.prireria.touch.databasehelper.IConstraint;

public class ColumnIsNullConstraint implements IConstraint, ILoggable{

    private String mColumn;

    public ColumnIsNullConstraint(String column){
        this.trace();
        Assert.notNull(column);
        mColumn = "\"" + column + "\"";
    }

    @Override
    public String toString() {
        this.trace();
        // For the column deleted, the result is "deleted" IS NULL.
        return String.format("%s %s %s", mColumn, DatabaseConstants.IS, DatabaseConstants.NULL);
    }

}
