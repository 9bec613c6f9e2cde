package com.prireria.assertions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Assertion defaults built on IErrorListener. A failing check builds an exception, records it,
 * then throws it, so nothing after a failed check runs. Each method returns this so checks can
 * chain.
 */
public interface IAssertions<T extends IAssertions<T>> extends IErrorListener
{
    /**
     * Asserts that the given array and all given values are not null.
     *
     * @param objects the objects to validate
     *
     * @return the assertion interface
     * @throws NullPointerException if the given array or a given value is null
     */
    @NonNull
    default IAssertions<T> assertNotNull(final @Nullable Object... objects) throws NullPointerException
    {
        // notifyError always throws, so a null array never reaches the member check below.
        if (objects == null)
        {
            notifyError(IExceptionBuilder.getNullPointerExceptionBuilder());
        }
        assertNoNullMembers(objects);
        return this;
    }

    /**
     * Asserts that no member of the given array is null. A null array passes; nested arrays are not inspected.
     *
     * @param array the values to validate
     *
     * @return the assertion interface
     * @throws NullPointerException if any member of the given array is null
     */
    default @NonNull IAssertions<T> assertNoNullMembers(final @Nullable Object[] array) throws NullPointerException
    {
        return assertNoNullMembers(null, array);
    }

    /**
     * Asserts that no member of the given array is null. A null array passes; nested arrays are not inspected.
     *
     * @param message the message to submit with a failing test
     * @param array   the values to validate
     *
     * @return the assertion interface
     * @throws NullPointerException if any member of the given array is null
     */
    default @NonNull IAssertions<T> assertNoNullMembers(
            final @Nullable String message,
            final @Nullable Object[] array)
            throws NullPointerException
    {
        if (array != null)
        {
            // Stops at the first null member, because notifyError throws. Later members are not
            // examined.
            for (final Object entry : array)
            {
                if (entry == null)
                {
                    // A null message yields a NullPointerException with no message at all.
                    if (message == null)
                    {
                        notifyError(IExceptionBuilder.getNullPointerExceptionBuilder());
                    }
                    else
                    {
                        notifyError(message, IExceptionBuilder.getNullPointerExceptionBuilder());
                    }
                }
            }
        }

        return this;
    }

    /**
     * Asserts that the array is not null and contains at least one member.
     *
     * @param array the values to validate
     *
     * @return the assertion interface
     * @throws NullPointerException     if the given array is null
     * @throws IllegalArgumentException if the given array is empty (zero size)
     */
    default @NonNull IAssertions<T> assertNotEmpty(final @NonNull Object[] array) throws NullPointerException, IllegalArgumentException
    {
        return assertNotEmpty(null, array);
    }

    /**
     * Asserts that the collection is not null and contains at least one member.
     *
     * @param collection the collection under evaluation
     *
     * @return the assertion interface
     * @throws NullPointerException     if the given collection is null
     * @throws IllegalArgumentException if the collection is empty
     */
    default @NonNull IAssertions<T> assertNotEmpty(
            @NonNull final Collection<?> collection)
            throws NullPointerException, IllegalArgumentException
    {
        if (collection == null)
        {
            // This overload treats the text as a format string with no arguments, so a literal
            // percent sign would have to be written as %%.
            notifyError(IExceptionBuilder.getNullPointerExceptionBuilder(), "Non-null value expected.");
        }
        else if (collection.isEmpty())
        {
            notifyError(IExceptionBuilder.getIllegalArgumentExceptionBuilder(), "Non empty collection expected.");
        }
        return this;
    }

    /**
     * Asserts that the string is not null and not empty.
     *
     * @param string the string being evaluated
     *
     * @return the assertion interface
     * @throws NullPointerException     if the given string is null
     * @throws IllegalArgumentException if the string length is zero
     */
    default @NonNull IAssertions<T> assertNotEmpty(final @NonNull String string) throws NullPointerException, IllegalArgumentException
    {
        if (string == null)
        {
            notifyError(IExceptionBuilder.getNullPointerExceptionBuilder(), "Non-null value expected.");
        }
        else if (string.isEmpty())
        {
            notifyError(IExceptionBuilder.getIllegalArgumentExceptionBuilder(), "Non empty string expected.");
        }
        return this;
    }

    /**
     * Asserts that the array is not null and contains at least one member.
     *
     * @param message the message to submit with a failing test
     * @param objects the objects to evaluate
     *
     * @return the assertion interface
     */
    default @NonNull IAssertions<T> assertNotEmpty(
            final @Nullable String message,
            final @Nullable Object[] objects)
    {
        final IExceptionBuilder<? extends RuntimeException> builder;

        // Null maps to NullPointerException and zero length to IllegalArgumentException. The
        // builder stays null only when the array has members.
        if (objects == null)
        {
            builder = IExceptionBuilder.getNullPointerExceptionBuilder();
        }
        else if (objects.length == 0)
        {
            builder = IExceptionBuilder.getIllegalArgumentExceptionBuilder();
        }
        else
        {
            builder = null;
        }

        if (builder != null)
        {
            if (message == null)
            {
                notifyError(builder);
            }
            else
            {
                notifyError(message, builder);
            }
        }

        return this;
    }

    /**
     * Asserts that the given array is both non-empty (NotEmpty) and all members contained within that array are not
     * null (NoNullMembers). Nested arrays are not inspected.
     *
     * @param objects the members to evaluate
     *
     * @return the assertion interface
     */
    default @NonNull IAssertions<T> assertNotEmptyNoNullMembers(final @Nullable Object[] objects)
    {
        return assertNotEmptyNoNullMembers(null, objects);
    }

    /**
     * Asserts that the given array is both non-empty (NotEmpty) and all members contained within that array are not
     * null (NoNullMembers). Nested arrays are not inspected.
     *
     * @param message the message to submit with a failing test
     * @param objects the objects to evaluate
     *
     * @return the assertion interface
     */
    default @NonNull IAssertions<T> assertNotEmptyNoNullMembers(
            final @Nullable String message,
            final @Nullable Object[] objects)
    {
        // Order matters here. The emptiness check rejects a null array with NullPointerException,
        // which assertNoNullMembers alone would let pass, and an empty array fails before the
        // member loop.
        assertNotEmpty(message, objects);
        assertNoNullMembers(message, objects);
        return this;
    }
    /**
     * Asserts that both arrays are either null or non-null and, if non-null, of identical length.
     *
     * @param lefts  the left hand array values to validate
     * @param rights the right hand array values to validate
     *
     * @return the assertion interface
     * @throws IllegalArgumentException if only one array is null or the two arrays are not of identical length
     */
    default @NonNull <C, D> IAssertions<T> assertParity(final @Nullable C[] lefts, final @Nullable D[] rights) throws IllegalArgumentException
    {
        IExceptionBuilder<IllegalArgumentException> builder = IExceptionBuilder.getIllegalArgumentExceptionBuilder();
        // True when exactly one side is null; two nulls pass.
        if ((lefts == null) != (rights == null))
        {
            // This overload uses the text as-is, without formatting.
            notifyError("Array references must have same non-nullity", builder);
        }
        else if (lefts != null && lefts.length != rights.length)
        {
            // rights is non-null here because the nullity check passed. Right is reported as given
            // and left as expected: lefts of length 3 and rights of length 2 give "Given length
            // was 2, but expected length to be 3".
            notifyError(builder, "Given length was %d, but expected length to be %d", rights.length, lefts.length);
        }
        return this;
    }

    /**
     * Asserts that both collections are either null or non-null and, if non-null, of identical size.
     *
     * @param lefts  the left hand collection to validate
     * @param rights the right hand collection to validate
     *
     * @return the assertion interface
     * @throws IllegalArgumentException if only one collection is null or the two are not of identical size
     */
    default @NonNull IAssertions<T> assertParity(
            final @Nullable Collection<?> lefts,
            final @Nullable Collection<?> rights)
            throws IllegalArgumentException
    {
        IExceptionBuilder<IllegalArgumentException> builder = IExceptionBuilder.getIllegalArgumentExceptionBuilder();
        if ((lefts == null) != (rights == null))
        {
            notifyError(builder, "Collections must have same non-nullity");
        }
        else if (lefts != null && lefts.size() != rights.size())
        {
            // Same reporting as for arrays: rights.size() is the given value and lefts.size() the
            // expected one.
            notifyError(builder, "Given length was %d, but expected length to be %d", rights.size(), lefts.size());
        }
        return this;
    }

    /**
     * Asserts that the given value is not negative.
     *
     * @param value the integral value contract term
     *
     * @return the assertion interface
     */
    default @NonNull IAssertions<T> assertNotNegative(final int value)
    {
        // Zero passes; only values below zero fail.
        if (value < 0)
        {
            notifyError(IExceptionBuilder.getIllegalArgumentExceptionBuilder(), "Positive or zero value expected: %d", value);
        }
        return this;
    }

    /**
     * Asserts that the given value is not negative.
     *
     * @param value the integral value contract term
     *
     * @return the assertion interface
     */
    default @NonNull IAssertions<T> assertNotNegative(final long value)
    {
        if (value < 0L)
        {
            notifyError(IExceptionBuilder.getIllegalArgumentExceptionBuilder(), "Positive or zero value expected: %d", value);
        }
        return this;
    }

    /**
     * Terminates an assertion chain; does nothing.
     */
    default void end()
    {
    }
}
