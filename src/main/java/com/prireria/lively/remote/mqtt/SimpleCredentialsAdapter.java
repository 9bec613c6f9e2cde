package com.prireria.lively.remote.mqtt;

import com.prireria.lively.remote.authentication.CredentialsFactory;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.mqtt.ISimpleCredentials;
import com.prireria.xpmf.mqtt.Login;

/**
 * Adapts the {@link CredentialsFactory#getLogin(boolean)} call into the MQTT simple credentials
 * interface.
 */
public class SimpleCredentialsAdapter
        extends ISimpleCredentials
        implements ILoggable {

    SimpleCredentialsAdapter() {
        trace();
    }

    @Override
    public Login getLogin(boolean badLogin) {
        trace();
        debug("Getting login (cached = " + !badLogin + ")");

        // Fully qualified because the MQTT Login type is imported under the same simple name. After
        // a refused login the cached token is not used again.
        com.prireria.lively.remote.authentication.Login login = CredentialsFactory.getLogin(!badLogin);
        debug("Login Username: " + login.getUsername());
        // Only the username is logged; the password is copied into the MQTT Login and not logged.
        return new Login(login.getUsername(), login.getPassword());
    }
}
