package com.prireria.lively.adobe

class AdobeExperienceEventInteraction {
    /**
     * A null name leaves the "interaction" key out of the dictionary.
     */
    var name: String? = null
}
