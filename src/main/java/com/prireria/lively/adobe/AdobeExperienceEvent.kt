/*
 * Holds one analytics event as mutable parts and flattens it into nested maps. Callers set fields
 * on the parts, then call asDictionary, which copies only the non-null values. The appState, event
 * and interaction entries are left out when they would be empty. The tasks, content, application
 * and source entries are always present.
 */
package com.prireria.lively.adobe

class AdobeExperienceEvent {
    var appState : AdobeExperienceEventAppState = AdobeExperienceEventAppState()
    var event : AdobeExperienceEventEvent = AdobeExperienceEventEvent()
    var tasks : List<AdobeExperienceEventTask> = ArrayList()
    var content : List<AdobeExperienceEventContent> = ArrayList()
    var interaction : AdobeExperienceEventInteraction = AdobeExperienceEventInteraction()

    /**
     * These fixed maps become the application and source entries of every dictionary, and the same
     * map instances are reused on each call.
     */
    private val eventApplication = mapOf("schemaName" to "digital-experience-event")
    private val eventSource = mapOf("name" to "BBY-Health-LivelyApp", "viewType" to "a")

    fun asDictionary(): Map<String, Any?> {
        val dict = hashMapOf<String, Any?>()

        val dictAppState = hashMapOf<String,String>()
        appState.name?.let { dictAppState["name"] = it }
        appState.nodeId?.let { dictAppState["nodeId"] = it }
        if(!dictAppState.isEmpty()) {
            dict["appState"] = dictAppState
        }

        val dictEventEvent = hashMapOf<String,String>()
        // The enum constant's name is sent as text, so EventType.screenLoad becomes "screenLoad".
        event.type?.let { dictEventEvent["type"] =  it.name }
        if(!dictEventEvent.isEmpty()){
            dict["event"] = dictEventEvent
        }

        var tasks = tasks.map { item ->
            val taskDict = hashMapOf<String, Any>()
            // The task fields are already Int, so toInt leaves the value unchanged; for example, 1
            // stays 1.
            item.isStart?.let { taskDict["isStart"] = it.toInt() }
            item.isComplete?.let { taskDict["isComplete"] = it.toInt() }
            item.name?.let { taskDict["name"] = it }
            taskDict
        }
        // The tasks key is added even when there are no tasks, with an empty list, unlike the map
        // sections above that are dropped when empty.
        dict["tasks"] = tasks

        var contents = content.map { content ->
            val contentDict = hashMapOf<String, Any>()
            content.isImpression?.let { contentDict["isImpression"] = it.toInt() }
            content.type?.let { contentDict["type"] = it }
            content.name?.let { contentDict["name"] = it }
            content.isClick?.let { contentDict["isClick"] = it.toInt() }
            content.region?.let { contentDict["region"] = it }
            content.placement?.let { contentDict["placement"] = it.toInt() }

            contentDict
        }

        dict["content"] = contents

        val dictEventInteraction = hashMapOf<String,String>()
        interaction.name?.let { dictEventInteraction["name"] = it }

        if(!dictEventInteraction.isEmpty()){
            dict["interaction"] = dictEventInteraction
        }

        dict["application"] = eventApplication
        dict["source"] = eventSource

        return dict
    }
}
