/*
 * Serializes a Version as its toString text and parses it back through Version.fromString. Those
 * two methods must round-trip for written JSON to be readable again.
 */
package com.prireria.touch.updaterinterface.json;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.touch.updaterinterface.Version;

import java.io.IOException;
import java.text.ParseException;

public class VersionTypeAdapter extends TypeAdapter<Version> implements ILoggable
{
    @Override
    public void write(JsonWriter out, Version value) throws IOException
    {
        trace();
        Assert.notNull(out);
        // A null version goes through JsonWriter.value(String), which writes JSON null.
        out.value(value != null ? value.toString() : null);
    }

    @Override
    public Version read(JsonReader in) throws IOException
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
        // Only a STRING token is accepted. A JSON null or a number token is rejected.
        if (!peek.equals(JsonToken.STRING))
        {
            throw new JsonParseException("Expected " + JsonToken.STRING + ", got " + peek.toString());
        }

        try
        {
            string = in.nextString();
            return Version.fromString(string);
        }
        catch (NullPointerException | NumberFormatException | ParseException e)
        {
            // ParseException and the runtime errors from fromString are all rewrapped, so Gson
            // sees a single error type.
            throw new JsonParseException(e);
        }
    }


}
