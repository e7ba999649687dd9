package lambda;

/** A boolean that a lambda can change (Kotlin's Ref.BooleanRef), under the name the shrinker gave it. */
public final class ShopState {
    public boolean value;
}
