/*
 * Subinterface of IFireBaseEventHandler that adds no members of its own.
 */
package com.prireria.lively.firebase

interface IFirebaseAnalyticsEventLogger : IFireBaseEventHandler
