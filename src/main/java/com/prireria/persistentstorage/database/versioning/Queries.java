/*
 * Holds the SQL statements for one version step, read by Gson from the "upgrade" and "downgrade"
 * keys: DatabaseVersioning gathers the upgrade list when moving up through this version and the
 * downgrade list when moving back below it.
 */
package com.prireria.persistentstorage.database.versioning;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Queries {
    @SerializedName("upgrade")
    List<String> mUpgradeQueries = new ArrayList<>();

    @SerializedName("downgrade")
    List<String> mDowngradeQueries = new ArrayList<>();

    public Queries() {
    }

    public List<String> getUpgradeQueries() {
        return mUpgradeQueries;
    }

    public List<String> getDowngradeQueries() {
        return mDowngradeQueries;
    }

    @Override
    public String toString() {
        return String.format("[upgrades=%s, downgrades=%s]", mUpgradeQueries.toString(), mDowngradeQueries.toString());
    }
}
