/*
 * Implements the Protobuf annotation interface at runtime, holding a field's tag and integer
 * encoding so the encoder can read them from a descriptor's properties. equals accepts any
 * Protobuf and compares through its accessor methods, so it can match an annotation read by
 * reflection.
 */
package proto.encoder;

public final class ProtobufTag implements Protobuf {
    public final int tag;
    public final IntEncoding intEncoding;

    public ProtobufTag(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<Protobuf> annotationType() {
        return Protobuf.class;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Any other type, including null, is unequal.
        if (!(o instanceof Protobuf)) return false;

        Protobuf protobuf = (Protobuf) o;
        return this.tag == protobuf.tag() && this.intEncoding.equals(protobuf.intEncoding());
    }

    public int hashCode() {
        // Follows the Annotation.hashCode contract: (127 * name.hashCode()) ^ value.hashCode().
        return (0x0de0d66 /* 127 * "tag".hashCode() */ ^ this.tag)
                + (this.intEncoding.hashCode() ^ 0x79ad669e /* 127 * "intEncoding".hashCode() */);
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf("
                + "tag=" + this.tag
                + "intEncoding=" + this.intEncoding
                + ")";
    }
}
