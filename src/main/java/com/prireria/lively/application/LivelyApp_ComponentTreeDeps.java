/*
 * Empty marker class named for the LivelyApp component tree; it has no members.
 */
package com.prireria.lively.application;

public final class LivelyApp_ComponentTreeDeps {
}
