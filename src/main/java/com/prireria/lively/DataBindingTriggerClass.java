/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.prireria.lively;

public class DataBindingTriggerClass {
}
