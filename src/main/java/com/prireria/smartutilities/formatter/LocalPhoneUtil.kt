/*
 * Formats and trims phone numbers for the country the device is in, taken from the mobile network
 * or else the current locale. That country is looked up in a string-array resource of code|value
 * pairs to get a national code. Numbers are parsed with libphonenumber: one whose country code
 * equals that national code becomes national digits or a chosen format, then runs through an
 * as-you-type formatter, while any other keeps its extra digits as a prefix. Numbers that fail to
 * parse, contain letters or meet a country with no entry come back unchanged.
 */
package com.prireria.smartutilities.formatter

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.prireria.smartutilities.R
import java.util.HashMap
import java.util.Locale

object LocalPhoneUtil {

    private val phoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /**
     * Strips the device country's national code from the start of a phone number and trims it.
     */
    fun getNumberWithoutCountryCode(context: Context, phoneNumber: String) =
        getNationalCode(context, getCountryCodeOfDevice(context)).let { nationalCode ->
            when {
                // With no entry for the device country, the number is only trimmed; with a map
                // value of "1", "1 6502530000" becomes "6502530000".
                nationalCode == null -> phoneNumber.trim()
                phoneNumber.startsWith(nationalCode) -> phoneNumber.replace(nationalCode, "").trim()
                else -> phoneNumber.trim()
            }
        }

    /**
     * A null format makes the local branch format the bare national digits rather than a
     * libphonenumber format.
     */
    fun getNumberFormatted(context: Context, phoneNumber: String): String =
        getPhoneNumberFormatted(context, phoneNumber, null)

    /**
     * Updates a given phone number to the E164 standard. This standard is consistently usable across
     * backend systems.<BR></BR>
     * https://en.wikipedia.org/wiki/E.164
     *
     * @param context
     * @param phoneNumber user input for a phone number
     * @return valid phone number that meets the E164 standard
     */
    fun getNumberFormattedE164(context: Context, phoneNumber: String): String =
        getPhoneNumberFormatted(context, phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)

    /**
     * Each call reads the country and rebuilds the code map from resources, so results follow the
     * current network and locale.
     */
    private fun getPhoneNumberFormatted(
        context: Context, phoneNumber: String, format: PhoneNumberUtil.PhoneNumberFormat?
    ): String {
        val deviceCountry = getCountryCodeOfDevice(context)
        val nationalNumber =
            getNationalCode(context, deviceCountry)
                ?.apply { replace("+", "") }
        // Returns the input untouched when the country has no entry or the text holds any letter,
        // before any parsing is tried.
        if (isNumberValid(nationalNumber, phoneNumber)) return phoneNumber
        val phoneNumberModel = parsePhoneNumber(phoneNumber, deviceCountry) ?: return phoneNumber

        // Only a number whose parsed country code equals the device country's code takes the local
        // path; others keep their leading digits as a prefix.
        return if (nationalNumber != null && phoneNumberModel.countryCode == nationalNumber.toInt()) {
            formatNumber(deviceCountry, getPhoneNumber(phoneNumberModel, format))
        } else {
            getFormattedNonLocalNumber(deviceCountry, phoneNumberModel, phoneNumber)
        }
    }

    private fun getPhoneNumber(
        phoneNumber: Phonenumber.PhoneNumber, format: PhoneNumberUtil.PhoneNumberFormat?
    ) = if (format == null) {
        // The national number is held as a long, so this gives digits only, with no country code
        // and no leading zero.
        phoneNumber.nationalNumber.toString()
    } else {
        phoneNumberUtil.format(phoneNumber, format)
    }

    private fun parsePhoneNumber(
        phoneNumber: String, currentZone: String
    ): Phonenumber.PhoneNumber? {
        // Parse failures are logged at debug level and turned into null, so the caller returns the
        // input as given.
        return try {
            phoneNumberUtil.parse(phoneNumber, currentZone)
        } catch (error: NumberParseException) {
            Log.d(
                LocalPhoneUtil::class.simpleName,
                "NumberParseException was thrown: $error"
            )
            null
        }
    }

    private fun isNumberValid(nationalNumber: String?, phoneNumber: String) =
        nationalNumber.isNullOrEmpty() || phoneNumber.containsAlpha()

    /**
     * True if at least one ASCII letter appears anywhere in the string; a null string gives false.
     */
    private fun String?.containsAlpha() = this?.matches(Regex(".*[a-zA-Z].*")) == true

    private fun getCountryCodeOfDevice(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue: String =
            tm.networkCountryIso
                .let {
                    // A missing or empty network country falls back to the country of the first
                    // configured locale.
                    if (it.isNullOrEmpty()) {
                        context.resources.configuration.locales[0].country
                    } else {
                        it
                    }
                }

        //Set User's Country
        return countryCodeValue.uppercase(Locale.getDefault())
    }

    private fun getNationalCode(context: Context, currentZone: String): String? {
        val availableCountriesHashMap =
            getCountryCodeArray(context, R.array.available_country_codes)
        // Returns null when the country is absent from the resource array.
        return availableCountriesHashMap[currentZone]
    }

    private fun formatNumber(currentZone: String, originalPhone: String): String {
        var formattedNumber = ""
        // Dashes and parentheses are removed first, so "(650)253-0000" is fed in as "6502530000".
        val phoneNumber = originalPhone.replace("[-()]+".toRegex(), "")

        //Initialize AsYouTypeFormatter based on USER's country
        val formatter = phoneNumberUtil.getAsYouTypeFormatter(currentZone)
        for (i in 0 until phoneNumber.length) {
            val nextChar = phoneNumber[i]
            // Each call returns the whole text formatted so far, so only the last result is kept;
            // empty input gives "".
            formattedNumber = formatter.inputDigit(nextChar)
        }
        return formattedNumber
    }

    private fun getFormattedNonLocalNumber(
        currentZone: String, phoneNumberModel: Phonenumber.PhoneNumber, originalPhone: String
    ): String {
        // Prefix is the input's digits with the national digits taken out: "+44 20 7946 0000"
        // gives "442079460000", and removing "2079460000" leaves "44".
        val prefix = originalPhone.replace("[^0-9]+".toRegex(), "").replace(
            phoneNumberModel.nationalNumber.toString(), ""
        )
        val formattedNationalNumber =
            formatNumber(currentZone, phoneNumberModel.nationalNumber.toString())
        return "$prefix $formattedNationalNumber"
    }

    private fun getCountryCodeArray(context: Context, arrayId: Int): HashMap<String, String> =
        context.resources.getStringArray(arrayId).let { codeArray ->
            HashMap<String, String>(codeArray.size).apply {
                for (entry in codeArray) {
                    // Each entry is split at its first pipe into key and value; later entries with
                    // the same key overwrite earlier ones.
                    entry.split("\\|".toRegex(), 2)
                        .let { parts ->
                            put(parts[0], parts[1])
                        }
                }
            }
        }
}
