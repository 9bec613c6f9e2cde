/*
 * Holds a database schema description read from JSON by Gson: the database name, the version built
 * from scratch, the highest version, the creation statements and a list of per-version upgrade and
 * downgrade statements. getUpgradesFor and getDowngradesFor pick the version entries lying between
 * two version numbers, order them in the direction of travel and concatenate their statements into
 * one list to run in sequence.
 */
package com.prireria.persistentstorage.database.versioning;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseVersioning {
    @SerializedName("databaseName")
    String mDatabaseName;

    @SerializedName("maxVersion")
    Integer mMaxVersionNumber;

    @SerializedName("createVersion")
    Integer mCreateVersionNumber;

    @SerializedName("create")
    List<String> mCreateQueries = new ArrayList<>();

    @SerializedName("versions")
    List<Version> mVersions = new ArrayList<>();

    public DatabaseVersioning() {
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public Integer getMaxVersionNumber() {
        return mMaxVersionNumber;
    }

    public Integer getCreateVersionNumber() {
        return mCreateVersionNumber;
    }

    public List<String> getCreateQueries() {
        return mCreateQueries;
    }

    public List<Version> getVersions() {
        return mVersions;
    }

    public List<String> getDowngradesFor(int fromVersion, int toVersion) throws IndexOutOfBoundsException {
        // Downgrading needs fromVersion at least toVersion; equal numbers pass and yield an empty
        // list.
        if (fromVersion < toVersion) {
            String error = String.format("Invalid downgrade: %d to %d", fromVersion, toVersion);
            throw new IndexOutOfBoundsException(error);
        }

        List<String> downgrades = new ArrayList<>();
        for (Version version : getVersionSequence(fromVersion, toVersion)) {
            downgrades.addAll(version.getQueries().getDowngradeQueries());
        }
        return downgrades;
    }

    public List<String> getUpgradesFor(int fromVersion, int toVersion) throws IndexOutOfBoundsException {
        // Upgrading needs fromVersion at most toVersion; equal numbers pass and yield an empty
        // list.
        if (fromVersion > toVersion) {
            String error = String.format("Invalid upgrade: %d to %d", fromVersion, toVersion);
            throw new IndexOutOfBoundsException(error);
        }

        List<String> upgrades = new ArrayList<>();
        for (Version version : getVersionSequence(fromVersion, toVersion)) {
            upgrades.addAll(version.getQueries().getUpgradeQueries());
        }
        return upgrades;
    }

    /**
     * Selects entries with min < version <= max, leaving out the version the database already has.
     * Example: from 1 to 3 picks versions 2 and 3 and runs them as 2 then 3; from 3 to 1 picks the
     * same two, reversed as 3 then 2, so the newest change is undone first.
     */
    private Iterable<Version> getVersionSequence(int fromVersion, int toVersion) {
        int min = Math.min(fromVersion, toVersion);
        int max = Math.max(fromVersion, toVersion);
        List<Version> rangeDesired = new ArrayList<>();

        for (Version version : mVersions) {
            Integer versionNum = version.getVersionNumber();
            if (min < versionNum && versionNum <= max) {
                rangeDesired.add(version);
            }
        }

        Collections.sort(rangeDesired);
        if (fromVersion > toVersion) {
            // downgrade
            Collections.reverse(rangeDesired);
        }
        return rangeDesired;
    }

    @Override
    public String toString() {
        return String.format("%s", mVersions.toString());
    }

    public boolean hasCreationQueries() {
        return mCreateQueries != null && !mCreateQueries.isEmpty();
    }

    public boolean hasVersionEntries() {
        return mVersions != null && !mVersions.isEmpty();
    }
}
