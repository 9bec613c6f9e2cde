/*
 * Holds one onboarding permission step: the permissions asked together, the trap fragment factory
 * and class, the grant callback, and the title, image and description resources.
 */
package com.prireria.lively.permissions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

class PermissionRequest(
    val permissions: List<String>,
    val getTrapFragment: () -> Fragment,
    val trapFragmentClass: KClass<*>,
    val setCompleteFunction : (status: Boolean) -> Unit,
    @StringRes val titleResource: Int,
    @DrawableRes val imageResource: Int,
    @StringRes val descriptionResource: Int)
