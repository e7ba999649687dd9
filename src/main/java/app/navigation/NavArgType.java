/*
 * Base type for navigation argument types. Each subclass reads and writes values in a Bundle under
 * a key and parses them from strings. The shared BuiltInType constants are created once, when the
 * class is first loaded.
 */
package app.navigation;

import android.os.Bundle;

public abstract class NavArgType {
    public static final BuiltInType TYPE_5 = new BuiltInType(5, 0);
    public static final BuiltInType TYPE_8 = new BuiltInType(8, 0);
    public static final BuiltInType TYPE_4 = new BuiltInType(4);
    public static final BuiltInType TYPE_7 = new BuiltInType(7, 0);
    public static final BuiltInType TYPE_6 = new BuiltInType(6);
    public static final BuiltInType TYPE_3 = new BuiltInType(3, 0);
    public static final BuiltInType TYPE_2 = new BuiltInType(2);
    public static final BuiltInType TYPE_1 = new BuiltInType(1, 0);
    public static final BuiltInType TYPE_0 = new BuiltInType(0);
    public static final BuiltInType TYPE_10 = new BuiltInType(10);
    public static final BuiltInType TYPE_9 = new BuiltInType(9);
    /**
     * Records whether this type permits null values, as passed to the constructor.
     */
    public final boolean nullableAllowed;

    public NavArgType(boolean z) {
        this.nullableAllowed = z;
    }

    public abstract Object getValue(Bundle bundle, String key);

    public abstract String typeName();

    public abstract Object parseValue(String value);

    /**
     * The default ignores the second argument and returns parseValue(value). Subclasses can
     * override it to use that argument.
     */
    public Object parseValueOrDefault(String value, Object obj) {
        return parseValue(value);
    }

    public abstract void putValue(Bundle bundle, String key, Object value);

    @Override
    public final String toString() {
        // Prints the type's name, so string concatenation and logging show typeName().
        return typeName();
    }
}
