/*
 * Holds a username and password pair used as MQTT broker credentials.
 */
package com.prireria.xpmf.mqtt;

import javax.annotation.Nonnull;

/**
 * A username and password user credentials.
 */
public final class Login {
	/** Username credentials */
	final String mUsername;
	/** Password credentials */
	final String mPassword;

	public Login(@Nonnull String username, @Nonnull String password) {
		mUsername = username;
		mPassword = password;
	}

	@Nonnull
	public String getUsername() {
		return mUsername;
	}

	@Nonnull
	public String getPassword() {
		return mPassword;
	}

	@Override
	public String toString() {
		// The password is replaced by asterisks, so printing or logging a Login shows only the
		// username.
		return "Login{" +
				"mUsername=" + mUsername +
				",mPassword=***" +
				"}";
	}
}
