/*
 * Writes objects as protobuf wire format to an output stream. Each field gets a varint key, made
 * of the descriptor's tag shifted left three bits with the wire type in the low bits, followed by
 * a varint, a fixed-width little-endian value or a length-prefixed payload. writeObject picks a
 * writer from the value's runtime type, repeats for collections, and sends maps, registered object
 * types and unknown objects to writeNested. writeNested encodes a nested message twice, first into
 * a CountingOutputStream to learn its length and then into the real stream, so the out field is
 * swapped and restored around the first pass.
 */
package proto.encoder;

import com.google.android.gms.internal.measurement.k3_2;
import com.google.firebase.encoders.EncodingException;

import descriptor.DataEncoder;
import descriptor.FieldDescriptor;
import descriptor.FieldDescriptorSource;
import descriptor.ValueEncoder;

import g.ProtobufBuilder;

import j8.DefaultObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

import z4.NumberedEnum;

public final class ProtobufDataEncoder implements DataEncoder {

    /**
     * out receives the bytes; objectEncoders and valueEncoders are looked up by a value's exact
     * runtime class, and fallbackEncoder handles objects that match neither map and are not enums.
     */
    public ProtobufDataEncoder(
            ByteArrayOutputStream out,
            Map<Class<?>, FieldDescriptorSource<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            FieldDescriptorSource<Object> fallbackEncoder
    ) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final FieldDescriptor KEY_DESCRIPTOR;

    public static final FieldDescriptor VALUE_DESCRIPTOR;

    static {
        // Tag 1 for the key and tag 2 for the value, the field numbers a protobuf map entry uses.
        k3_2 keyBuilder = FieldDescriptor.builder("key");
        ProtobufBuilder keyProtobuf = ProtobufBuilder.builder();
        keyProtobuf.tag = 1;
        keyBuilder.g(keyProtobuf.build());
        KEY_DESCRIPTOR = keyBuilder.a();
        k3_2 valueBuilder = FieldDescriptor.builder("value");
        ProtobufBuilder valueProtobuf = ProtobufBuilder.builder();
        valueProtobuf.tag = 2;
        valueBuilder.g(valueProtobuf.build());
        VALUE_DESCRIPTOR = valueBuilder.a();
    }

    /**
     * writeObject hands each entry of a Map value to this encoder as a nested message.
     */
    public static final FieldDescriptorSource<Map.Entry<Object, Object>>
            DEFAULT_ENCODER = new DefaultObjectEncoder(1);

    /**
     * Not final because writeNested points it at a CountingOutputStream for the sizing pass and
     * then restores it.
     */
    public OutputStream out;
    public final Map<Class<?>, FieldDescriptorSource<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final FieldDescriptorSource<Object> fallbackEncoder;
    /**
     * One context is shared by every value-encoder call, so writeObject resets its fields before
     * each use.
     */
    public final ProtobufValueEncoderContext context = new ProtobufValueEncoderContext(this);

    /**
     * The public encode methods pass skipDefault as true, so zero, false and empty values write
     * nothing at all.
     */
    @Override
    public DataEncoder encodeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        writeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override
    public DataEncoder encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        writeInt(fieldDescriptor, i, true);
        return this;
    }

    @Override
    public DataEncoder encodeLong(FieldDescriptor fieldDescriptor, long l) throws IOException {
        writeLong(fieldDescriptor, l, true);
        return this;
    }

    @Override
    public DataEncoder encodeDouble(FieldDescriptor fieldDescriptor, double v) throws IOException {
        writeDouble(fieldDescriptor, v,true);
        return this;
    }

    @Override
    public DataEncoder encodeObject(FieldDescriptor fieldDescriptor, Object o) throws IOException {
        writeObject(fieldDescriptor, o, true);
        return this;
    }

    public void writeDouble(FieldDescriptor fieldDescriptor,
                             double value, boolean skipDefault) throws IOException {
        // value == 0 is also true for -0.0, so negative zero is skipped as well.
        if (skipDefault && value == 0) {
            return;
        }
        // Wire type 1 marks a 64-bit fixed payload; for tag 3 the key is (3 << 3) | 1 = 25.
        writeVarint32((tagOf(fieldDescriptor) << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    public void writeInt(FieldDescriptor descriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        // The descriptor's Protobuf property supplies both the tag and the integer encoding, so
        // without it no key can be formed.
        final Protobuf annotation = (Protobuf) descriptor.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufTag protobuf = (ProtobufTag) annotation;
        // An intEncoding ordinal other than 0, 1 or 2 matches no case and writes nothing.
        switch (protobuf.intEncoding.ordinal()) {
            case 0: // plain varint
                writeVarint32(protobuf.tag << 3);
                // writeVarint32 shifts with >>>, so a negative int takes five bytes; -1 becomes FF
                // FF FF FF 0F.
                writeVarint32(value);
                break;
            case 1: // zigzag varint
                writeVarint32(protobuf.tag << 3);
                // Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3 so small negatives stay short; for -1,
                // (-2) ^ (-1) = 1, and for 1, 2 ^ 0 = 2.
                writeVarint32((value << 1) ^ (value >> 31));
                break;
            case 2: // fixed 32 bit
                // Wire type 5 marks a 32-bit fixed payload.
                writeVarint32((protobuf.tag << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                break;
        }
    }

    public void writeLong(FieldDescriptor descriptor, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf annotation = (Protobuf) descriptor.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufTag protobuf = (ProtobufTag) annotation;
        switch (protobuf.intEncoding.ordinal()) {
            case 0: // plain varint
                writeVarint32(protobuf.tag << 3);
                // A negative long written as a plain varint takes ten bytes.
                writeVarint64(value);
                break;
            case 1: // zigzag varint
                writeVarint32(protobuf.tag << 3);
                // Same zigzag scheme with a 63-bit sign shift; -3 gives (-6) ^ (-1) = 5.
                writeVarint64((value << 1) ^ (value >> 63));
                break;
            case 2: // fixed 64 bit
                writeVarint32((protobuf.tag << 3) | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                break;
        }
    }

    /**
     * Null writes nothing. Elements of a Collection or Map are written with skipDefault false, so
     * an empty string or a zero inside a repeated field is still written.
     */
    public void writeObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence sequence = (CharSequence) obj;
            if (skipDefault && sequence.length() == 0) {
                return;
            }
            // Wire type 2 is length-delimited; the length counts UTF-8 bytes, not chars, so "é" is
            // one char but a length of 2.
            writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
            byte[] bytes = sequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Each element is written with its own key under the same field.
            for (Object item : (Collection<?>) obj) {
                writeObject(fieldDescriptor, item, false);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                writeNested(DEFAULT_ENCODER, fieldDescriptor,entry, false);
            }
            return;
        }
        // Double and Float are tested before Number so longValue does not truncate them.
        if (obj instanceof Double) {
            writeDouble(fieldDescriptor, (Double) obj, skipDefault);
            return;
        }
        if (obj instanceof Float) {
            float value = (float) obj;
            if (!skipDefault || value != 0) {
                writeVarint32((tagOf(fieldDescriptor) << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
            }
            return;
        }
        // Other Number types are widened to long and use the long encodings, so with fixed
        // encoding an Integer still takes 8 bytes.
        if (obj instanceof Number) {
            long value = ((Number) obj).longValue();
            writeLong(fieldDescriptor, value, skipDefault);
            return;
        }
        if (obj instanceof Boolean) {
            boolean b = (boolean) obj;
            int value = b ? 1 : 0;
            writeInt(fieldDescriptor, value, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        // Registered encoders are found by exact class, so a subclass of a registered type is not
        // matched here.
        final FieldDescriptorSource encoder = objectEncoders.get(obj.getClass());
        if (encoder != null) {
            writeNested(encoder, fieldDescriptor, obj, skipDefault);
            return;
        }
        final ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // The context is reset so the value encoder's single write uses this field and skip
            // flag.
            context.written = false;
            context.fieldDescriptor = fieldDescriptor;
            context.inline = skipDefault;
            valueEncoder.encode(obj, context);
            return;
        }
        // Enums are written with skipDefault true whatever the argument, so number 0 or ordinal 0
        // emits nothing even inside a collection.
        if (obj instanceof ProtoEnum) {
            writeInt(fieldDescriptor, ((NumberedEnum) obj).number, true);
        } else if (obj instanceof Enum) {
            writeInt(fieldDescriptor, ((Enum<?>) obj).ordinal(), true);
        } else {
            writeNested(fallbackEncoder, fieldDescriptor, obj, skipDefault);
        }
    }

    /**
     * The first pass runs the encoder against this same object with out redirected, so every
     * nested write lands in the counter; the finally block restores the real stream even when
     * encoding throws.
     */
    public void writeNested(FieldDescriptorSource encoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        CountingOutputStream countingStream = new CountingOutputStream();
        final long size;
        try {
            final OutputStream actualOut = this.out;
            this.out = countingStream;
            try {
                encoder.encode(obj, this);
            } finally {
                this.out = actualOut;
            }
            size = countingStream.count;
        } catch (Throwable e) {
            // On failure the counter is closed, and any error from closing is attached as
            // suppressed before the first error is rethrown.
            try {
                countingStream.close();
            } catch (Throwable t) {
                e.addSuppressed(t);
            }
            throw e;
        }
        countingStream.close();
        // An empty nested message is dropped only when skipDefault is true; map entries and
        // collection elements pass false, so they still write a key and a length of 0.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
        // The second encode must write exactly size bytes, so the encoder has to give the same
        // output on both passes.
        writeVarint64(size);
        encoder.encode(obj, this);
    }

    /**
     * Encode 32-bit value into Varint format
     *
     * @param value the value to encode
     */
    public void writeVarint32(int value) throws IOException {
        // Seven bits go into each byte, low bits first, with the high bit set while more bits
        // remain; 300 writes 0xAC, then 0x02.
        while ((value & ~0x7F) != 0) {
            this.out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.out.write(value & 0x7F);
    }

    /**
     * Encode 64-bit value into Varint format
     *
     * @param value the value to encode
     */
    public void writeVarint64(long value) throws IOException {
        // Same scheme over 64 bits; -1 needs ten bytes because >>> feeds in zeros until all 64
        // bits are used.
        while ((value & ~0x7FL) != 0) {
            this.out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(((int) value) & 0x7F);
    }

    /**
     * Throws EncodingException when the descriptor has no Protobuf property.
     */
    public static int tagOf(FieldDescriptor descriptor) {
        final Protobuf annotation = (Protobuf) descriptor.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufTag) annotation).tag;
    }
}
