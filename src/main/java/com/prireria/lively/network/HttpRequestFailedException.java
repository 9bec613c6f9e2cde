package com.prireria.lively.network;

/**
 * An exception thrown when an http request fails
 */
public class HttpRequestFailedException extends RuntimeException {

    /**
     * The serialized identity.
     */
    private static final long serialVersionUID = 4868110905790171195L;

    /**
     * Throws when an http request fails with the body and status
     *
     * @param status
     *     The status code
     * @param body
     *     The message from the server
     */
    public HttpRequestFailedException(int status, String body) {
        // This form leaves the exception message null, so getMessage() returns null. NetworkUtil
        // also passes a null body.
        this(status, body, null);
    }

    /**
     * Throws when an http request fails with the body and status
     *
     * @param status
     *     The status code
     * @param body
     *     The message from the server
     * @param message
     *     An optional message
     */
    public HttpRequestFailedException(int status, String body, String message) {
        // The message only feeds getMessage(). The status and body are kept separately and are
        // read through the getters.
        super(message);
        mStatus = status;
        mBody = body;
    }

    /**
     * Gets the status
     *
     * @return The status code resulting from the request
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * Gets the body
     *
     * @return The message from the server
     */
    public String getBody() {
        return mBody;
    }

    /**
     * The status code
     */
    private final int mStatus;

    /**
     * The body of the response
     */
    private final String mBody;
}
