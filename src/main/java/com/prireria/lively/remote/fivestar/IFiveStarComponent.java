package com.prireria.lively.remote.fivestar;

import com.prireria.component.IComponent;
import com.prireria.lively.fivestar.CallSource;
import com.prireria.lively.location.LocationEventSource;

/**
 * The component for handling 5★ and emergency calls.
 */
public interface IFiveStarComponent extends IComponent {

    /**
     * Calls 5★.
     * 
     * @param locationEventSource an optional value indicating which source initiated the call so
     * that appropriate location logic can be performed.
     * @param callSource the source of the call action.
     */
    void callFiveStar(final LocationEventSource locationEventSource, final CallSource callSource);

    /**
     * Calls 5★.
     *
     * @param locationEventSource an optional value indicating which source initiated the call so
     * that appropriate location logic can be performed.
     * @param callSource the source of the call action.
     * @param completionCallback Optional Callback to call upon completion
     */
    void callFiveStar(final LocationEventSource locationEventSource,
                      final CallSource callSource,
                      final Runnable completionCallback);

    /**
     * Ends any active 5★ call.
     *
     * @param isEmbeddedMode false if THINKMODE
     */
    void endFiveStarCall(final boolean isEmbeddedMode);

    /**
     * Should be called when other software serves a 5★ call
     */
    void onExternalCall();

    /**
     * Should be called when other software places a 5★ call
     *
     * @param completionCallback Optional Callback to call upon completion
     */
    void onExternalCall(final Runnable completionCallback);

    /**
     * Shows the 5★ call in progress activity to the user.
     */
    void showFiveStarCall();

    /**
     * Gets a value indicating whether a 5★ call is in progress.
     *
     * @return <em>true</em> if the 5★ call is in progress, <em>false</em> otherwise.
     */
    boolean isCallInProgress();
}
