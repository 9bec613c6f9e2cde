package com.cydatia.handsets.auth.utils

import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A Retrofit for the API at baseUrl; bodies and answers are JSON (a String travels as a JSON
 * string).
 */
fun retrofit(baseUrl: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()

@JvmName("retrofitOf")
fun String.retrofit(): Retrofit = retrofit(this)
