package matching;

import java.io.Serializable;

/**
 * a ValueSupplier which is also serializable
 */
public abstract class SerializableSupplier implements ValueSupplier, Serializable {

}
