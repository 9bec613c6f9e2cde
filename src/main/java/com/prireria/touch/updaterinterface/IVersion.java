package com.prireria.touch.updaterinterface;

/**
 * An interface describing a version. This interface is provided so that clients can design their
 * own parsing systems to identify software and components using version numbers.
 */
public interface IVersion extends Comparable<IVersion>
{
    /**
     * Gets the version as an integer array. May be one level or multiple levels deep.
     *
     * @return the version parts
     */
    int[] getVersionParts();

    /**
     * Equivalent to {@link #compareTo} and merely provided for convenience.
     *
     * @return true if this version is less than the given one
     */
    boolean isLessThan(final IVersion version);

    /**
     * Equivalent to {@link #compareTo} and merely provided for convenience.
     *
     * @return true if this version is equal to the given one
     */
    boolean isEqualTo(final IVersion version);

    /**
     * Equivalent to {@link #compareTo} and merely provided for convenience.
     *
     * @return true if this version is greater than the given one
     */
    boolean isGreaterThan(final IVersion version);

    /**
     * Gets the version as its ordered parts separated by a . char.
     *
     * @return string of this version
     */
    String toString();
}
