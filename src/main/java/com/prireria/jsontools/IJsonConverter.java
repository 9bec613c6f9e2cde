package com.prireria.jsontools;

import java.lang.reflect.Type;

/**
 * Provides a simple API for serializing/deserializing objects to/from Json text.
 */
public interface IJsonConverter
{
   /**
    * Deserializes an object from Json text.
    * @param json
    *    The Json text.
    * @param type
    *    Supports Class, ParameterizedType, or GenericArrayType.
    * @param <T>
    *    The resulting type.
    * @return
    *    The deserialized object.
    * @throws JsonConverterException
    */
   <T> T fromJson(String json, Type type) throws JsonConverterException;

   /**
    * Deserializes an object from Json text.
    * @param json
    *    The Json text.
    * @param clazz
    *    The class of the resulting type.
    * @param <C>
    *    The resulting type.
    * @return
    *    The deserialized object.
    * @throws JsonConverterException
    */
   <C> C fromJson(String json, Class<C> clazz) throws JsonConverterException;

   /**
    * Deserializes an object from Json text.
    * @param json
    *    The Json text.
    * @param type
    *    Supports Class, ParameterizedType, or GenericArrayType.
    * @param <T>
    *    The resulting type.
    * @return
    *    The deserialized object.
    * @throws JsonConverterException
    */
   <T> T fromJson(byte[] json, Type type) throws JsonConverterException;

   /**
    * Deserializes an object from Json text.
    * @param json
    *    The Json text.
    * @param clazz
    *    The class of the resulting type.
    * @param <C>
    *    The resulting type.
    * @return
    *    The deserialized object.
    * @throws JsonConverterException
    */
   <C> C fromJson(byte[] json, Class<C> clazz) throws JsonConverterException;

   /**
    * Serializes an object to Json text.
    * @param object
    *    The object to convert to Json text.
    * @return
    *    The Json text.
    * @throws JsonConverterException
    */
   <O> String toJson(O object) throws JsonConverterException;

   /**
    * Serializes an object to Json text.
    * @param object
    *    The object to convert to Json text.
    * @param type
    *    Supports Class, ParameterizedType, or GenericArrayType.
    * @param <O>
    *    The type of the input object.
    * @return
    *    The Json text.
    * @throws JsonConverterException
    */
   <O> String toJson(O object, Type type) throws JsonConverterException;

   /**
    * Serializes an object to Json text.
    * @param object
    *    The object to convert to Json text.
    * @param clazz
    *    The class of the input object.
    * @param <O>
    *    The type of the input object.
    * @param <C>
    *    The class of the input object.
    * @return
    *    The Json text.
    * @throws JsonConverterException
    */
   <O,C> String toJson(O object, Class<C> clazz) throws JsonConverterException;

   /**
    * Builds converters. Register adapters before calling create(), since each converter builds its
    * settings when created. The Class overloads cannot describe generic types such as List<Foo>,
    * because the type argument is erased. Use the Type overloads with a ParameterizedType for
    * those. A JsonConverterException is the only checked failure callers see.
    */
   interface IJsonConverterBuilder
   {
      /**
       * Registers a type adapter with the converter performed by the JsonConverter class.
       * @param clazz
       *    The type this converter adapts..
       * @param typeAdapter
       *    The type adapter.
       * @return The converter builder.
       */
      IJsonConverterBuilder registerTypeAdapter(Class<?> clazz, Object typeAdapter);

      /**
       * @return
       *   A new instance of the Json converter.
       */
      IJsonConverter create();
   }
}
