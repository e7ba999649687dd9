package reflection;

import kotlin.jvm.JvmClassMappingKt;

import types.TypeDescriptor;

/** Gives the Kotlin class of a Java class (Reflection.getOrCreateKotlinClass). */
public final class ClassResolver {
    public TypeDescriptor classOf(Class<?> type) {
        return new TypeDescriptor(JvmClassMappingKt.getKotlinClass(type));
    }
}
