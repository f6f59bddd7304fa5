// Stand-in for the shrunk protobuf-nano CodedOutputByteBufferNano that bk/ce write to; that
// runtime exists nowhere here, so each write and size hands on to protobuf-javanano.
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class bt {
    /** Thrown when the buffer is too small (OutOfSpaceException). */
    public static class a extends IOException {
        a(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }

    private final CodedOutputByteBufferNano o;

    /** Writes into buffer from its start; size it with the message's d(). */
    public bt(byte[] buffer) {
        o = CodedOutputByteBufferNano.newInstance(buffer);
    }

    /** int32 or enum. */
    public void a(int field, int value) throws a {
        try {
            o.writeInt32(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** int64. */
    public void a(int field, long value) throws a {
        try {
            o.writeInt64(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** sint64. */
    public void b(int field, long value) throws a {
        try {
            o.writeSInt64(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    public void a(int field, boolean value) throws a {
        try {
            o.writeBool(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    public void a(int field, float value) throws a {
        try {
            o.writeFloat(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    public void a(int field, String value) throws a {
        try {
            o.writeString(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    public void a(int field, byte[] value) throws a {
        try {
            o.writeBytes(field, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** Nested message: tag with wire type 2, its cached size, then its fields. */
    public void a(int field, ca message) throws a {
        try {
            o.writeTag(field, 2);
            o.writeRawVarint32(message.e());
        } catch (IOException e) {
            throw new a(e);
        }
        message.a(this);
    }

    /** Bytes as they are, already encoded (unknown fields). */
    void a(byte[] raw) throws a {
        try {
            o.writeRawBytes(raw);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int c(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int d(int field, long value) {
        return CodedOutputByteBufferNano.computeSInt64Size(field, value);
    }

    public static int b(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int b(int field, float value) {
        return CodedOutputByteBufferNano.computeFloatSize(field, value);
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    /** Nested message, sizing it afresh. */
    public static int c(int field, ca message) {
        int size = message.d();
        return CodedOutputByteBufferNano.computeTagSize(field)
                + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }

    /** int32 without tag. */
    public static int b(int value) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    /** int64 without tag. */
    public static int c(long value) {
        return CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
    }

    public static int b(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    public static int c(byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSizeNoTag(value);
    }
}
