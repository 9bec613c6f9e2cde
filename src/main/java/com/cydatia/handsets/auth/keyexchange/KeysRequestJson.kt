/*
 * Body of the keys request: the server nonce plus public and symmetric keys as JSON Web Keys.
 */
package com.cydatia.handsets.auth.keyexchange

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KeysRequestJson(
  val nonce: String,
  val publicKey: PublicJsonWebKey,
  val symmetricKey: SymmetricJsonWebKey
)
