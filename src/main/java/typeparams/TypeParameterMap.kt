/*
 * Maps each type constructor listed in keys to a star projection of its type parameter, and
 * returns null for any other key.
 */
package typeparams

import descriptors.TypeParameterDescriptor

internal class TypeParameterMap(keys: ArrayList<TypeConstructorRef>) : ConstructorSubstitution() {
  @JvmField
  val keys: List<TypeConstructorRef> = keys

  override fun resolveKey(key: TypeConstructorRef): TypeArgumentProjection? {
    return if (keys.contains(key)) TypeUtilities.starProjection(key.classifier() as TypeParameterDescriptor) else null
  }
}
