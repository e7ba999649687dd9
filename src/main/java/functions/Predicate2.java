package functions;

/** A one-argument function (Kotlin's Function1) under the name the shrinker gave it. */
@SuppressWarnings("rawtypes")
public interface Predicate2 extends kotlin.jvm.functions.Function1 {
}
