package selection;

/**
 * Asked with the number of images already selected, answers whether one more may be selected
 * (Kotlin's {@code (Int) -> Boolean} under the name the shrinker gave it).
 */
public interface SelectionCallback extends kotlin.jvm.functions.Function1<Integer, Boolean> {
}
