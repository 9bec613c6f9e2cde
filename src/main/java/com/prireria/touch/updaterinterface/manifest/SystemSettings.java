/*
 * Holds a settings record that Gson maps to and from JSON, with each field bound to a fixed JSON
 * key by SerializedName and marked with Expose. The constructor passes every reference argument to
 * Assert.notNull before assigning anything; the int etag is not checked. By default, Gson builds
 * instances of a class with no no-arg constructor without calling any constructor, so objects read
 * from JSON skip that check. The getters return the stored references as they are.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;

public class SystemSettings
{
    /**
     * Declared as int, so the JSON Etag value must be numeric for Gson to read it.
     */
    @SerializedName("Etag")
    @Expose
    private int mEtag;

    @SerializedName("Mdn")
    @Expose
    private String mMdn;

    @SerializedName("Min")
    @Expose
    private String mMin;

    @SerializedName("Sms")
    @Expose
    private Sms mSms;

    @SerializedName("Mqtt")
    @Expose
    private Mqtt mMqtt;

    @SerializedName("Auth")
    @Expose
    private Auth mAuth;

    @SerializedName("Locale")
    @Expose
    private String mLocale;

    @SerializedName("PublicKeyEndpoint")
    @Expose
    private String mPublicKeyEndpoint;

    @SerializedName("KeyExchangeEndpoint")
    @Expose
    private String mKeyExchangeEndpoint;

    public SystemSettings(int etag,
                          String mdn,
                          String min,
                          Sms sms,
                          Mqtt mqtt,
                          Auth auth,
                          String locale,
                          String publicKeyEndpoint,
                          String keyExchangeEndpoint)
    {
        // Assert that all mandatory parameters are non-null
        Assert.notNull(mdn, min, sms, mqtt, auth, locale, publicKeyEndpoint, keyExchangeEndpoint);

        // Assignment starts only after the null check on the line above.
        mEtag = etag;
        mMdn = mdn;
        mMin = min;
        mSms = sms;
        mMqtt = mqtt;
        mAuth = auth;
        mLocale = locale;
        mPublicKeyEndpoint = publicKeyEndpoint;
        mKeyExchangeEndpoint = keyExchangeEndpoint;
    }

    public int getEtag()
    {
        return mEtag;
    }

    public String getMdn()
    {
        return mMdn;
    }

    public String getMin()
    {
        return mMin;
    }

    public Sms getSms()
    {
        return mSms;
    }

    public Mqtt getMqtt()
    {
        return mMqtt;
    }

    public Auth getAuth()
    {
        return mAuth;
    }

    public String getLocale()
    {
        return mLocale;
    }

    public String getPublicKeyEndpoint()
    {
        return mPublicKeyEndpoint;
    }

    public String getKeyExchangeEndpoint()
    {
        return mKeyExchangeEndpoint;
    }
}
