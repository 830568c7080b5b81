package app.reflect.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * TypeInfo holds type information
 * @param type [KClass] of the type
 * @param reifiedType [Type] from [type]
 * @param kotlinType [KType] from [type]
 */
data class TypeInfo (
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType?
)
