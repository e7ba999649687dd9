package collections;

import java.util.Collections;
import java.util.List;

/** The empty list under the name the shrinker gave Kotlin's one. */
public final class EmptyList {
    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = Collections.emptyList();

    private EmptyList() {
    }
}
