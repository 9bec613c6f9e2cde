package com.prireria.lively.adobe

class AdobeExperienceEventAppState {
    /**
     * Null fields are left out of the appState map in asDictionary.
     */
    var name: String? = null
    var nodeId: String? = null
}
