/*
 * Converts a CommaSeparatedList to and from one JSON string for Gson. The write method joins the
 * list's items with commas. The read method takes a single string token and passes it to the
 * CommaSeparatedList string constructor.
 */
package com.prireria.touch.updaterinterface.json;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.touch.updaterinterface.CommaSeparatedList;

import java.io.IOException;

public class CommaSeparatedListTypeAdapter extends TypeAdapter<CommaSeparatedList> implements ILoggable
{
    @Override
    public void write(JsonWriter out, CommaSeparatedList value) throws IOException
    {
        trace();
        Assert.notNull(out);
        // For the items "a", "b" and "c", the loop builds "a,b,c". An empty list gives an empty
        // string.
        String comma = "";
        // A null list is written as an empty string, not as JSON null, so it produces the same
        // output as an empty list.
        if (value == null)
        {
            out.value("");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String item : value)
        {
            builder.append(comma).append(item);
            // Add commas for subsequent items, not the first one.
            comma = ",";
        }
        out.value(builder.toString());
    }

    @Override
    public CommaSeparatedList read(JsonReader in) throws IOException
    {
        trace();
        Assert.notNull(in);
        String string;

        // If there was no JSON object, throw an exception.
        JsonToken peek = in.peek();
        if (peek == null)
        {
            throw new JsonParseException("Expected a non null object.");
        }
        // Any other token, including a JSON null, a number or an object, is rejected here before
        // anything is read from the stream.
        if (!peek.equals(JsonToken.STRING))
        {
            throw new JsonParseException("Expected " + JsonToken.STRING + ", got " + peek.toString());
        }

        try
        {
            string = in.nextString();
            return new CommaSeparatedList(string);
        }
        catch (NullPointerException | NumberFormatException e)
        {
            // Errors raised while building the list reach Gson as a JsonParseException, with the
            // original error kept as the cause.
            throw new JsonParseException(e);
        }
    }


}
