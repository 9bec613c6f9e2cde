/*
 * Retrofit converter factory that decodes response bodies as JSON by default and switches to XML
 * when a method annotation's text mentions PASSWORD or ACCOUNT. Both delegate factories are built
 * once per instance in init.
 */
package com.prireria.lively.account.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory

import java.lang.reflect.Type

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitConverter
@Inject
constructor() : Converter.Factory() {

    private val json: Converter.Factory
    private val xml: Converter.Factory

    init {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val tikXml = TikXml.Builder()
            .exceptionOnUnreadXml(false)
            .build()

        xml = TikXmlConverterFactory.create(tikXml)
        json = MoshiConverterFactory.create(moshi)
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The JSON converter is built first and replaced when an annotation matches; the break
        // keeps the first match only.
        var converter = json.responseBodyConverter(type, annotations, retrofit)
        // Password and account endpoints answer in XML
        for (annotation in annotations) {
            // The test runs on each annotation's toString, so argument values count too, e.g. a
            // path containing ACCOUNT.
            if (annotation.toString().contains("PASSWORD") || annotation.toString().contains("ACCOUNT")) {
                converter = xml.responseBodyConverter(type, annotations, retrofit)
                break
            }
        }

        return converter
    }
}
