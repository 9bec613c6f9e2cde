/*
 * Converts Token to and from JSON with snake_case keys. Reading matches each name against a fixed
 * option list, decodes values through delegate string and long adapters, skips unknown names, and
 * rejects null or missing values. Writing emits the four keys in a fixed order.
 */
package com.cydatia.handsets.auth.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Token>() {
  /**
   * selectName returns the index in this list, so access_token is 0 and expires_in is 3, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "scope", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  /**
   * The capacity 27 is the length of the result GeneratedJsonAdapter(Token): 21 + 5 + 1
   * characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Token").append(')')
  }

  override fun fromJson(reader: JsonReader): Token {
    var accessToken: String? = null
    var tokenType: String? = null
    var scope: String? = null
    var expiresIn: Long? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value; for
    // {"access_token":"a","token_type":"b","scope":"c","expires_in":3600,"x":1} the x pair hits -1
    // and is skipped, giving Token(a, b, c, 3600).
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accessToken", "access_token", reader)
        }
        1 -> {
          tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
              "token_type", reader)
        }
        2 -> {
          scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
              reader)
        }
        3 -> {
          expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
              "expires_in", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the object closes, so an absent key fails with missingProperty, while an
    // explicit null has already failed with unexpectedNull.
    return Token(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Token?) {
    // A null value is rejected here; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.name("scope")
    stringAdapter.toJson(writer, value.scope)
    writer.name("expires_in")
    longAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }
}
