/*
 * Builds ready-to-send analytics events for the post-onboarding call screens and the feedback
 * screens. Each function makes a new AdobeExperienceEvent, sets its event type and fills in a
 * label. Screen loads put the label in appState.name and interactions put it in interaction.name,
 * and asDictionary later turns these into nested maps. No event is cached or shared, so a caller
 * can change the returned event without affecting later calls.
 */
package com.prireria.lively.adobe

object AdobeAnalyticPostOnboardingEvents {
    fun urCallScreenIconInteractions(): AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.interaction
        event.interaction.name = "Post-Onboarding: UR Call Icon"

        return event
    }

    fun urCallCountDown(): AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
        event.appState.name = "Post-Onboarding: UR Call Countdown"
        // This is the only builder that also sets a node id, so only this event produces an
        // appState map with two keys.
        event.appState.nodeId = "post_onboarding_tap_5star"

        return event
    }

    fun urCallCancelInteractions() : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.interaction
        event.interaction.name = "Post-Onboarding: Cancel Call"

        return event
    }

    fun additionalFeedbackScreenLoad() : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
        event.appState.name = "Additional Feedback"

        return event
    }

    fun recommendFeedbackSelection(rating: String) : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.interaction
        // The rating is inserted between the parentheses as given, with no check. For a rating of
        // "9", the name ends in "recommend(9)".
        event.interaction.name = "Additional Feedback:likely to recommend(${rating})"

        return event
    }

    fun feedbackSubmitButton() : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.interaction
        event.interaction.name = "Additional Feedback: Submit Feedback"

        return event
    }

    fun feedbackSubmittedScreenLoad() : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
        event.appState.name = "Feedback: Submitted"

        return event
    }

    fun feedbackSubmittedScreenLoadButtons(buttonName: String) : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.interaction
        // The button name is added after the prefix, so "Done" gives "Feedback Submitted: Done".
        // The error variant below builds its names the same way with its own prefix.
        event.interaction.name = "Feedback Submitted: ${buttonName}"

        return event
    }

    fun feedbackSubmittedErrorScreenLoad() : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.screenLoad
        event.appState.name = "Feedback: Error"

        return event
    }

    fun feedbackSubmittedErrorScreenLoadButtons(buttonName: String) : AdobeExperienceEvent {
        val event = AdobeExperienceEvent()
        event.event.type = AdobeExperienceEventEvent.EventType.interaction
        event.interaction.name = "Feedback Error: ${buttonName}"

        return event
    }
}
