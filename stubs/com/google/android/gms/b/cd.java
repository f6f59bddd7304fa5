// Stand-in for the shrunk protobuf-nano WireFormatNano that bk/ce call; that runtime exists
// nowhere here, so each member hands on to protobuf-javanano's WireFormatNano.
package com.google.android.gms.b;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class cd {
    public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;
    public static final long[] b = WireFormatNano.EMPTY_LONG_ARRAY;
    public static final String[] f = WireFormatNano.EMPTY_STRING_ARRAY;
    public static final byte[][] g = WireFormatNano.EMPTY_BYTES_ARRAY;
    public static final byte[] h = WireFormatNano.EMPTY_BYTES;

    private cd() {
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    public static boolean a(bs in, int tag) throws bz {
        try {
            return WireFormatNano.parseUnknownField(in.k, tag);
        } catch (IOException e) {
            throw new bz(e);
        }
    }

    /**
     * How many fields with this tag follow in a row, the current one included; the input is left
     * where it was.
     */
    public static int b(bs in, int tag) throws bz {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(in.k, tag);
        } catch (IOException e) {
            throw new bz(e);
        }
    }
}
