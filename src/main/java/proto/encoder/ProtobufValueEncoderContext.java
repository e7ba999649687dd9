/*
 * Lets a registered value encoder write one string or boolean in place of the object being
 * encoded. The field descriptor and skip flag come from the fields writeObject sets just before
 * calling the encoder, and written allows only one value per call, so a second encode throws.
 */
package proto.encoder;

import com.google.firebase.encoders.EncodingException;

import descriptor.FieldDescriptor;
import descriptor.ValueEncoderContext;

import java.io.IOException;

public final class ProtobufValueEncoderContext implements ValueEncoderContext {

    public final ProtobufDataEncoder encoder;

    public boolean written = false;
    public FieldDescriptor fieldDescriptor;
    /**
     * Holds writeObject's skipDefault flag; when true, an empty string or false writes nothing.
     */
    public boolean inline = false;

    public ProtobufValueEncoderContext(ProtobufDataEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public ValueEncoderContext encodeString(String s) throws IOException {
        if (written) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        encoder.writeObject(fieldDescriptor, s, inline);
        return this;
    }

    @Override
    public ValueEncoderContext encodeBoolean(boolean b) throws IOException {
        if (written) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        encoder.writeInt(fieldDescriptor, b ? 1 : 0, inline);
        return this;
    }
}
