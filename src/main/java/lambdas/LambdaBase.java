package lambdas;

/** The base class of Kotlin lambdas, under the name some callers use. */
public abstract class LambdaBase extends lambda.LambdaBase {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
