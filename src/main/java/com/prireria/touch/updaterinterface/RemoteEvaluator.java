package com.prireria.touch.updaterinterface;

import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;
import com.prireria.assertions.IAssertionLoggable;
import com.prireria.assertions.IExceptionBuilder;

/**
 * <p>This class is used to communicate a Java exception over an AIDL/Binder/Bindee interface. The
 * exceptions are encoded in a parcelable list format, then deconstructed on the client-side.</p>
 * <p>Requests must be made using the AIDL interface as defined in {@link ITransportedResultListener}.
 * Any callbacks made through the provided interface argument are expected to be completed within the
 * code block provided.</p>
 *
 * @param <E> type of exception that will be built upon failure.
 */
public class RemoteEvaluator<E extends Throwable> implements IAssertionLoggable
{
    /**
     * Builds the E thrown both for transport failures and for failures reported through the
     * listener.
     */
    private final IExceptionBuilder<E> mExceptionBuilder;

    public RemoteEvaluator(final IExceptionBuilder<E> exceptionBuilder)
    {
        // A null builder is rejected here rather than at the first failure.
        trace().assertNotNull(exceptionBuilder);

        mExceptionBuilder = exceptionBuilder;
    }

    /**
     * Static factory so call sites read as throwing(builder).doStatement(...).
     */
    public static <T extends Throwable> RemoteEvaluator<T> throwing(final IExceptionBuilder<T> exceptionBuilder)
    {
        return new RemoteEvaluator<>(exceptionBuilder);
    }

    /**
     * Convenience class for {@link IRemoteExpression} that automatically returns a null result.
     */
    public interface IRemoteStatement
    {
        void executeWith(final ITransportedResultListener resultListener) throws RemoteException;
    }

    /**
     * <strong>Warning:</strong> This function behaves differently from the others. This is because
     * this interface class is only used for interfaces that come from a remote connection (i.e.
     * the lifetime of the interface itself is spanning two processes and is run in an unknown
     * thread context).<br><br>
     * <p>
     * Wraps a synchronous block of code that uses an entirely asynchronous API and optionally throws
     * a {@link RemoteException} in order to notify the client/server on the other side of the {@link
     * ITransportedResultListener} of the lifetime status of the interface callback.
     */
    public void doStatement(final IRemoteStatement expression) throws E
    {
        trace().assertNotNull(expression);

        // Create a lambda that wraps the statement
        doExpression(resultListener -> {
            // A statement is adapted to an expression returning null, so both paths share the same
            // listener checks.
            expression.executeWith(resultListener);
            return null;
        });
    }

    /**
     * Provides an interface which can asynchronously interact and generate a result of
     * type {@link T}.
     *
     * @param <T> type of the result
     */
    public interface IRemoteExpression<T>
    {
        T executeWith(final ITransportedResultListener resultListener) throws RemoteException;
    }

    /**
     * <strong>Warning:</strong> This function behaves differently from the others. This is because
     * this interface class is only used for interfaces that come from a remote connection (i.e.
     * the lifetime of the interface itself is spanning two processes and is run in an unknown
     * thread context).<br><br>
     * <p>
     * Wraps a block of code that interfaces with a callback-based API, by associating a callback-based
     * class {@link ResultListener} to represent the callback. This class acts as a parcelable object
     * for notifying this class/thread that the callback is made by the client/server on the other end.
     *
     * @param remoteExpressionDeclaration operation performing the remote calls to the library
     * @return the value executed within the parameter
     * @throws E type of exception specific to this evaluator
     */
    public <T> T doExpression(final IRemoteExpression<T> remoteExpressionDeclaration) throws E
    {
        trace().assertNotNull(remoteExpressionDeclaration);

        // A fresh listener per call, so a callback from one call cannot satisfy another.
        ResultListener<E> listener = new ResultListener<E>(mExceptionBuilder);
        T result;
        try
        {
            // The callback must arrive before executeWith returns. finish() checks for it
            // immediately afterward.
            result = remoteExpressionDeclaration.executeWith(listener);
        }
        catch (RemoteException ex)
        {
            // A RemoteException from the call becomes E. The listener is not consulted in that
            // case.
            String message = getMessageFromThrowable(ex);
            throw mExceptionBuilder.build(message, ex);
        }

        // This will throw the exception if it was constructed, or if the callback was never made
        listener.finish();

        // Reached only if a callback arrived and it was not a failure.
        return result;
    }
}
