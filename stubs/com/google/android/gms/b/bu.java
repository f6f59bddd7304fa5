// Stand-in for the shrunk protobuf-nano ExtendableMessageNano that ce's messages extend; that
// runtime exists nowhere here. It keeps unknown fields in a and writes them back after the rest.
package com.google.android.gms.b;

public abstract class bu<T extends bu<T>> extends ca {
    /** Unknown fields in arrival order, null when none were read. */
    protected bw a;

    @Override
    protected int c() {
        int size = super.c();
        if (a != null) {
            size += a.c();
        }
        return size;
    }

    @Override
    public void a(bt out) throws bt.a {
        if (a != null) {
            a.a(out);
        }
    }

    /** Skips the field of tag and keeps it in a; false for an end-group tag, which ends the message. */
    protected final boolean a(bs in, int tag) throws bz {
        int start = in.p();
        if (!cd.a(in, tag)) {
            return false;
        }
        if (a == null) {
            a = new bw();
        }
        a.a(tag, in.a(start, in.p() - start));
        return true;
    }
}
