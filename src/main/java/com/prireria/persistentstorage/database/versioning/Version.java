/*
 * Pairs a version number with its Queries, read by Gson from the "version" and "queries" keys, and
 * orders entries by that number so a list of versions sorts ascending.
 */
package com.prireria.persistentstorage.database.versioning;

import com.google.gson.annotations.SerializedName;

public class Version implements Comparable<Version> {
    @SerializedName("version")
    Integer mVersionNumber;

    @SerializedName("queries")
    Queries mQueries;

    public Version() {
    }

    public Integer getVersionNumber() {
        return mVersionNumber;
    }

    public Queries getQueries() {
        return mQueries;
    }

    @Override
    public String toString() {
        return String.format("v%d", mVersionNumber);
    }

    @Override
    public int compareTo(Version otherVersion) {
        return this.mVersionNumber.compareTo(otherVersion.mVersionNumber);
    }
}
