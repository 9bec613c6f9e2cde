package com.prireria.lively.remote.database.configuration.models.system;

import static com.prireria.lively.utilities.Verifier.verify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier.IVerifiable;
import com.prireria.lively.utilities.Verifier.Validity;
import com.prireria.logging.ILoggable;

import java.util.Map;

/**
 * Authentication settings.
 */
public class AuthSettings implements ILoggable, IVerifiable {

    /**
     * Nothing in this class reads SETTINGS_ID. The JSON key constants below set which keys Gson
     * reads, so changing a constant's value changes the expected JSON.
     */
    public static final String SETTINGS_ID = "Auth";

    private static final String ENDPOINT = "Endpoint";
    private static final String SCOPES = "Scopes";
    private static final String ISSUER = "Issuer";

    @SerializedName(ENDPOINT)
    @Expose
    private final String mEndpoint;

    @SerializedName(ISSUER)
    @Expose
    private final String mIssuer;

    @SerializedName(SCOPES)
    @Expose
    private final Map<String, Scope> mScopes;

    /**
     * Instantiate a new instance of this class.
     *
     * @param endpoint The endpoint.
     * @param issuer The issuer used for authentication.
     * @param scopes The scopes to grant access to.
     */
    public AuthSettings(String endpoint, String issuer, Map<String, Scope> scopes) {
        // The null check only runs for direct construction. Gson fills the final fields without
        // calling this constructor, so parsed instances can still hold null.
        Assert.notNull(endpoint, issuer, scopes);

        mEndpoint = endpoint;
        mIssuer = issuer;
        mScopes = scopes;
    }

    @Override
    public Validity isValid() {
        trace();

        // No field checks are passed here, unlike the other settings classes.
        return verify();
    }

    /**
     * Scope data parsed from the scope json.
     */
    public static class Scope implements ILoggable, IVerifiable {

        /**
         * These constants are the JSON key names for each scope entry in the Scopes map.
         */
        private static final String SCOPE = "Scope";
        private static final String SUBJECT = "Subject";

        @SerializedName(SCOPE)
        @Expose
        private final String mScope;

        @SerializedName(SUBJECT)
        @Expose
        private final String mSubject;

        /**
         * Instantiate a new instance of this class.
         *
         * @param scope The scope to grant access to.
         * @param subject The subject to which access is granted.
         */
        public Scope(String scope, String subject) {
            // Like the outer class, this check covers only direct construction, not instances
            // built by Gson.
            Assert.notNull(scope, subject);

            mScope = scope;
            mSubject = subject;
        }

        @Override
        public Validity isValid() {
            return verify();
        }
    }
}
