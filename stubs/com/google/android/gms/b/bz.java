// Stand-in for the shrunk protobuf-nano parse exception (InvalidProtocolBufferNanoException) that
// bk/ce declare; that runtime exists nowhere here.
package com.google.android.gms.b;

import java.io.IOException;

public class bz extends IOException {
    public bz(String message) {
        super(message);
    }

    public bz(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
