package com.prireria.touch.updaterinterface;

import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;
import com.prireria.assertions.IAssertionLoggable;
import com.prireria.assertions.IExceptionBuilder;

/**
 * <p>This class is an attempt at implementing a method of communicating exceptions for a generic
 * callback-based interface using AIDL. A primitive callback-based interface class will forward all
 * declared functions in the interface as well as forward exceptions back to the client using this
 * class's associated assertion lifecycle constructs.</p>
 *
 * @param <E> The type of exception to throw or {@link RuntimeException} if no user-assert lifecycle is needed.
 */
public class ResultListener<E extends Throwable> extends ITransportedResultListener.Stub implements IAssertionLoggable
{
    private final IExceptionBuilder<E> mExceptionBuilder;

    // Tracks whether any callback (success or failure) has been made
    private boolean mCallbackComplete;
    /**
     * Set only by failed(). It is thrown later by finish() on the caller's thread, not on the
     * binder thread.
     */
    private E mExceptionToThrow;

    public ResultListener(final IExceptionBuilder<E> exceptionBuilder)
    {
        trace().assertNotNull(exceptionBuilder);

        mExceptionBuilder = exceptionBuilder;
        mCallbackComplete = false;
        mExceptionToThrow = null;
    }

    @Override public void success() throws RemoteException
    {
        trace();

        mCallbackComplete = true;
    }

    @Override
    public void failed(
        final String[] failedClassName,
        final String[] failedMessage,
        final String[] failedStackTrace) throws RemoteException
    {
        // All three arrays must be non-empty, contain no nulls, and have equal length. Index i of
        // each describes the same throwable.
        trace().assertNotEmptyNoNullMembers(failedClassName)
            .assertNotEmptyNoNullMembers(failedMessage)
            .assertNotEmptyNoNullMembers(failedStackTrace)
            .assertParity(failedClassName, failedMessage)
            .assertParity(failedMessage, failedStackTrace);

        // If success() arrives after this, the recorded failure is kept and finish() still throws
        // it.
        mCallbackComplete = true;

        StringBuilder exceptionString = new StringBuilder();
        // Two entries produce "A :: m1\nst1\n\nB :: m2\nst2\n\n".
        for (int i = 0; i < failedClassName.length; i++)
        {
            exceptionString.append(failedClassName[i]).append(" :: ").append(failedMessage[i]).append("\n")
                .append(failedStackTrace[i]).append("\n\n");
        }

        // The remote throwables do not exist in this process, so there is no cause; the details go
        // into the message text only.
        mExceptionToThrow = mExceptionBuilder.build(exceptionString.toString(), null);
    }

    public void finish() throws E
    {
        // No callback at all is itself a failure, reported instead of any recorded exception.
        if (!mCallbackComplete)
        {
            throw mExceptionBuilder.build("Callback never made");
        }

        // This will throw the exception if it was constructed
        if (mExceptionToThrow != null)
        {
            throw mExceptionToThrow;
        }
    }
}
