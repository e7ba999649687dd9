package lambdas;

/** A bound reference to a mutable property (Kotlin's MutablePropertyReference0Impl) under the name the shrinker gave it. */
public abstract class PropertyAccessor extends kotlin.jvm.internal.MutablePropertyReference0Impl {
    protected PropertyAccessor(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
