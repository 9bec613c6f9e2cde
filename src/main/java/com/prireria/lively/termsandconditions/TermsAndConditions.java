/*
 * Holds one terms and conditions record parsed from JSON: its id, its optional content and whether
 * it was accepted. Only fields marked @Expose are mapped, each by the key in its SerializedName. A
 * key absent from the JSON leaves the Java default: false, null or 0.
 */
package com.prireria.lively.termsandconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsAndConditions
{
    private static final String ID_KEY = "id";
    private static final String CONTENT_KEY = "content";
    private static final String ACCEPTED_KEY = "accepted";


    @SerializedName(ACCEPTED_KEY) @Expose
    private boolean mAccepted;


    @Nullable
    @SerializedName(CONTENT_KEY) @Expose
    private String mContent;

    @SerializedName(ID_KEY) @Expose
    private int mId;

    @NonNull
    public static TermsAndConditions fromJson(@NonNull String jsonString)
    {
        // Excluding fields without @Expose keeps the key constants above from being mapped.
        // serializeNulls only affects writing JSON, not parsing it.
        Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .serializeNulls()
            .create();

        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning a partial
        // object.
        return gson.fromJson(jsonString, TermsAndConditions.class);
    }

    public boolean isAccepted()
    {
        return mAccepted;
    }

    public String getContent()
    {
        return mContent;
    }

    public int getId()
    {
        return mId;
    }
}
