package lambdas;

/** A float a lambda captures and changes (Kotlin's Ref.FloatRef) under the name the shrinker gave it. */
public final class FloatHolder {
    public float value;
}
