/*
 * Client-side reset session that turns the remote, callback-based commit into a blocking call that
 * either returns or throws ResetFailedException.
 */
package com.prireria.touch.updaterinterface;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

/**
 * Provides client-side access to an {@link IResetSession} remote service.
 */
class ResetClientSession implements IResetClientSession, ILoggable
{
    private final IResetSession mResetSession;
    private final RemoteEvaluator<ResetFailedException> mEvaluator;

    ResetClientSession(final IResetSession resetSession, final RemoteEvaluator<ResetFailedException> evaluator)
    {
        Assert.notNull(resetSession, evaluator);

        mResetSession = resetSession;
        mEvaluator = evaluator;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void commit() throws ResetFailedException
    {
        trace();

        // doStatement hands commit a fresh listener and throws if the remote call fails, if the
        // listener reports a failure, or if no callback has arrived by the time commit returns.
        mEvaluator.doStatement(mResetSession::commit);
    }
}
