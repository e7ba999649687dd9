package maps;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty map under the name the shrinker gave Kotlin's one (emptyMap()). */
@SuppressWarnings("rawtypes")
public final class EmptyEntries extends AbstractMap {
    public static final EmptyEntries INSTANCE = new EmptyEntries();

    private EmptyEntries() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
