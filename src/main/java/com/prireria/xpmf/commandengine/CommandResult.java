package com.prireria.xpmf.commandengine;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Immutable status plus an optional context, such as an error code for FAILED.
 */
public final class CommandResult {
    @Nonnull
    final CommandResultStatus mStatus;
    @Nonnull public CommandResultStatus getStatus() { return mStatus; }
    @CheckForNull
    final String mContext;
    @CheckForNull public String getContext() { return mContext; }

    /**
     * Creates a new command result object.  The result status describes the state of
     * a command result.  The context is additional data intended to complement the result status.
     *
     * @param status the status of the command result
     * @param context an optional parameter describing the context of a command result, such as a
     * {@code FAILED} status that includes a context of an error code.
     */
    public CommandResult(@Nonnull CommandResultStatus status, @CheckForNull String context) {
        this.mStatus = status;
        this.mContext = context;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // instanceof also rejects null.
        if (!(obj instanceof CommandResult)) {
            return false;
        }

        CommandResult other = (CommandResult)obj;

        // Null-safe match: two null contexts are equal, but a null and a non-null context are not.
        return mStatus == other.mStatus &&
                (mContext == null && other.mContext == null ||
                mContext != null && mContext.equals(other.mContext));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mStatus.hashCode();
        // A null context hashes as 0, so results that are equal by equals also share a hash.
        result = 31 * result + (mContext == null ? 0 : mContext.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CommandResult{" +
                "mStatus=" + mStatus +
                ",mContext=" + mContext +
                "}";
    }
}
