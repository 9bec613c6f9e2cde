package com.prireria.touch.updaterinterface;

import com.google.gson.TypeAdapter;
import com.prireria.jsontools.JsonConverter;

import java.lang.reflect.ParameterizedType;

/**
 * A JsonConverter builder for the manifest files, with the given type adapters registered, each
 * for the type it adapts (the argument of its TypeAdapter superclass).
 */
class ManifestJsonConverter extends JsonConverter
{
    ManifestJsonConverter(final TypeAdapter<?>... typeAdapters)
    {
        for (TypeAdapter<?> typeAdapter : typeAdapters)
        {
            ParameterizedType adapterType = (ParameterizedType) typeAdapter.getClass().getGenericSuperclass();
            registerTypeAdapter((Class<?>) adapterType.getActualTypeArguments()[0], typeAdapter);
        }
    }
}
