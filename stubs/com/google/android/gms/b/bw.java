// The unknown-field store of bu (its field a). bk/ce only name its b(), so this small type is
// designed here: it keeps each unknown field's tag and value bytes as read, in order.
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class bw {
    private final ByteArrayOutputStream fields = new ByteArrayOutputStream();

    void a(int tag, byte[] value) {
        byte[] tagBytes = new byte[CodedOutputByteBufferNano.computeRawVarint32Size(tag)];
        try {
            CodedOutputByteBufferNano.newInstance(tagBytes).writeRawVarint32(tag);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        fields.write(tagBytes, 0, tagBytes.length);
        fields.write(value, 0, value.length);
    }

    /** True when no field is kept. */
    public boolean b() {
        return fields.size() == 0;
    }

    int c() {
        return fields.size();
    }

    void a(bt out) throws bt.a {
        out.a(fields.toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof bw && Arrays.equals(fields.toByteArray(), ((bw) o).fields.toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields.toByteArray());
    }
}
