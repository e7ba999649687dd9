package lambda;

/** The base class of Kotlin lambdas (kotlin.jvm.internal.Lambda) under the name the shrinker gave it. */
@SuppressWarnings("rawtypes")
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
