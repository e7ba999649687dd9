package functions;

/** A four-argument function (Kotlin's Function4) under the name the shrinker gave it. */
@SuppressWarnings("rawtypes")
public interface QuadFunction extends kotlin.jvm.functions.Function4 {
}
