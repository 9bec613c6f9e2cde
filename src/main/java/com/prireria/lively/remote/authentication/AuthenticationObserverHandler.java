/*
 * Forwards one authentication-complete event to every registered observer and remembers that it
 * happened. Each observer is told exactly once, whether it registers before or after completion.
 * registerObserver and onAuthenticationComplete both read or write the list and the flag under the
 * list's lock, so a registration cannot slip between setting the flag and walking the list.
 */
package com.prireria.lively.remote.authentication;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthenticationObserverHandler implements AuthenticationComponent.Observer, ILoggable
{
    private final List<AuthenticationComponent.Observer> mObservers = Collections.synchronizedList(
            new ArrayList<AuthenticationComponent.Observer>());
    /**
     * Read and written only under the mObservers lock. It is never reset, not even by clear.
     */
    private boolean mAuthenticationComplete = false;

    public void registerObserver(AuthenticationComponent.Observer observer)
    {
        trace();
        Assert.notNull(observer);
        boolean complete;
        synchronized (mObservers)
        {
            mObservers.add(observer);
            complete = mAuthenticationComplete;
        }

        // The observer is called after leaving the lock. It was added before the flag was set, or
        // it sees the flag already set, never both.
        if (complete)
        {
            observer.onAuthenticationComplete();
        }
    }

    public void clear()
    {
        trace();
        // This drops only the observers. The flag stays set, so anything registered afterwards is
        // still notified at once.
        mObservers.clear();
    }

    @Override
    public void onAuthenticationComplete()
    {
        trace();

        // Only the first completion notifies observers; repeated calls do nothing.
        // A synchronized list needs manual locking while being iterated, or concurrent adds
        // could break the loop.
        synchronized (mObservers)
        {
            if (!mAuthenticationComplete)
            {
                mAuthenticationComplete = true;
                for (AuthenticationComponent.Observer observer : mObservers)
                {
                    observer.onAuthenticationComplete();
                }
            }
        }
    }
}
