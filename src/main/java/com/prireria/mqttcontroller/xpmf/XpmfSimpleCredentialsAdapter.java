package com.prireria.mqttcontroller.xpmf;

import com.prireria.logging.ILoggable;
import com.prireria.xpmf.mqtt.ISimpleCredentials;
import com.prireria.xpmf.mqtt.Login;

/**
 * isHiddenWidgetVisible is ignored, so every call yields the same login.
 */
public class XpmfSimpleCredentialsAdapter extends ISimpleCredentials implements ILoggable {

	@Override
	public Login getLogin(boolean isHiddenWidgetVisible) {
		this.trace();

		// No credentials are supplied; an empty login is returned.
		return new Login("", "");
	}
}
