package com.prireria.touch.updaterinterface;

import java.io.IOException;

/**
 * Client-side callback interface used with a remote session that resets a platform component.
 */
public interface IResetClientSession
{
    /**
     * Commits the reset through the remote session.
     *
     * @throws ResetFailedException if the remote reset reports a failure
     */
    void commit() throws ResetFailedException, IOException;
}
