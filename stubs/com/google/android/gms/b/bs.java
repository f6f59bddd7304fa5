// Stand-in for the shrunk protobuf-nano CodedInputByteBufferNano that bk/ce read from; that
// runtime exists nowhere here, so each read hands on to protobuf-javanano's input class.
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class bs {
    private static final int MAX_DEPTH = 64;
    final CodedInputByteBufferNano k;
    private int depth;

    public bs(byte[] data) {
        k = CodedInputByteBufferNano.newInstance(data);
    }

    /** Next tag (field number << 3 | wire type), 0 at the end of input or limit. */
    public int a() throws bz {
        try {
            return k.readTag();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /** float, fixed 32 bits. */
    public float c() throws bz {
        try {
            return k.readFloat();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /** int64, varint. */
    public long d() throws bz {
        try {
            return k.readInt64();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /** int32 or enum, varint. */
    public int e() throws bz {
        try {
            return k.readInt32();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    public boolean f() throws bz {
        try {
            return k.readBool();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    public String g() throws bz {
        try {
            return k.readString();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    public byte[] h() throws bz {
        try {
            return k.readBytes();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /** sint64, zigzag varint. */
    public long i() throws bz {
        try {
            return k.readSInt64();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /** Raw varint32, e.g. a packed field's byte length. */
    public int j() throws bz {
        try {
            return k.readRawVarint32();
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /** Limits reading to the next length bytes; returns the old limit for d(int). */
    public int c(int length) throws bz {
        try {
            return k.pushLimit(length);
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    public void d(int oldLimit) {
        k.popLimit(oldLimit);
    }

    /** Moves back to a position taken from p(). */
    public void e(int position) {
        k.rewindToPosition(position);
    }

    /** Bytes left before the current limit. */
    public int n() {
        return k.getBytesUntilLimit();
    }

    public int p() {
        return k.getPosition();
    }

    /** Reads a length-delimited nested message into message. */
    public void a(ca message) throws bz, UnsupportedEncodingException {
        int length = j();
        if (depth >= MAX_DEPTH) {
            throw new bz("Protocol message had too many levels of nesting.");
        }
        int oldLimit = c(length);
        depth++;
        message.b(this);
        try {
            k.checkLastTagWas(0);
        } catch (IOException e) {
            throw new bz(e);
        }
        depth--;
        d(oldLimit);
    }

    /** Copy of length bytes from position start. */
    byte[] a(int start, int length) {
        return k.getData(start, length);
    }
}
