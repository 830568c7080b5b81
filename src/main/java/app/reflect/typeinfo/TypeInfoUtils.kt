package app.reflect.typeinfo

import java.lang.reflect.Type
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * Java Type from KType
 */
@OptIn(ExperimentalStdlibApi::class)
fun KType.toJavaType() = javaType

/**
 * Is instance checker
 */
fun Any.isInstanceOf(type: KClass<*>) = type.javaObjectType.isInstance(this)

/**
 * Create type info from params
 * @param reifiedType [Type]
 * @param kClass [KClass]
 * @param kotlinType [KType]
 */
fun create(reifiedType: Type, kClass: KClass<*>, kotlinType: KType?) = TypeInfo(
    type = kClass,
    reifiedType = reifiedType,
    kotlinType = kotlinType
)
