/*
 * Reflection helpers on a KClass: one lists its declared non-extension properties, and the other
 * returns its primary constructor or null.
 */
package reflect.util

import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty
import kotlin.reflect.full.declaredMembers
import kotlin.reflect.full.primaryConstructor

/**
 * Members with an extension-receiver parameter are dropped first, and only KProperty instances are
 * then kept, so declared functions never appear.
 */
fun KClass<*>.getDeclaredMembers(): Collection<KCallable<*>> {
  return declaredMembers
      .filter(KCallable<*>::hasNoExtensionReceiver)
      .filterIsInstance<KProperty<*>>()
}

fun KClass<*>.findPrimaryConstructor(): KFunction<*>? = primaryConstructor

private fun KCallable<*>.hasExtensionReceiver(): Boolean {
  return parameters.any { it.kind == KParameter.Kind.EXTENSION_RECEIVER }
}

private fun KCallable<*>.hasNoExtensionReceiver() = !hasExtensionReceiver()
