package com.prireria.jsontools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.lang.reflect.Type;

/**
 * A simple API Json serializing and deserializing objects to/from Json text.
 */
public class JsonConverter implements IJsonConverter.IJsonConverterBuilder, ILoggable
{
   /**
    * Shared by every converter this builder creates. Each converter builds its Gson from this
    * builder at construction, so adapters registered afterwards are not guaranteed to reach
    * converters created earlier.
    */
   protected final GsonBuilder mGsonBuilder;

   /**
    * Lets a subclass supply its own builder. None of the defaults from the no-argument constructor
    * are applied here.
    */
   @SuppressWarnings("UnusedDeclaration")
   protected JsonConverter(GsonBuilder gsonBuilder)
   {
      mGsonBuilder = gsonBuilder;
   }

   /**
    * A simple REST converter that includes only the fields annotated with
    * the Expose annotation.  Dates must be in 'yyyy-MM-dd'T'HH:mm:ss.SSSZ' format.
    */
   public JsonConverter()
   {
      // serializeNulls writes null fields as JSON null instead of omitting them. Fields lacking
      // @Expose are skipped both ways. The Z pattern writes the zone as an offset such as -0800,
      // with no colon and no literal 'Z'.
      mGsonBuilder = new GsonBuilder()
         .serializeNulls()
         .excludeFieldsWithoutExposeAnnotation()
         .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
   }

   /**
    * Registers a type adapter with the converter performed by the JsonConverter class.
    * @param clazz
    *    The type this converter adapts..
    * @param typeAdapter
    *    The type adapter.
    */
   @Override
   public IJsonConverter.IJsonConverterBuilder registerTypeAdapter(Class<?> clazz, Object typeAdapter)
   {
      trace();
      mGsonBuilder.registerTypeAdapter(clazz, typeAdapter);

      // Returns this so registrations can be chained before create().
      return this;
   }

   /**
    * @return
    *   A new instance of the Json converter.
    */
   @Override
   public IJsonConverter create()
   {
      trace();
      return new Converter();
   }

   /**
    * An inner class rather than a static one, because it reads the enclosing builder when it is
    * constructed.
    */
   private class Converter implements IJsonConverter
   {
      private Gson mGson;

      Converter()
      {
         // Built once here and reused for every call on this converter.
         mGson = mGsonBuilder.create();
      }

      /**
       * Serializes an object to Json text.
       *
       * @param object
       *    The object to convert to Json text.
       * @return
       *    The Json text.
       * @throws JsonConverterException
       */
      @Override
      public <O> String toJson(O object) throws JsonConverterException
      {
         trace();
         try
         {
            // Uses the runtime class of the object, so generic type arguments are lost. A null
            // object yields the text "null".
            return mGson.toJson(object);
         }
         catch (RuntimeException exception)
         {
            error(exception);
            throw new JsonConverterException(exception);
         }
      }

      /**
       * Serializes an object to Json text.
       *
       * @param object
       *    The object to convert to Json text.
       * @param clazz
       *    The class of the input object.
       * @return
       *    The Json text.
       * @throws JsonConverterException
       */
      @Override
      public <O, C> String toJson(O object, Class<C> clazz) throws JsonConverterException
      {
         trace();
         try
         {
            // The given class, not the runtime class of the object, decides which fields are
            // written.
            return mGson.toJson(object, clazz);
         }
         catch (RuntimeException exception)
         {
            error(exception);
            throw new JsonConverterException(exception);
         }
      }

      /**
       * Serializes an object to Json text.
       *
       * @param object
       *    The object to convert to Json text.
       * @param type
       *    Supports Class, ParameterizedType, or GenericArrayType.
       * @return
       *    The Json text.
       * @throws JsonConverterException
       */
      @SuppressWarnings("UnusedDeclaration")
      @Override
      public <O> String toJson(O object, Type type) throws JsonConverterException
      {
         trace();
         try
         {
            return mGson.toJson(object, type);
         }
         catch (RuntimeException exception)
         {
            error(exception);
            throw new JsonConverterException(exception);
         }
      }

      /**
       * Deserializes an object from Json text.
       *
       * @param json
       *    The Json text.
       * @param clazz
       *    The class of the resulting type.
       * @return
       *    The deserialized object.
       * @throws JsonConverterException
       */
      @Override
      public <C> C fromJson(String json, Class<C> clazz) throws JsonConverterException
      {
         trace();
         // An empty string passes this check. Gson then returns null for it instead of throwing.
         Assert.notNull(json, clazz);
         try
         {
            return mGson.fromJson(json, clazz);
         }
         catch (RuntimeException exception)
         {
            error(exception);
            throw new JsonConverterException(exception);
         }
      }

      /**
       * Deserializes an object from Json text.
       *
       * @param json
       *    The Json text.
       * @param type
       *    Supports Class, ParameterizedType, or GenericArrayType.
       * @return
       *    The deserialized object.
       * @throws JsonConverterException
       */
      @Override
      public <T> T fromJson(String json, Type type) throws JsonConverterException
      {
         trace();
         Assert.notNull(json, type);
         try
         {
            return mGson.fromJson(json, type);
         }
         catch (RuntimeException exception)
         {
            error(exception);
            throw new JsonConverterException(exception);
         }
      }

      /**
       * Deserializes an object from Json text.
       *
       * @param json
       *    The Json text.
       * @param clazz
       *    The class of the resulting type.
       * @return
       *    The deserialized object.
       * @throws JsonConverterException
       */
      @Override
      public <C> C fromJson(byte[] json, Class<C> clazz) throws JsonConverterException
      {
         trace();
         Assert.notNull(json, clazz);
         // Decodes with the platform default charset, which is UTF-8 on Android. Delegating to the
         // String overload keeps logging and wrapping in one place.
         return fromJson(new String(json), clazz);
      }

      /**
       * Deserializes an object from Json text.
       *
       * @param json
       *    The Json text.
       * @param type
       *    Supports Class, ParameterizedType, or GenericArrayType.
       * @return
       *    The deserialized object.
       * @throws JsonConverterException
       */
      @SuppressWarnings("UnusedDeclaration")
      @Override
      public <T> T fromJson(byte[] json, Type type) throws JsonConverterException
      {
         trace();
         Assert.notNull(json, type);
         return fromJson(new String(json), type);
      }
   }
}
