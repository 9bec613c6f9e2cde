package com.prireria.lively.adobe

class AdobeExperienceEventContent {
    /**
     * Null fields are left out of the content map in asDictionary; the flags are sent as 0 or 1.
     */
    var isImpression: Int? = null
    var type: String? = null
    var name: String? = null
    var isClick: Int? = null
    var region: String? = null
    var placement: Int? = null
}
