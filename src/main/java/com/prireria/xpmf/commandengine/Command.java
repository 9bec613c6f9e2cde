package com.prireria.xpmf.commandengine;

import java.util.Date;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Fields are final and set once, but the Date is stored and returned as the same instance.
 * Mutating the result of getExpiration changes equals and hashCode.
 */
public final class Command {

    @Nonnull
    final String mId;
    @Nonnull public String getId() { return mId; }

    @Nonnull
    final String mType;
    @Nonnull public String getType() { return mType; }

    @Nonnull
    final String mBody;
    @Nonnull public String getBody() { return mBody; }

    @Nonnull
    final String mTransport;
    @Nonnull public String getTransport() { return mTransport; }

    @Nonnull
    final Date mExpiration;
    @Nonnull public Date getExpiration() { return mExpiration; }

    final long mTimeout;
    public long getTimeout() { return mTimeout; }

    /**
     * Creates a new command specification.
     *
     * @param id a unique command identifier
     * @param type the command type
     * @param body the command body
     * @param transport the transport used to report completion status
     * @param expiration the time before which the command must start processing
     * @param timeout the time after which the processing command must complete or be cancelled
     */
    public Command(@Nonnull String id,
                   @Nonnull String type,
                   @Nonnull String body,
                   @Nonnull String transport,
                   @Nonnull Date expiration,
                   long timeout) {
        // @Nonnull is not enforced here. A null string or date fails later with a
        // NullPointerException in equals or hashCode.
        this.mId = id;
        this.mType = type;
        this.mBody = body;
        this.mTransport = transport;
        this.mExpiration = expiration;
        this.mTimeout = timeout;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // instanceof also rejects null. The class is final, so no subclass can break symmetry.
        if (!(obj instanceof Command)) {
            return false;
        }

        Command other = (Command)obj;

        return mId.equals(other.mId) &&
                mType.equals(other.mType) &&
                mBody.equals(other.mBody) &&
                mTransport.equals(other.mTransport) &&
                mExpiration.equals(other.mExpiration) &&
                mTimeout == other.mTimeout;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mId.hashCode();
        result = 31 * result + mType.hashCode();
        result = 31 * result + mBody.hashCode();
        result = 31 * result + mTransport.hashCode();
        result = 31 * result + mExpiration.hashCode();
        // Folds the 64-bit timeout into 32 bits by XORing its halves, as Long.hashCode does. For
        // example, 5000 stays 5000, while 4294967297 (2^32 + 1) gives 0.
        result = 31 * result + (int)(mTimeout ^ (mTimeout >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Command{" +
                "mId=" + mId +
                ",mType=" + mType +
                ",mBody=" + mBody +
                ",mTransport=" + mTransport +
                ",mExpiration=" + mExpiration +
                ",mTimeout=" + mTimeout +
                "}";
    }
}
