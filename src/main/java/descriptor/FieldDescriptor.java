/*
 * Names a field and carries a map of extra properties, and compares by value over both. ofName
 * builds one with an empty, immutable property map. createBuilder returns a k3_2 with y set to the
 * given name and z set to null.
 */
package descriptor;

import com.google.android.gms.internal.measurement.k3_2;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public static k3_2 createBuilder(String str) {
        k3_2 builder = new k3_2();
        builder.z = null;
        builder.y = str;
        return builder;
    }

    public static FieldDescriptor ofName(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier over name and then properties, matching the two fields
        // equals compares.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }
}
