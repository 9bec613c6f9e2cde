/*
 * One task entry; asDictionary skips its null fields when it builds the task map.
 */
package com.prireria.lively.adobe

class AdobeExperienceEventTask {
    var isStart: Int? = null
    var isComplete: Int? = null
    var name: String? = null
}
