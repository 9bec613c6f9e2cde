/*
 * Collects one record's column values as strings in a LinkedHashMap, so getColumns and getValues
 * line up by index. Setting a column again replaces its value but keeps its first position.
 */
package com.prireria.touch.databasehelper;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.LinkedHashMap;
import java.util.Map;

public class Row implements IRow, ILoggable {

    private Map<String,String> mMap = new LinkedHashMap<>();

    public void set(String column, Object value){
        this.trace();
        Assert.notNull(column, value);
        mMap.put(column, String.valueOf(value));
    }

    public String[] getColumns(){
        return mMap.keySet().toArray(new String[]{});
    }

    public String[] getValues(){
        return mMap.values().toArray(new String[]{});
    }

}
