/*
 * Converts a RemoteContact to and from a JSON object whose keys are capitalised names such as
 * "NickName" and "ContactId", using a few Moshi adapters that are looked up once per type and
 * shared between properties. Reading walks the object once, keeps each value in a local variable
 * and clears one bit of a mask for each recognised key. After the object closes, the mask decides
 * between two paths: if every key was seen, the primary constructor is called directly; otherwise
 * a cached reflective constructor fills the absent properties with their defaults. Writing always
 * emits all eighteen keys in one fixed order.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while it is being constructed, to look up the element adapters;
 * after that, fromJson and toJson rely on the fields below and the cached constructor.
 */
class RemoteContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteContact>() {
    /**
     * Key table for selectName. A name's 0-based position is its branch number in fromJson and
     * also the mask bit that fromJson clears, so "IsEmergency" is index 17 with bit 0x20000.
     * Adding or reordering a name must be matched in the when branches, the mask check and the
     * reflective constructor's argument list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LastKnownSyncRevision",
            "LocalRevision",
            "NickName",
            "FirstName",
            "MiddleName",
            "LastName",
            "ModifiedDateTime",
            "CreatedDateTime",
            "Numbers",
            "Emails",
            "IsDeleted",
            "IsNew",
            "IsFavorite",
            "ContactId",
            "LastModifiedBy",
            "IsEditable",
            "Ringtone",
            "IsEmergency")

    /**
     * One non-null Int adapter is shared by LastKnownSyncRevision, LocalRevision and
     * LastModifiedBy; the name passed in is that of the first property using it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "lastKnownSyncRevision")

    /**
     * Shared by all six string properties, including NickName and ContactId; a JSON null is read
     * as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "displayName")

    /**
     * Reads the "Numbers" array into a mutable list of PhoneNumber; the whole list may be null.
     */
    private val nullableMutableListOfPhoneNumberAdapter:
            JsonAdapter<MutableList<PhoneNumber>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, PhoneNumber::class.java),
            emptySet(), "phoneNumbers")

    /**
     * Reads the "Emails" array into a mutable list of EmailAddress; the whole list may be null.
     */
    private val nullableMutableListOfEmailAddressAdapter:
            JsonAdapter<MutableList<EmailAddress>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, EmailAddress::class.java),
            emptySet(), "emails")

    /**
     * Non-null Boolean adapter shared by all five flags; fromJson rejects a JSON null for any of
     * them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDeleted")

    /**
     * Uses the boxed Int type so that "Ringtone" may be null, unlike the other integer properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "customRingtoneId")

    override fun toString(): String {
        return StringBuilder(35)
                .append("GeneratedJsonAdapter(").append("RemoteContact").append(')').toString()
    }

    @Volatile
    private var constructorRef: Constructor<RemoteContact>? = null
    /**
     * Reads one JSON object into a RemoteContact. The locals start at placeholder values (0,
     * false, null) that matter only when a key is absent, and in that case the constructor below
     * replaces them with the class's own defaults.
     */
    override fun fromJson(reader: JsonReader): RemoteContact {
        var lastKnownSyncRevision: Int? = 0
        var localRevision: Int? = 0
        var displayName: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var modifiedDate: String? = null
        var createdDate: String? = null
        var phoneNumbers: MutableList<PhoneNumber>? = null
        var emails: MutableList<EmailAddress>? = null
        var isDeleted: Boolean? = false
        var isNew: Boolean? = false
        var isFavorite: Boolean? = false
        var sourceId: String? = null
        var lastModifiedBy: Int? = 0
        var isEditable: Boolean? = false
        var customRingtoneId: Int? = null
        var isEmergency: Boolean? = false
        // All 32 bits start set, and each recognised key clears bit n for option n. After the
        // loop, any set bit among the low 18 marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        // If a key appears twice, it is read again and the later value wins; its bit is already
        // clear.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null Int throws through unexpectedNull, naming both
                    // the property and the JSON key; an explicit null is not treated like an
                    // absent key.
                    lastKnownSyncRevision = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "lastKnownSyncRevision", "LastKnownSyncRevision", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    localRevision = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "localRevision", "LocalRevision", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // A JSON null here is kept and still clears the bit, so an explicit null
                    // overrides the default while a missing key leaves the default in place.
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    middleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    modifiedDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    createdDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    phoneNumbers = nullableMutableListOfPhoneNumberAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    emails = nullableMutableListOfEmailAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted",
                            "IsDeleted", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isNew", "IsNew",
                            reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    isFavorite = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFavorite",
                            "IsFavorite", reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    sourceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    lastModifiedBy = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "lastModifiedBy", "LastModifiedBy", reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    isEditable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEditable",
                            "IsEditable", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    customRingtoneId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    isEmergency = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEmergency",
                            "IsEmergency", reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes both the unmatched name and its whole value, nested objects
                    // included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has exactly the low 18 bits clear, which happens only when all 18 keys were
        // read. In that case the !! calls below cannot fail, because every non-null branch either
        // stored a value or threw. Example: if only "IsFavorite" is absent, bit 12 stays set,
        // mask0 is 0xfffc1000, and the reflective path runs.
        if (mask0 == 0xfffc0000.toInt()) {
            // All parameters present
            return RemoteContact(
                    lastKnownSyncRevision = lastKnownSyncRevision!!,
                    localRevision = localRevision!!,
                    displayName = displayName,
                    firstName = firstName,
                    middleName = middleName,
                    lastName = lastName,
                    modifiedDate = modifiedDate,
                    createdDate = createdDate,
                    phoneNumbers = phoneNumbers,
                    emails = emails,
                    isDeleted = isDeleted!!,
                    isNew = isNew!!,
                    isFavorite = isFavorite!!,
                    sourceId = sourceId,
                    lastModifiedBy = lastModifiedBy!!,
                    isEditable = isEditable!!,
                    customRingtoneId = customRingtoneId,
                    isEmergency = isEmergency!!
            )
        } else {
            // Copied to a local so that the null check and the later use read the same reference.
            val localConstructor: Constructor<RemoteContact>? = this.constructorRef
            return if (localConstructor == null) {
                // Looks up Kotlin's default-arguments constructor, whose parameters are the 18
                // property types (with the lists declared as List), then an int mask, then the
                // DefaultConstructorMarker type. For each set mask bit, the constructor ignores
                // the passed placeholder and uses the property's default.
                val constructor = RemoteContact::class.java.getDeclaredConstructor(Int::class.java,
                        Int::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Boolean::class.java,
                        Boolean::class.java,
                        Boolean::class.java,
                        String::class.java,
                        Int::class.java,
                        Boolean::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Cached after the first lookup; two threads racing here may each look it up, and
                // the later write replaces the earlier one.
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(
                    lastKnownSyncRevision,
                    localRevision,
                    displayName,
                    firstName,
                    middleName,
                    lastName,
                    modifiedDate,
                    createdDate,
                    phoneNumbers,
                    emails,
                    isDeleted,
                    isNew,
                    isFavorite,
                    sourceId,
                    lastModifiedBy,
                    isEditable,
                    customRingtoneId,
                    isEmergency,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table. Nullable
     * properties are passed to the writer as JSON null, and whether those entries appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LastKnownSyncRevision")
        intAdapter.toJson(writer, value_.lastKnownSyncRevision)
        writer.name("LocalRevision")
        intAdapter.toJson(writer, value_.localRevision)
        // The displayName property goes out as "NickName", matching branch 2 of fromJson.
        writer.name("NickName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("MiddleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("LastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("ModifiedDateTime")
        nullableStringAdapter.toJson(writer, value_.modifiedDate)
        writer.name("CreatedDateTime")
        nullableStringAdapter.toJson(writer, value_.createdDate)
        writer.name("Numbers")
        nullableMutableListOfPhoneNumberAdapter.toJson(writer, value_.phoneNumbers)
        writer.name("Emails")
        nullableMutableListOfEmailAddressAdapter.toJson(writer, value_.emails)
        writer.name("IsDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("IsNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("IsFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        // The sourceId property is written under "ContactId", matching branch 13 of fromJson.
        writer.name("ContactId")
        nullableStringAdapter.toJson(writer, value_.sourceId)
        writer.name("LastModifiedBy")
        intAdapter.toJson(writer, value_.lastModifiedBy)
        writer.name("IsEditable")
        booleanAdapter.toJson(writer, value_.isEditable)
        // The customRingtoneId property is written under "Ringtone" and may be null.
        writer.name("Ringtone")
        nullableIntAdapter.toJson(writer, value_.customRingtoneId)
        writer.name("IsEmergency")
        booleanAdapter.toJson(writer, value_.isEmergency)
        writer.endObject()
    }

}
