/*
 * Builds exceptions of one type from an optional message and an optional cause, so callers such as
 * the assertion defaults can raise them without calling constructors directly.
 * AbstractBuilder.create wraps three constructor references in an anonymous builder that picks one
 * according to which arguments are non-null. The static getters supply builders for IOException,
 * IllegalArgumentException and NullPointerException, and each call returns a new builder.
 */
package com.prireria.assertions;

import java.io.IOException;

public interface IExceptionBuilder<T extends Throwable>
{
    abstract class AbstractBuilder<T extends Throwable> implements IExceptionBuilder<T>
    {
        public interface MessageAndCause<T>
        {
            T create(String message, Throwable throwable);
        }

        public interface Cause<T>
        {
            T create(Throwable throwable);
        }

        public interface Message<T>
        {
            T create(String message);
        }

        public static <T extends Throwable> AbstractBuilder<T> create(
                final Class<T> type,
                final MessageAndCause<? extends T> messageAndCauseCtor,
                final Cause<? extends T> causeCtor,
                final Message<? extends T> messageCtor)
        {
            // The fallback message is formatted once per builder from the class name. For example,
            // an IllegalArgumentException builder given neither message nor cause yields "Unknown
            // java.lang.IllegalArgumentException Error", so the result never has a null message in
            // that case.
            final String unknownMessage = String.format("Unknown %s Error", type.getName());
            return new AbstractBuilder<T>()
            {
                @Override
                public T build(final String message, final Throwable cause)
                {
                    T result = null;
                    // The four branches cover every combination of null and non-null message and
                    // cause. With only a cause, the cause-only constructor is used, so the message
                    // comes from that constructor.
                    if (message != null && cause != null)
                    {
                        result = messageAndCauseCtor.create(message, cause);
                    }
                    else if (message == null && cause != null)
                    {
                        result = causeCtor.create(cause);
                    }
                    else if (message != null)
                    {
                        result = messageCtor.create(message);
                    }
                    else // (message == null && cause == null)
                    {
                        result = messageCtor.create(unknownMessage);
                    }
                    return result;
                }

                @Override
                public Class<T> getExceptionType()
                {
                    return type;
                }
            };
        }

        /**
         * The private constructor limits subclasses to code inside this file, such as the
         * anonymous builder returned by create.
         */
        private AbstractBuilder()
        {
        }
    }

    Class<T> getExceptionType();

    T build(final String message, final Throwable cause);

    /**
     * Both single-argument overloads pass null for the other argument, so the two-argument build
     * alone decides which constructor applies.
     */
    default T build(final String message)
    {
        return build(message, null);
    }

    default T build(final Throwable cause)
    {
        return build(null, cause);
    }

    static IExceptionBuilder<IOException> getIOExceptionBuilder()
    {
        return AbstractBuilder.create(
                IOException.class,
                (message, cause) -> new IOException(message, cause),
                cause -> new IOException(cause),
                message -> new IOException(message));
    }

    static IExceptionBuilder<IllegalArgumentException> getIllegalArgumentExceptionBuilder()
    {
        return AbstractBuilder.create(
            IllegalArgumentException.class,
            (message, cause) -> new IllegalArgumentException(message, cause),
            cause -> new IllegalArgumentException(cause),
            message -> new IllegalArgumentException(message));
    }

    /**
     * NullPointerException uses a dedicated builder rather than create because it has no
     * constructor that takes a cause.
     */
    static IExceptionBuilder<NullPointerException> getNullPointerExceptionBuilder()
    {
        return new NullPointerExceptionBuilder();
    }
}
