package functions;

/** A three-argument function (Kotlin's Function3) under the name the shrinker gave it. */
@SuppressWarnings("rawtypes")
public interface ItemCallback extends kotlin.jvm.functions.Function3 {
}
