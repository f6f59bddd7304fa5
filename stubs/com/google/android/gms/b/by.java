// Stand-in for the shrunk protobuf-nano InternalNano that bk/ce call; that runtime exists nowhere
// here, so each member hands on to protobuf-javanano's InternalNano.
package com.google.android.gms.b;

import com.google.protobuf.nano.InternalNano;

public final class by {
    /** Lock for the lazily built shared empty arrays. */
    public static final Object a = InternalNano.LAZY_INIT_LOCK;

    private by() {
    }

    /** Repeated fields are equal when their non-null elements are; null equals empty. */
    public static boolean a(Object[] x, Object[] y) {
        return InternalNano.equals(x, y);
    }

    public static boolean a(int[] x, int[] y) {
        return InternalNano.equals(x, y);
    }

    public static boolean a(long[] x, long[] y) {
        return InternalNano.equals(x, y);
    }

    public static boolean a(byte[][] x, byte[][] y) {
        return InternalNano.equals(x, y);
    }

    public static int a(Object[] x) {
        return InternalNano.hashCode(x);
    }

    public static int a(int[] x) {
        return InternalNano.hashCode(x);
    }

    public static int a(long[] x) {
        return InternalNano.hashCode(x);
    }

    public static int a(byte[][] x) {
        return InternalNano.hashCode(x);
    }
}
