package reflection;

/** Kotlin's reflection factory (kotlin.jvm.internal.Reflection) under the name the shrinker gave it. */
public final class Reflections {
    public static final ClassResolver resolver = new ClassResolver();

    private Reflections() {
    }
}
