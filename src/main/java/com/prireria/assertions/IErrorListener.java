package com.prireria.assertions;

import java.util.Locale;

public interface IErrorListener
{
    /**
     * Records the given throwable before it is thrown.
     *
     * @param error the throwable that was built
     */
    void recordThrowable(final Throwable error);

    /**
     * Create the throwable and notify any listeners that the given throwable has been created.
     *
     * @param builder packed builder for the exception
     * @param <E> exception type
     * @return thrown exception
     * @throws E exception
     */
    default <E extends Throwable> E notifyError(final IExceptionBuilder<? extends E> builder) throws E
    {
        return notifyError(null, builder);
    }

    /**
     * Create the throwable and notify any listeners that the given throwable has been created.
     *
     * @param builder packed builder for the exception
     * @param message format string of the message
     * @param messageArguments arguments of the message
     * @param <E> exception type
     * @return thrown exception
     * @throws E exception
     */
    default <E extends Throwable> E notifyError(
            final IExceptionBuilder<? extends E> builder,
            final String message,
            final Object... messageArguments) throws E
    {
        // The message must not be null in this overload, since String.format rejects a null
        // format. Formatting uses the default locale, e.g. ("Value %d", 5) gives "Value 5".
        return notifyError(String.format(Locale.getDefault(), message, messageArguments), builder);
    }

    /**
     * Create the throwable and notify any listeners that the given throwable has been created.
     *
     * @param message the (optional) message under construction
     * @param builder the associated builder for the given type
     * @param <E> the associated exception type
     * @return exception built and thrown
     * @throws E the exception built and thrown
     */
    default <E extends Throwable> E notifyError(final String message, final IExceptionBuilder<? extends E> builder) throws E
    {
        // Recording happens before the throw, so the failure is logged even if a caller catches
        // it. The return type E never completes; it only allows callers to write throw
        // notifyError(...).
        final E throwable = builder.build(message);
        recordThrowable(throwable);
        throw throwable;
    }
}
