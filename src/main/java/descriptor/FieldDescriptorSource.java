/*
 * Marker interface that extends BaseDescriptorSource and adds no members of its own.
 */
package descriptor;

public interface FieldDescriptorSource extends BaseDescriptorSource {
}
