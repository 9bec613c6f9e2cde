package com.prireria.lively.remote.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.prireria.logging.ILoggable;

/**
 * Hands each new push token on as the device's channel id, then registers it with the backend.
 */
public class PushMessagingService extends FirebaseMessagingService implements ILoggable {

    @Override
    public void onNewToken(@NonNull final String token) {
        trace();

        PushRegistrationService.setChannelId(this, token);
        PushRegistrationService.startPushRegistration(this);
    }
}
