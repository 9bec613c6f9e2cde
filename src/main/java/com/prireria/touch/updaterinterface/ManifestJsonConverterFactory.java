package com.prireria.touch.updaterinterface;

import com.prireria.jsontools.IJsonConverter;
import com.prireria.logging.Log;
import com.prireria.touch.updaterinterface.json.CommaSeparatedListTypeAdapter;
import com.prireria.touch.updaterinterface.json.VersionTypeAdapter;

/**
 * Factory to create a configured instance of a gson builder for interpreting the manifest file
 */
public final class ManifestJsonConverterFactory
{
    /**
     * Only the static create() is meant to be used.
     */
    private ManifestJsonConverterFactory()
    {
    }

    /**
     * @return IJsonConverter, configured with manifest specific type adapters.
     */
    public static IJsonConverter create()
    {
        // Each call builds a new converter configured with the version and comma-separated-list
        // adapters.
        Log.trace(ManifestJsonConverterFactory.class);

        // List out all the relevant type adapters used in manifest implementations.
        IJsonConverter converter = new ManifestJsonConverter(new VersionTypeAdapter(), new CommaSeparatedListTypeAdapter()).create();

        return converter;
    }
}
