package types;

import kotlin.reflect.KClass;

/**
 * A Kotlin class (KClass), equal to another when Kotlin calls them equal: a primitive and its box
 * are one class.
 */
public final class TypeDescriptor {
    public final KClass<?> kotlinClass;

    public TypeDescriptor(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeDescriptor && kotlinClass.equals(((TypeDescriptor) other).kotlinClass);
    }

    @Override
    public int hashCode() {
        return kotlinClass.hashCode();
    }
}
