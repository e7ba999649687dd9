package functions;

/** A function without arguments (Kotlin's Function0) under the name the shrinker gave it. */
@SuppressWarnings("rawtypes")
public interface Action extends kotlin.jvm.functions.Function0 {
}
