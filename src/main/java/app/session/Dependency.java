/*
 * Holds a mutex and an optional, mutable subscriber. Equality and hashing cover both fields, so
 * two holders with equal mutex and subscriber are equal. Setting the subscriber changes the hash
 * code, so an instance should not be changed while it is a key in a hash-based collection.
 */
package app.session;

import auth.AuthHeaders;

public final class Dependency {
    public AuthHeaders subscriber;
    public final sync.Mutex mutex;

    public Dependency(sync.DefaultMutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mutex, dependency.mutex)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.subscriber, dependency.subscriber)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // hash = 31 × mutex hash + subscriber hash, or + 0 while the subscriber is null.
        int hashCode = this.mutex.hashCode() * 31;
        AuthHeaders subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
