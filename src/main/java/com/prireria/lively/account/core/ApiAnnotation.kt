/*
 * Runtime retention lets the interceptor read each service method's API type by reflection.
 */
package com.prireria.lively.account.core

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiAnnotation(
        val apiType: ApiType,
)
