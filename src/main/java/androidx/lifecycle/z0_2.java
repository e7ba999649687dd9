package androidx.lifecycle;

/** A ViewModel under the name the shrinker gave the class; subclasses use it for its coroutine scope. */
public abstract class z0_2 extends ViewModel {
}
