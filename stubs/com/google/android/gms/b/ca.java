// Stand-in for the shrunk protobuf-nano message base (MessageNano) that bk/ce extend; that
// runtime exists nowhere here, so this one hands the wire work to protobuf-javanano via bt/bs.
package com.google.android.gms.b;

import java.io.UnsupportedEncodingException;

public abstract class ca {
    /** Size from the last d(), -1 until sized. */
    protected volatile int A = -1;

    /** Computes the encoded size afresh and caches it in A. */
    public int d() {
        int size = c();
        A = size;
        return size;
    }

    /** The cached size, computed first if not known yet. */
    public int e() {
        if (A < 0) {
            d();
        }
        return A;
    }

    /** Encoded size of the fields this class writes in a(bt). */
    protected int c() {
        return 0;
    }

    public void a(bt out) throws bt.a {
    }

    /** Reads fields from in into this message until tag 0 or an end-group tag. */
    public abstract ca b(bs in) throws bz, UnsupportedEncodingException;
}
