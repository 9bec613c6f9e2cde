/*
 * Holds the optional event kind; when it is null, asDictionary leaves out the event section.
 */
package com.prireria.lively.adobe

class AdobeExperienceEventEvent {
    var type : EventType? = null
    enum class EventType {
        screenLoad,
        interaction
    }
}
