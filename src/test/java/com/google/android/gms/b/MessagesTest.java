/*
 * Round-trip tests for the nano protobuf messages bk.d and ce.d. Each test fills nested and
 * repeated fields, serializes the message, parses it back and compares. Field 99 is then appended
 * to the bytes. bk.d must skip that field and write the original bytes again. ce.d must keep the
 * field, count it in equals and write it back out.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class MessagesTest {
    /** bytes followed by field 99 = 7 as a varint, a field neither bk nor ce defines. */
    private static byte[] withUnknown(byte[] bytes) throws Exception {
        // Sizes the buffer exactly for the tag and the varint of 7, so writeInt64 fills it
        // completely.
        byte[] extra = new byte[CodedOutputByteBufferNano.computeInt64Size(99, 7L)];
        CodedOutputByteBufferNano.newInstance(extra).writeInt64(99, 7L);
        byte[] all = new byte[bytes.length + extra.length];
        System.arraycopy(bytes, 0, all, 0, bytes.length);
        System.arraycopy(extra, 0, all, bytes.length, extra.length);
        return all;
    }

    /**
     * Checking both directions and the hash makes a one-sided equals, or a hashCode that ignores a
     * field, fail the test.
     */
    private static void assertEqualBothWays(MessageNano expected, MessageNano actual) {
        assertEquals(expected, actual);
        assertEquals(actual, expected);
        assertEquals(expected.hashCode(), actual.hashCode());
    }

    @Test
    public void bkRoundTripSkipsUnknownFields() throws Exception {
        bk.b point = new bk.b();
        point.a = "k";
        point.d = 1.5f;
        bk.a entry = new bk.a();
        entry.a = new bk.b[]{point};
        entry.b_3 = "x";
        entry.e = -5;
        bk.e item = new bk.e();
        item.c = "c";
        item.e = 2.5f;
        bk.d message = new bk.d();
        message.a_4 = 3;
        // An empty bk.a beside a filled one checks that a nested message left at its defaults
        // still survives the round trip.
        message.b = new bk.a[]{entry, new bk.a()};
        message.c = new bk.e[]{item};
        message.i = "name";
        message.t = true;
        message.g = 1234567890123L;
        byte[] bytes = MessageNano.toByteArray(message);

        bk.d parsed = new bk.d();
        // The equality and byte checks below show that the appended field was skipped and not
        // stored.
        parsed.mergeFrom(CodedInputByteBufferNano.newInstance(withUnknown(bytes)));
        assertEqualBothWays(message, parsed);
        assertArrayEquals(bytes, MessageNano.toByteArray(parsed));
    }

    @Test
    public void ceRoundTripKeepsUnknownFields() throws Exception {
        ce.e pair = new ce.e();
        pair.b = "k";
        pair.c = "v";
        ce.a lists = new ce.a();
        lists.b = new String[]{"p", "q"};
        lists.d = new int[]{5, -6};
        ce.c chunks = new ce.c();
        chunks.c = new byte[][]{{9}, {}};
        chunks.d = true;
        ce.d message = new ce.d();
        message.b = 42;
        message.e_3 = "s";
        message.i = new ce.e[]{pair, new ce.e()};
        message.k = new byte[]{1, 2};
        message.n = lists;
        message.p = -7;
        message.q = chunks;
        message.s = 2;
        message.t = new int[]{1, 300};
        byte[] bytes = MessageNano.toByteArray(message);

        ce.d parsed = new ce.d();
        parsed.mergeFrom(CodedInputByteBufferNano.newInstance(bytes));
        assertEqualBothWays(message, parsed);

        byte[] unknown = withUnknown(bytes);
        ce.d kept = new ce.d();
        kept.mergeFrom(CodedInputByteBufferNano.newInstance(unknown));
        // The kept unknown field takes part in equals, so this copy no longer equals the original.
        assertFalse(message.equals(kept));
        byte[] again = MessageNano.toByteArray(kept);
        // Serializing again must reproduce the appended field byte for byte.
        assertArrayEquals(unknown, again);
        ce.d reparsed = new ce.d();
        reparsed.mergeFrom(CodedInputByteBufferNano.newInstance(again));
        assertEqualBothWays(kept, reparsed);
    }
}
