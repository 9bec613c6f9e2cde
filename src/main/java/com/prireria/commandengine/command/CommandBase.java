/*
 * Command whose fields are all final and checked once at construction, then served only through
 * the ICommand getters; the expiration and extras getters return fresh copies on each call.
 */
package com.prireria.commandengine.command;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

abstract class CommandBase implements ICommand, ILoggable {
	private final String mId;
	private final String mType;
	private final String mBody;
	private final String mTransport;
	private final Date mExpiration;
	private final Map<String, String> mExtras;
	private final long mTimeout;

	CommandBase(
		String id,
		String type,
		String body,
		String transport,
		Date expiration,
		long timeout,
		Map<String, String> extras) {

		// The id is the only argument left out of this null check, so getId may return null.
		Assert.notNull(type, body, transport, expiration, extras);
		// Zero is accepted; only a negative timeout is rejected, passed through error() before
		// being thrown.
		if (timeout < 0) {
			throw error(new IllegalArgumentException("Timeout cannot be less than zero!"));
		}

		mId = id;
		mType = type;
		mBody = body;
		mTransport = transport;
		mExpiration = expiration;
		mExtras = extras;
		mTimeout = timeout;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public String getType() {
		return mType;
	}

	@Override
	public String getBody() {
		return mBody;
	}

	@Override
	public String getTransport() {
		return mTransport;
	}

	@Override
	public Date getExpiration() {
		return new Date(mExpiration.getTime());
	}

	@Override
	public long getTimeout() {
		return mTimeout;
	}

	@Override
	public Map<String, String> getExtras() {
		return new HashMap<>(mExtras);
	}

	@Override
	public String getExtra(String key) {
		Assert.notNull(key);
		// Reads the stored map directly; an absent key yields null.
		return mExtras.get(key);
	}
}
