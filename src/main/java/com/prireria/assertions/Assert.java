package com.prireria.assertions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Static access to the {@link IAssertionLoggable} assertions.
 */
public final class Assert implements IAssertionLoggable
{
    /**
     * The one shared instance that every static method delegates to and returns, so checks can be
     * chained, e.g. Assert.notNull(a).assertNotEmpty(list). Failures reach recordThrowable on this
     * instance and are logged as errors before being thrown.
     */
    private static final IAssertionLoggable INSTANCE = new Assert();

    /**
     * Not instantiable from outside; INSTANCE is the only object of this class.
     */
    private Assert()
    {
    }

    /**
     * Asserts that the given array and all given values are not null.
     *
     * @param values the values to validate
     *
     * @return the static assertion interface
     * @throws NullPointerException if the given array or a given value is null
     */
    @NonNull
    public static IAssertionLoggable notNull(@NonNull final Object... values) throws NullPointerException
    {
        // Varargs: notNull(a, b) checks both values. An explicit null array, as in
        // notNull((Object[]) null), also fails with NullPointerException.
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotNull(values);
        return loggable;
    }

    /**
     * Asserts that no member of the given array is null. A null array passes; nested arrays are not inspected.
     *
     * @param array the values to validate
     *
     * @return the static assertion interface
     * @throws NullPointerException if any member of the given array is null
     */
    @NonNull
    public static IAssertionLoggable noNullMembers(final @NonNull Object[] array) throws NullPointerException
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNoNullMembers(array);
        return loggable;
    }

    /**
     * Asserts that the array is not null and contains at least one member.
     *
     * @param array the values to validate
     *
     * @return the static assertion interface
     * @throws NullPointerException     if the given array is null
     * @throws IllegalArgumentException if the given array is empty (zero size)
     */
    @NonNull
    public static IAssertionLoggable notEmpty(@NonNull final Object[] array) throws NullPointerException, IllegalArgumentException
    {
        // A null array gives NullPointerException and a zero-length array gives
        // IllegalArgumentException. Members themselves are not checked for null here.
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotEmpty(array);
        return loggable;
    }

    /**
     * Asserts that the collection is not null and contains at least one member.
     *
     * @param collection the collection under evaluation
     *
     * @return the static assertion interface
     * @throws NullPointerException     if the given collection is null
     * @throws IllegalArgumentException if the collection is empty
     */
    @NonNull
    public static IAssertionLoggable notEmpty(@NonNull final Collection<?> collection) throws NullPointerException, IllegalArgumentException
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotEmpty(collection);
        return loggable;
    }

    /**
     * Asserts that the string is not null and not empty.
     *
     * @param string the string being evaluated
     *
     * @return the static assertion interface
     * @throws NullPointerException     if the given string is null
     * @throws IllegalArgumentException if the string length is zero
     */
    @NonNull
    public static IAssertionLoggable notEmpty(@NonNull final String string) throws NullPointerException, IllegalArgumentException
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotEmpty(string);
        return loggable;
    }

    /**
     * Asserts that the array is not null and contains at least one member.
     *
     * @param message the message to submit with a failing test
     * @param objects the objects to evaluate
     *
     * @return the static assertion interface
     */
    @NonNull
    public static IAssertionLoggable notEmpty(
            @Nullable final String message,
            @Nullable final Object[] objects)
    {
        // A non-null message becomes the exception message. With null, the builder defaults apply:
        // a NullPointerException without message, or an IllegalArgumentException with "Unknown
        // java.lang.IllegalArgumentException Error".
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotEmpty(message, objects);
        return loggable;
    }


    /**
     * Asserts that the given array is both non-empty (NotEmpty) and all members contained within that array are not
     * null (NoNullMembers). Nested arrays are not inspected.
     *
     * @param objects the members to evaluate
     *
     * @return the static assertion interface
     */
    @NonNull
    public static IAssertionLoggable notEmptyNoNullMembers(@Nullable final Object[] objects)
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotEmptyNoNullMembers(objects);
        return loggable;
    }

    /**
     * Asserts that the given array is both non-empty (NotEmpty) and all members contained within that array are not
     * null (NoNullMembers). Nested arrays are not inspected.
     *
     * @param message the message to submit with a failing test
     * @param objects the objects to evaluate
     *
     * @return the static assertion interface
     */
    @NonNull
    public static IAssertionLoggable notEmptyNoNullMembers(
            @Nullable final String message,
            @Nullable final Object[] objects)
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotEmptyNoNullMembers(message, objects);
        return loggable;
    }

    /**
     * Asserts that both arrays are either null or non-null and, if non-null, of identical length.
     *
     * @param lefts  the left hand array values to validate
     * @param rights the right hand array values to validate
     *
     * @return the static assertion interface
     * @throws IllegalArgumentException if only one array is null or the two arrays are not of identical length
     */
    @NonNull
    public static <C, D> IAssertionLoggable parity(@Nullable final C[] lefts, @Nullable final D[] rights) throws IllegalArgumentException
    {
        // Only lengths are compared, never contents, and two null arrays pass.
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertParity(lefts, rights);
        return loggable;
    }

    /**
     * Asserts that both collections are either null or non-null and, if non-null, of identical size.
     *
     * @param lefts  the left hand collection to validate
     * @param rights the right hand collection to validate
     *
     * @return the static assertion interface
     * @throws IllegalArgumentException if only one collection is null or the two are not of identical size
     */
    @NonNull
    public static IAssertionLoggable parity(
            @Nullable final Collection<?> lefts,
            @Nullable final Collection<?> rights)
            throws IllegalArgumentException
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertParity(lefts, rights);
        return loggable;
    }

    /**
     * Asserts that the given value is not negative.
     *
     * @param value the integral value contract term
     *
     * @return the static assertion interface
     */
    @NonNull
    public static IAssertionLoggable notNegative(final int value)
    {
        // Zero passes. For example, -1 throws IllegalArgumentException with "Positive or zero
        // value expected: -1".
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotNegative(value);
        return loggable;
    }

    /**
     * Asserts that the given value is not negative.
     *
     * @param value the integral value contract term
     *
     * @return the static assertion interface
     */
    @NonNull
    public static IAssertionLoggable notNegative(final long value)
    {
        final IAssertionLoggable loggable = INSTANCE;
        loggable.assertNotNegative(value);
        return loggable;
    }

    /**
     * Asserts that all values are non null and in the given inclusive range.
     *
     * @return the static assertion interface
     *
     * @throws NullPointerException if any of the given values (min, max and value) is null
     * @throws IllegalArgumentException if the given value is not within the range defined by [min, max] WRT the
     * Comparable interface.
     */
    @NonNull
    public static <T extends Comparable<? super T>> IAssertionLoggable withinRange(
            @NonNull final T min,
            @NonNull final T max,
            @NonNull final T value)
            throws IllegalArgumentException
    {
        // Checked first so the compareTo calls below never see null. This NullPointerException
        // goes through the shared assertion path and is logged.
        notNull(min, max, value);
        // Both ends are inclusive: with min 1 and max 10, the values 1 and 10 pass while 0 and 11
        // fail. Only compareTo is consulted, so the result follows the natural ordering of T.
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0)
        {
            // Thrown directly rather than through notifyError, so this failure is not passed to
            // recordThrowable.
            throw new IllegalArgumentException("value is not within range");
        }
        return INSTANCE;
    }
}
