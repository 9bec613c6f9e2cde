package com.prireria.assertions;

/**
 * {@link IExceptionBuilder} for {@link NullPointerException}. Since {@link NullPointerException} has no cause
 * constructor, only the cause's message is appended to the given message.
 */
class NullPointerExceptionBuilder implements IExceptionBuilder<NullPointerException>
{
    NullPointerExceptionBuilder()
    {
    }


    @Override
    public NullPointerException build(final String message, final Throwable cause)
    {
        final String extractedCauseMessage = cause != null ? cause.getMessage() : null;
        final String messageSuffix = extractedCauseMessage != null ? (" - " + extractedCauseMessage) : "";
        // A null message drops the cause entirely and yields a message-less exception. Otherwise
        // message "x" with cause message "y" gives "x - y". The cause object is never attached.
        return message == null ? new NullPointerException() : new NullPointerException(message + messageSuffix);
    }

    @Override
    public Class<NullPointerException> getExceptionType()
    {
        return NullPointerException.class;
    }
}
