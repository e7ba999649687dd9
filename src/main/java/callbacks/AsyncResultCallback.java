package callbacks;

/** A two-argument function (Kotlin's Function2) under the name the shrinker gave it. */
@SuppressWarnings("rawtypes")
public interface AsyncResultCallback extends kotlin.jvm.functions.Function2 {
}
