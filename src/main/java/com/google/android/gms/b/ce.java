/*
 * Defines five protobuf-nano message types that parse themselves from a coded input, write
 * themselves back, compute their encoded size, and compare and hash by content. Message d is the
 * outer one: its parser creates nested b, a and c instances as single submessages and e instances
 * as repeated elements, and fills each through readMessage. Every type follows the same lifecycle:
 * the constructor calls the reset method, mergeFrom delegates to a tag-reading loop, and writeTo
 * and computeSerializedSize apply identical skip-if-default tests so the size always matches the
 * bytes written. Repeated fields are grown by copying into a larger array, so parsing twice
 * appends instead of replacing. Tags that no case handles go to storeUnknownField, and that data
 * is written back after the declared fields.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Only groups the message classes, which as interface members are implicitly public and static.
 */
public interface ce {

    /**
     * Message with an int field 1 restricted to 0 through 26 and two string fields 2 and 3, all
     * omitted from output while at their defaults.
     */
    final class b extends ExtendableMessageNano<b> {
        /**
         * Field 1; the parser stores only values 0 through 26, and writeTo omits 0.
         */
        public int b;
        /**
         * Field 2; the empty string means absent and is not written.
         */
        public String c;
        /**
         * Field 3; same empty-means-absent rule as c.
         */
        public String d;

        /**
         * Fields start at their defaults so that writeTo and computeSerializedSize() skip them
         * until they are set.
         */
        public b() {
            // f() also sets cachedSize to -1, so the first size query after construction computes
            // the size instead of trusting a stale number.
            this.f();
        }

        /**
         * Entry point that readMessage and MessageNano.mergeFrom call; it hands off to the typed
         * parser and returns the same instance.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            return this.a(in);
        }

        /**
         * Merges into the current values rather than clearing them first: a scalar field that
         * appears twice keeps the last value read, and fields absent from the input keep what they
         * had.
         */
        public b a(CodedInputByteBufferNano in) throws IOException {

            // Runs until readTag returns 0, which happens at the end of the buffer or at a limit
            // pushed by an enclosing readMessage, or until storeUnknownField returns false.
            while(true) {
                int tag = in.readTag();
                // Each tag is the field number times 8 plus the wire type. For example, 8 = 1*8+0
                // is field 1 as a varint, and 18 = 2*8+2 and 26 = 3*8+2 are fields 2 and 3 as
                // length-delimited values. These match the field numbers that writeTo writes.
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        // Only known enum values are accepted.
                        int value = in.readInt32();
                        // Example: a value of 27 or -1 matches no case, so b keeps its previous
                        // value; because the tag was already consumed, the value is not kept in
                        // unknownFieldData either.
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                                // Falls into default, which only breaks, so the accepted value is
                                // stored once and nothing else happens.
                                this.b = value;
                            default:
                                break;
                        }
                        // Leaves only the inner switch; the outer switch then ends this case and
                        // the loop reads the next tag.
                        break;
                    case 18:
                        // A repeated occurrence of tag 18 replaces the earlier string rather than
                        // appending.
                        this.c = in.readString();
                        break;
                    case 26:
                        this.d = in.readString();
                        break;
                    default:
                        // Tags not listed go to storeUnknownField(in, tag). A false result ends
                        // parsing just like tag 0.
                        if(!this.storeUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Example: b = 3 writes tag byte 8 then varint 3, two bytes in all.
            if(this.b != 0) {
                out.writeInt32(1, this.b);
            }

            // c and d must be non-null here, since calling equals on null throws
            // NullPointerException; f() and the parser only assign non-null strings.
            if(!this.c.equals("")) {
                out.writeString(2, this.c);
            }

            if(!this.d.equals("")) {
                out.writeString(3, this.d);
            }

            // Writes whatever storeUnknownField kept during parsing, so unknown fields survive a
            // parse and write round trip, after the declared ones.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from super.computeSerializedSize() so the total also covers what
            // super.writeTo(out) writes. Every declared field below uses the same skip test as
            // writeTo.
            int size = super.computeSerializedSize();
            // Example: b = 3 adds computeInt32Size(1, 3) = 1 tag byte + 1 value byte = 2.
            if(this.b != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.b);
            }

            if(!this.c.equals("")) {
                // computeStringSize counts tag, length varint and UTF-8 bytes; for "abc" that is 1
                // + 1 + 3 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.c);
            }

            if(!this.d.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.d);
            }

            return size;
        }

        /**
         * Resets each declared field to the value writeTo treats as default. A fresh instance
         * therefore writes none of its declared fields.
         */
        public b f() {
            // These values are exactly the ones writeTo skips, so after a reset serializing yields
            // only super.writeTo's output, which is nothing once unknownFieldData is null.
            this.b = 0;
            this.c = "";
            this.d = "";
            // Drops unknown fields kept by an earlier parse so a reused instance does not write
            // them again.
            this.unknownFieldData = null;
            // Marks the cached size as unknown so a later size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        /**
         * The null branches below cover callers assigning null to the public string fields
         * directly; f() and the parser never do.
         */
        @Override
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof b)) {
                return false;
            } else {
                b other = (b)o;
                if(this.b != other.b) {
                    return false;
                } else {
                    if(this.c == null) {
                        if(other.c != null) {
                            return false;
                        }
                    } else if(!this.c.equals(other.c)) {
                        return false;
                    }

                    if(this.d == null) {
                        if(other.d != null) {
                            return false;
                        }
                    } else if(!this.d.equals(other.d)) {
                        return false;
                    }

                    // unknownFieldData counts only when it is non-null and not empty. Otherwise the
                    // other side must be null or also be empty, so both forms compare as absent.
                    return this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.equals(other.unknownFieldData):other.unknownFieldData == null || other.unknownFieldData.isEmpty();
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds fields with multiplier 31 in the same order equals compares them, starting
            // from the class name, so objects that are equal produce equal hashes.
            int result = 527 + this.getClass().getName().hashCode();
            result = 31 * result + this.b;
            // A null string contributes 0, mirroring the null-equals-null rule in equals.
            result = 31 * result + (this.c == null?0:this.c.hashCode());
            result = 31 * result + (this.d == null?0:this.d.hashCode());
            // Empty and null unknownFieldData both contribute 0, matching equals, which treats
            // them as the same.
            result = 31 * result + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.hashCode():0);
            return result;
        }
    }

    /**
     * Message with a bytes field 1, a repeated bytes field 2 and a bool field 3.
     */
    final class c extends ExtendableMessageNano<c> {
        /**
         * Field 1; content equal to WireFormatNano.EMPTY_BYTES means absent.
         */
        public byte[] b;
        /**
         * Field 2; every non-null element is written under its own tag, and each parse appends to
         * the existing elements.
         */
        public byte[][] c;
        /**
         * Field 3; written only when true.
         */
        public boolean d;

        public c() {
            this.f();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            // Same delegation as in the other types: readMessage reaches the typed parser through
            // this override.
            return this.a(in);
        }

        /**
         * Merges like the other parsers: single fields are replaced, the repeated field grows.
         */
        public c a(CodedInputByteBufferNano in) throws IOException {

            while(true) {
                int tag = in.readTag();
                byte[][] newChunks;
                int count;
                int index;
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // 10 = 1*8+2, a length-delimited value; a later occurrence replaces the
                        // earlier array.
                        this.b = in.readBytes();
                        break;
                    case 18:
                        // Counts how many tag-18 elements follow in a row, at least one, and
                        // rewinds so they can be read. Example: three consecutive elements while c
                        // already holds two gives a new array of 5.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        // Starting at the old length makes the new elements land after the copied
                        // ones, so repeated parses append.
                        index = this.c == null?0:this.c.length;
                        newChunks = new byte[count + index][];
                        if(index != 0) {
                            // Copies only references; the old byte arrays are shared by the new
                            // array.
                            System.arraycopy(this.c, 0, newChunks, 0, index);
                        }

                        // Every element except the last is followed by an in.readTag() call. The
                        // last one is read after the loop without it, so the loop stops one short
                        // of the end.
                        while(index < newChunks.length - 1) {
                            newChunks[index] = in.readBytes();
                            // The returned tag is not checked because the count above included
                            // only elements carrying tag 18.
                            in.readTag();
                            ++index;
                        }

                        // Continuing the example of count 3 with two old elements: the loop fills
                        // indices 2 and 3, and this call fills index 4; the tag after it is read
                        // by the outer loop.
                        newChunks[index] = in.readBytes();
                        // Replaces the reference only after all elements are read, so a failed
                        // read leaves the previous array in place.
                        this.c = newChunks;
                        break;
                    case 24:

                        // Any nonzero varint reads as true.
                        this.d = in.readBool();
                        break;
                    default:
                        if(!this.storeUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Field 1 is written only when its content differs from WireFormatNano.EMPTY_BYTES, the
            // value f() assigns. Arrays.equals compares contents, so an equal but separate array is
            // skipped as well.
            if(!Arrays.equals(this.b, WireFormatNano.EMPTY_BYTES)) {
                out.writeBytes(1, this.b);
            }

            // An empty array writes nothing; null elements inside the array are skipped.
            if(this.c != null && this.c.length > 0) {
                for(int i = 0; i < this.c.length; ++i) {
                    byte[] element = this.c[i];
                    if(element != null) {
                        // Elements are written in array order, each as tag 18, length and bytes,
                        // so parsing reproduces the order.
                        out.writeBytes(2, element);
                    }
                }
            }

            // Writes tag 24 and value 1, two bytes, only when true.
            if(this.d) {
                out.writeBool(3, this.d);
            }

            // Unknown fields come after the declared ones, matching super.computeSerializedSize()
            // at the start of the size sum.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // Uses the same content test as writeTo so the byte count and the written bytes agree.
            if(!Arrays.equals(this.b, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.b);
            }

            if(this.c != null && this.c.length > 0) {
                int data = 0;
                int count = 0;
                for(int i = 0; i < this.c.length; ++i) {
                    byte[] element = this.c[i];
                    if(element != null) {
                        ++count;
                        // Counts only length varint and data; the tag bytes are added once per
                        // element after the loop.
                        data += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }

                // Each element of field 2 carries its own one-byte tag (18 is below 128), so count
                // non-null elements are added once each. Null elements are skipped here exactly as
                // writeTo skips them.
                size = size + data + count * 1;
            }

            if(this.d) {
                // Always 2: one tag byte plus one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.d);
            }

            return size;
        }

        /**
         * Shared empty constants are assigned rather than new arrays; the parser never writes into
         * them because it allocates a fresh array before storing elements.
         */
        public c f() {
            this.b = WireFormatNano.EMPTY_BYTES;
            this.c = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.d = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof c)) {
                return false;
            } else {
                // Fields are checked in declaration order and the first mismatch returns false.
                c other = (c)o;
                // Arrays are compared by content. A null array and an empty one are treated
                // according to InternalNano.equals and Arrays.equals, not by reference.
                return !Arrays.equals(this.b, other.b)?false:(!InternalNano.equals(this.c, other.c)?false:(this.d != other.d?false:(this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.equals(other.unknownFieldData):other.unknownFieldData == null || other.unknownFieldData.isEmpty())));
            }
        }

        @Override
        public int hashCode() {
            int result = 527 + this.getClass().getName().hashCode();
            // Content hash, consistent with the Arrays.equals test in equals.
            result = 31 * result + Arrays.hashCode(this.b);
            // Pairs with the InternalNano.equals call in equals so equal arrays of arrays hash
            // equally.
            result = 31 * result + InternalNano.hashCode(this.c);
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
            result = 31 * result + (this.d?1231:1237);
            result = 31 * result + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.hashCode():0);
            return result;
        }
    }

    /**
     * Message with four repeated fields: strings 1 and 2, int32 3 and int64 4. The parser accepts
     * fields 3 and 4 both one value per tag and packed, but writeTo emits one tag per value.
     */
    final class a extends ExtendableMessageNano<a> {
        /**
         * Field 1; elements appended in input order, null elements skipped on write.
         */
        public String[] b;
        /**
         * Field 2; same rules as b.
         */
        public String[] c;
        /**
         * Field 3; filled from tag 24 or packed tag 26, both appending.
         */
        public int[] d;
        /**
         * Field 4; filled from tag 32 or packed tag 34, both appending.
         */
        public long[] e;

        public a() {
            this.f();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            return this.a(in);
        }

        /**
         * Each repeated case below allocates old length plus new count and copies the old values
         * first, so earlier contents are kept.
         */
        public a a(CodedInputByteBufferNano in) throws IOException {

            while(true) {
                int tag = in.readTag();
                String[] newStrings;
                int count;
                int[] newInts;
                long[] newLongs;
                int index;
                int oldLimit;
                int startPosition;
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts consecutive tag-10 elements; the following loop then reads all
                        // but the last with a tag read after each.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 10);
                        index = this.b == null?0:this.b.length;
                        newStrings = new String[count + index];
                        if(index != 0) {
                            System.arraycopy(this.b, 0, newStrings, 0, index);
                        }

                        while(index < newStrings.length - 1) {
                            newStrings[index] = in.readString();
                            in.readTag();
                            ++index;
                        }

                        newStrings[index] = in.readString();
                        this.b = newStrings;
                        break;
                    case 18:
                        // Same append scheme for field 2 under tag 18.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        index = this.c == null?0:this.c.length;
                        newStrings = new String[count + index];
                        if(index != 0) {
                            System.arraycopy(this.c, 0, newStrings, 0, index);
                        }

                        while(index < newStrings.length - 1) {
                            newStrings[index] = in.readString();
                            in.readTag();
                            ++index;
                        }

                        newStrings[index] = in.readString();
                        this.c = newStrings;
                        break;
                    case 24:
                        // 24 = 3*8+0, field 3 with one tag per value.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 24);
                        index = this.d == null?0:this.d.length;
                        newInts = new int[count + index];
                        if(index != 0) {
                            System.arraycopy(this.d, 0, newInts, 0, index);
                        }

                        while(index < newInts.length - 1) {
                            newInts[index] = in.readInt32();
                            in.readTag();
                            ++index;
                        }

                        newInts[index] = in.readInt32();
                        this.d = newInts;
                        break;
                    case 26:
                        // Packed encoding: count the values first, then read them.
                        oldLimit = in.pushLimit(in.readRawVarint32());
                        startPosition = in.getPosition();

                        // This pass reads values only to count them. Example: block bytes 01 96 01
                        // hold the values 1 and 150, giving count 2.
                        for(count = 0; in.getBytesUntilLimit() > 0; ++count) {
                            in.readInt32();
                        }

                        // Moves back to the first value so the second pass reads the same bytes
                        // again into the array.
                        in.rewindToPosition(startPosition);
                        index = this.d == null?0:this.d.length;
                        // Packed values append to whatever tag 24 or an earlier packed block
                        // already stored.
                        newInts = new int[count + index];
                        if(index != 0) {
                            System.arraycopy(this.d, 0, newInts, 0, index);
                        }

                        while(index < newInts.length) {
                            newInts[index] = in.readInt32();
                            ++index;
                        }

                        this.d = newInts;
                        // The second loop has no in.readTag() between values because packed values
                        // sit back to back with no per-element tag. The saved oldLimit is put back
                        // so parsing continues past this field.
                        in.popLimit(oldLimit);
                        break;
                    case 32:

                        // 32 = 4*8+0, field 4 with one tag per value, appended like field 3.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 32);
                        index = this.e == null?0:this.e.length;
                        newLongs = new long[count + index];
                        if(index != 0) {
                            System.arraycopy(this.e, 0, newLongs, 0, index);
                        }

                        while(index < newLongs.length - 1) {
                            newLongs[index] = in.readInt64();
                            in.readTag();
                            ++index;
                        }

                        newLongs[index] = in.readInt64();
                        this.e = newLongs;
                        break;
                    case 34:
                        // Packed encoding: count the values first, then read them.
                        oldLimit = in.pushLimit(in.readRawVarint32());
                        // Same two-pass count and read as the packed int32 case, using readInt64.
                        startPosition = in.getPosition();

                        for(count = 0; in.getBytesUntilLimit() > 0; ++count) {
                            in.readInt64();
                        }

                        in.rewindToPosition(startPosition);
                        index = this.e == null?0:this.e.length;
                        newLongs = new long[count + index];
                        if(index != 0) {
                            System.arraycopy(this.e, 0, newLongs, 0, index);
                        }

                        while(index < newLongs.length) {
                            newLongs[index] = in.readInt64();
                            ++index;
                        }

                        this.e = newLongs;
                        in.popLimit(oldLimit);
                        break;
                    default:
                        if(!this.storeUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            int i;
            // Strings are written in order under tag 1; null elements are skipped, and the size
            // count also skips them.
            if(this.b != null && this.b.length > 0) {
                for(i = 0; i < this.b.length; ++i) {
                    String element = this.b[i];
                    if(element != null) {
                        out.writeString(1, element);
                    }
                }
            }

            if(this.c != null && this.c.length > 0) {
                for(i = 0; i < this.c.length; ++i) {
                    String element = this.c[i];
                    if(element != null) {
                        out.writeString(2, element);
                    }
                }
            }

            // Each int is written with its own tag 3, not packed, even if it was read from a
            // packed block.
            if(this.d != null && this.d.length > 0) {
                for(i = 0; i < this.d.length; ++i) {
                    // A negative value takes 10 varint bytes because int32 is sign-extended to 64
                    // bits on the wire.
                    out.writeInt32(3, this.d[i]);
                }
            }

            if(this.e != null && this.e.length > 0) {
                for(i = 0; i < this.e.length; ++i) {
                    // Each long is written under tag 4 as a plain varint.
                    out.writeInt64(4, this.e[i]);
                }
            }

            // Unknown fields follow the declared ones.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int dataSize;
            int count;
            int i;

            if(this.b != null && this.b.length > 0) {
                dataSize = 0;
                count = 0;
                for(i = 0; i < this.b.length; ++i) {
                    String element = this.b[i];
                    if(element != null) {
                        ++count;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }

                // Tag 10 is below 128 and fits in one byte, so each non-null element adds one tag
                // byte.
                size = size + dataSize + count * 1;
            }

            if(this.c != null && this.c.length > 0) {
                dataSize = 0;
                count = 0;
                for(i = 0; i < this.c.length; ++i) {
                    String element = this.c[i];
                    if(element != null) {
                        ++count;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }

                // Same count for field 2, whose tag 18 also fits in one byte.
                size = size + dataSize + count * 1;
            }

            if(this.d != null && this.d.length > 0) {
                dataSize = 0;
                for(i = 0; i < this.d.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.d[i]);
                }

                // One tag byte per element, counted over the whole array, because writeTo writes
                // every int with no null check.
                size = size + dataSize + this.d.length * 1;
            }

            if(this.e != null && this.e.length > 0) {
                dataSize = 0;
                for(i = 0; i < this.e.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.e[i]);
                }

                // Tag 32 fits in one byte. Example: e = {1, 300} gives data 1 + 2 = 3 plus 2 tag
                // bytes, 5 in all.
                size = size + dataSize + this.e.length * 1;
            }

            return size;
        }

        /**
         * Resets every repeated field to a shared zero-length constant, which the parser never
         * writes into.
         */
        public a f() {
            this.b = WireFormatNano.EMPTY_STRING_ARRAY;
            this.c = WireFormatNano.EMPTY_STRING_ARRAY;
            this.d = WireFormatNano.EMPTY_INT_ARRAY;
            this.e = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof a)) {
                return false;
            } else {
                a other = (a)o;
                // All four arrays compare by content through InternalNano.equals, then
                // unknownFieldData by the usual presence rule.
                return !InternalNano.equals(this.b, other.b)?false:(!InternalNano.equals(this.c, other.c)?false:(!InternalNano.equals(this.d, other.d)?false:(!InternalNano.equals(this.e, other.e)?false:(this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.equals(other.unknownFieldData):other.unknownFieldData == null || other.unknownFieldData.isEmpty()))));
            }
        }

        @Override
        public int hashCode() {
            int result = 527 + this.getClass().getName().hashCode();
            // Each InternalNano.hashCode call pairs with the InternalNano.equals test for the same
            // field.
            result = 31 * result + InternalNano.hashCode(this.b);
            result = 31 * result + InternalNano.hashCode(this.c);
            result = 31 * result + InternalNano.hashCode(this.d);
            result = 31 * result + InternalNano.hashCode(this.e);
            result = 31 * result + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.hashCode():0);
            return result;
        }
    }

    /**
     * Outer message holding numeric, string, bytes and bool fields, a repeated e, three nested
     * messages (a, b and c) and a repeated int32. Its reset gives field 15 the nonzero default
     * 180000, while every other scalar defaults to zero, empty or false.
     */
    final class d extends ExtendableMessageNano<d> {
        /**
         * Field 1, int64, omitted when 0.
         */
        public long b;
        /**
         * Field 17, int64, omitted when 0.
         */
        public long c;
        /**
         * Field 21, int64, omitted when 0.
         */
        public long d;
        /**
         * Field 2, string, omitted when empty; must be non-null when writing.
         */
        public String e_3;
        /**
         * Field 11, int32, omitted when 0.
         */
        public int f;
        /**
         * Field 12, int32, omitted when 0.
         */
        public int g;
        /**
         * Field 10, bool, written only when true.
         */
        public boolean h;
        /**
         * Field 3, repeated e; each parse appends fresh e instances.
         */
        public e[] i;
        /**
         * Field 9, nested b; null means absent, and a non-null but empty b is still written.
         */
        public b j;
        /**
         * Field 6, bytes; content equal to EMPTY_BYTES is omitted.
         */
        public byte[] k;
        /**
         * Field 8, bytes; same omission rule as k.
         */
        public byte[] l;
        /**
         * Field 13, bytes; same omission rule as k.
         */
        public byte[] m;
        /**
         * Field 7, nested a; null means absent.
         */
        public a n;
        /**
         * Field 14, string, omitted when empty; must be non-null when writing.
         */
        public String o;
        /**
         * Field 15, zigzag-encoded; omitted only when equal to 180000.
         */
        public long p;
        /**
         * Field 16, nested c; null means absent.
         */
        public c q;
        /**
         * Field 18, bytes; same omission rule as k.
         */
        public byte[] r;
        /**
         * Field 19; the parser accepts only 0, 1 and 2.
         */
        public int s;
        /**
         * Field 20, repeated int32; filled from one-per-tag or packed input and written one per
         * tag.
         */
        public int[] t;

        public d() {
            this.f();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            return this.a(in);
        }

        /**
         * Nested messages merge into the existing instance and repeated fields append, so parsing
         * into a used d combines with its current contents.
         */
        public d a(CodedInputByteBufferNano in) throws IOException {

            while(true) {
                int tag = in.readTag();
                e[] newEntries;
                int count;
                int index;
                int[] newCodes;
                int oldLimit;
                int startPosition;
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        // 8 = 1*8+0, a varint; the earlier value is replaced.
                        this.b = in.readInt64();
                        break;
                    case 18:
                        this.e_3 = in.readString();
                        break;
                    case 26:
                        // 26 = 3*8+2; each element is a length-delimited e body. The count covers
                        // consecutive tag-26 elements only.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 26);
                        index = this.i == null?0:this.i.length;
                        newEntries = new e[count + index];
                        if(index != 0) {
                            System.arraycopy(this.i, 0, newEntries, 0, index);
                        }

                        while(index < newEntries.length - 1) {
                            // A new e per element, so elements from different parses never share
                            // an instance.
                            newEntries[index] = new e();
                            // readMessage reads the length prefix, limits the input to that many
                            // bytes and lets the element parse until its readTag returns 0 at that
                            // limit.
                            in.readMessage(newEntries[index]);
                            in.readTag();
                            ++index;
                        }

                        newEntries[index] = new e();
                        in.readMessage(newEntries[index]);
                        this.i = newEntries;
                        break;
                    case 50:
                        this.k = in.readBytes();
                        break;
                    case 58:

                        // An existing n is reused, so two occurrences of field 7 merge into one a
                        // rather than the second replacing the first.
                        if(this.n == null) {
                            this.n = new a();
                        }

                        in.readMessage(this.n);
                        break;
                    case 66:
                        this.l = in.readBytes();
                        break;
                    case 74:

                        // Same merge-into-existing rule for field 9 and the nested b.
                        if(this.j == null) {
                            this.j = new b();
                        }

                        in.readMessage(this.j);
                        break;
                    case 80:
                        // 80 = 10*8+0.
                        this.h = in.readBool();
                        break;
                    case 88:
                        // 88 = 11*8+0; int32 read without range restriction, unlike field 19.
                        this.f = in.readInt32();
                        break;
                    case 96:
                        this.g = in.readInt32();
                        break;
                    case 106:
                        // 106 = 13*8+2.
                        this.m = in.readBytes();
                        break;
                    case 114:
                        // 114 = 14*8+2.
                        this.o = in.readString();
                        break;
                    case 120:

                        // Field 15 (120 = 15*8+0) is read with readSInt64 and written with
                        // writeSInt64, unlike the other long fields. Its size in
                        // computeSerializedSize() uses computeSInt64Size, so these three must stay
                        // paired.
                        this.p = in.readSInt64();
                        break;
                    case 130:

                        // 130 = 16*8+2, which needs a two-byte tag; an existing q is merged into.
                        if(this.q == null) {
                            this.q = new c();
                        }

                        in.readMessage(this.q);
                        break;
                    case 136:
                        // 136 = 17*8+0.
                        this.c = in.readInt64();
                        break;
                    case 146:
                        // 146 = 18*8+2.
                        this.r = in.readBytes();
                        break;
                    case 152:
                        // Only known enum values are accepted.
                        int value = in.readInt32();
                        // Example: value 3 matches no case, so s keeps its previous value and the
                        // value is discarded.
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                                this.s = value;
                            default:
                                break;
                        }
                        break;
                    case 160:
                        // 160 = 20*8+0, one value per tag, appended after existing values.
                        count = WireFormatNano.getRepeatedFieldArrayLength(in, 160);
                        index = this.t == null?0:this.t.length;
                        newCodes = new int[count + index];
                        if(index != 0) {
                            System.arraycopy(this.t, 0, newCodes, 0, index);
                        }

                        while(index < newCodes.length - 1) {
                            newCodes[index] = in.readInt32();
                            in.readTag();
                            ++index;
                        }

                        newCodes[index] = in.readInt32();
                        this.t = newCodes;
                        break;
                    case 162:
                        // Packed encoding: count the values first, then read them.
                        oldLimit = in.pushLimit(in.readRawVarint32());
                        startPosition = in.getPosition();

                        for(count = 0; in.getBytesUntilLimit() > 0; ++count) {
                            in.readInt32();
                        }

                        in.rewindToPosition(startPosition);
                        index = this.t == null?0:this.t.length;
                        newCodes = new int[count + index];
                        if(index != 0) {
                            System.arraycopy(this.t, 0, newCodes, 0, index);
                        }

                        while(index < newCodes.length) {
                            newCodes[index] = in.readInt32();
                            ++index;
                        }

                        this.t = newCodes;
                        in.popLimit(oldLimit);
                        break;
                    case 168:
                        // 168 = 21*8+0.
                        this.d = in.readInt64();
                        break;
                    default:
                        if(!this.storeUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {

            int i;
            // Fields are written in ascending field-number order, and computeSerializedSize checks
            // them in the same order with the same tests.
            if(this.b != 0L) {
                out.writeInt64(1, this.b);
            }

            if(!this.e_3.equals("")) {
                out.writeString(2, this.e_3);
            }

            // Null elements are skipped. writeMessage prefixes each body with its length taken
            // from the element's cached size, which the size pass fills in.
            if(this.i != null && this.i.length > 0) {
                for(i = 0; i < this.i.length; ++i) {
                    e element = this.i[i];
                    if(element != null) {
                        out.writeMessage(3, element);
                    }
                }
            }

            if(!Arrays.equals(this.k, WireFormatNano.EMPTY_BYTES)) {
                out.writeBytes(6, this.k);
            }

            // Only null is skipped: an empty but non-null a is written as tag 58 plus a zero
            // length.
            if(this.n != null) {
                out.writeMessage(7, this.n);
            }

            if(!Arrays.equals(this.l, WireFormatNano.EMPTY_BYTES)) {
                out.writeBytes(8, this.l);
            }

            if(this.j != null) {
                out.writeMessage(9, this.j);
            }

            // Writes tag 80 and value 1 only when true.
            if(this.h) {
                out.writeBool(10, this.h);
            }

            if(this.f != 0) {
                out.writeInt32(11, this.f);
            }

            if(this.g != 0) {
                out.writeInt32(12, this.g);
            }

            if(!Arrays.equals(this.m, WireFormatNano.EMPTY_BYTES)) {
                out.writeBytes(13, this.m);
            }

            // o must be non-null here, as equals on null throws NullPointerException.
            if(!this.o.equals("")) {
                out.writeString(14, this.o);
            }

            // 180000 is the default that f() assigns to p. Only a different value is written, and
            // computeSerializedSize() must use the same test so the size matches.
            if(this.p != 180000L) {
                // Zigzag maps -1 to 1 and 1 to 2, so small negative values take one byte instead
                // of ten.
                out.writeSInt64(15, this.p);
            }

            if(this.q != null) {
                out.writeMessage(16, this.q);
            }

            if(this.c != 0L) {
                out.writeInt64(17, this.c);
            }

            if(!Arrays.equals(this.r, WireFormatNano.EMPTY_BYTES)) {
                out.writeBytes(18, this.r);
            }

            if(this.s != 0) {
                out.writeInt32(19, this.s);
            }

            if(this.t != null && this.t.length > 0) {
                for(i = 0; i < this.t.length; ++i) {
                    // Written one value per tag, two tag bytes each, even when the input was
                    // packed.
                    out.writeInt32(20, this.t[i]);
                }
            }

            if(this.d != 0L) {
                out.writeInt64(21, this.d);
            }

            // Unknown fields come last, after field 21.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {

            int size = super.computeSerializedSize();
            int dataSize;
            int i;

            if(this.b != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.b);
            }

            if(!this.e_3.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.e_3);
            }

            if(this.i != null && this.i.length > 0) {
                for(i = 0; i < this.i.length; ++i) {
                    e element = this.i[i];
                    if(element != null) {
                        // computeMessageSize adds tag, length varint and the nested size, and it
                        // also stores that size in the element for writeMessage.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            if(!Arrays.equals(this.k, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.k);
            }

            if(this.n != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.n);
            }

            if(!Arrays.equals(this.l, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.l);
            }

            if(this.j != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.j);
            }

            if(this.h) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.h);
            }

            if(this.f != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.f);
            }

            if(this.g != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.g);
            }

            if(!Arrays.equals(this.m, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.m);
            }

            if(!this.o.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.o);
            }

            if(this.p != 180000L) {
                // Example: p = 0 zigzags to 0, one byte, plus one tag byte, 2 in all; p = 180000
                // adds nothing.
                size += CodedOutputByteBufferNano.computeSInt64Size(15, this.p);
            }

            if(this.q != null) {
                // Tag 130 takes two bytes, which computeMessageSize counts from the field number
                // 16.
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.q);
            }

            if(this.c != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.c);
            }

            if(!Arrays.equals(this.r, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.r);
            }

            if(this.s != 0) {
                // Tag 152 is two bytes, included by computeInt32Size(19, s).
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.s);
            }

            if(this.t != null && this.t.length > 0) {
                dataSize = 0;

                for(i = 0; i < this.t.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.t[i]);
                }

                // Field 20 gets 2 tag bytes per element because its tag 160 = 20*8+0 is at least
                // 128 and needs a two-byte varint. Fields 1 to 15 fit in one byte. This must stay
                // equal to what writeTo emits for each element.
                size = size + dataSize + this.t.length * 2;
            }

            if(this.d != 0L) {
                // Tag 168 is two bytes, included by computeInt64Size(21, d).
                size += CodedOutputByteBufferNano.computeInt64Size(21, this.d);
            }

            return size;
        }

        public d f() {
            this.b = 0L;
            this.c = 0L;
            this.d = 0L;
            this.e_3 = "";
            this.f = 0;
            this.g = 0;
            this.h = false;
            // e.f() returns one shared zero-length array; nothing can be stored in it, so every d
            // may hold the same instance.
            this.i = e.f();
            // Nested messages start null, meaning absent, rather than as empty instances that
            // writeTo would emit.
            this.j = null;
            this.k = WireFormatNano.EMPTY_BYTES;
            this.l = WireFormatNano.EMPTY_BYTES;
            this.m = WireFormatNano.EMPTY_BYTES;
            this.n = null;
            this.o = "";
            // Matches the writeTo test, so a fresh d writes nothing for field 15.
            this.p = 180000L;
            this.q = null;
            this.r = WireFormatNano.EMPTY_BYTES;
            this.s = 0;
            this.t = WireFormatNano.EMPTY_INT_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof d)) {
                return false;
            } else {
                // Scalars, strings, arrays and nested messages are checked in declaration order;
                // nested messages compare through their own equals.
                d other = (d) o;
                if(this.b != other.b) {
                    return false;
                } else if(this.c != other.c) {
                    return false;
                } else if(this.d != other.d) {
                    return false;
                } else if(this.e_3 == null ? other.e_3 != null : !this.e_3.equals(other.e_3)) {
                    return false;
                } else if(this.f != other.f) {
                    return false;
                } else if(this.g != other.g) {
                    return false;
                } else if(this.h != other.h) {
                    return false;
                } else if(!InternalNano.equals(this.i, other.i)) {
                    return false;
                } else if(this.j == null ? other.j != null : !this.j.equals(other.j)) {
                    return false;
                } else if(!Arrays.equals(this.k, other.k)) {
                    return false;
                } else if(!Arrays.equals(this.l, other.l)) {
                    return false;
                } else if(!Arrays.equals(this.m, other.m)) {
                    return false;
                } else if(this.n == null ? other.n != null : !this.n.equals(other.n)) {
                    return false;
                } else if(this.o == null ? other.o != null : !this.o.equals(other.o)) {
                    return false;
                } else if(this.p != other.p) {
                    return false;
                } else if(this.q == null ? other.q != null : !this.q.equals(other.q)) {
                    return false;
                } else if(!Arrays.equals(this.r, other.r)) {
                    return false;
                } else if(this.s != other.s) {
                    return false;
                } else if(!InternalNano.equals(this.t, other.t)) {
                    return false;
                } else {
                    // Uses the same presence rule for unknownFieldData as the smaller types, so
                    // hashCode below stays consistent with it.
                    return this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.equals(other.unknownFieldData) : other.unknownFieldData == null || other.unknownFieldData.isEmpty();
                }
            }
        }

        @Override
        public int hashCode() {
            int result = 527 + this.getClass().getName().hashCode();
            // Folds a long into an int by xoring its high and low 32 bits, the same formula
            // Long.hashCode uses.
            result = 31 * result + (int) (this.b ^ this.b >>> 32);
            result = 31 * result + (int) (this.c ^ this.c >>> 32);
            result = 31 * result + (int) (this.d ^ this.d >>> 32);
            result = 31 * result + (this.e_3 == null ? 0 : this.e_3.hashCode());
            result = 31 * result + this.f;
            result = 31 * result + this.g;
            result = 31 * result + (this.h ? 1231 : 1237);
            // Element-wise hash of the e array, calling each element's hashCode.
            result = 31 * result + InternalNano.hashCode(this.i);
            // A null nested message contributes 0, matching the null rule in equals.
            result = 31 * result + (this.j == null ? 0 : this.j.hashCode());
            result = 31 * result + Arrays.hashCode(this.k);
            result = 31 * result + Arrays.hashCode(this.l);
            result = 31 * result + Arrays.hashCode(this.m);
            result = 31 * result + (this.n == null ? 0 : this.n.hashCode());
            result = 31 * result + (this.o == null ? 0 : this.o.hashCode());
            // p is hashed by value, so the default 180000 still contributes a nonzero term.
            result = 31 * result + (int) (this.p ^ this.p >>> 32);
            result = 31 * result + (this.q == null ? 0 : this.q.hashCode());
            result = 31 * result + Arrays.hashCode(this.r);
            result = 31 * result + this.s;
            result = 31 * result + InternalNano.hashCode(this.t);
            result = 31 * result + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
            return result;
        }
    }

    /**
     * Message with two string fields 1 and 2; d uses it as the element type of its repeated field
     * 3.
     */
    final class e extends ExtendableMessageNano<e> {
        /**
         * Field 1, omitted when empty; must be non-null when writing.
         */
        public String b;
        /**
         * Field 2, same rules as b.
         */
        public String c;

        public e() {
            // The reset here is named g because the static f() returns the shared empty array.
            this.g();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            return this.a(in);
        }

        /**
         * Both strings are replaced by later occurrences; unhandled tags go to storeUnknownField
         * as in the other types.
         */
        public e a(CodedInputByteBufferNano in) throws IOException {

            while(true) {
                int tag = in.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.b = in.readString();
                        break;
                    case 18:
                        this.c = in.readString();
                        break;
                    default:
                        if(!this.storeUnknownField(in, tag)) {
                            return this;
                        }

                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Both fields must be non-null here, since equals on null throws NullPointerException.
            if(!this.b.equals("")) {
                out.writeString(1, this.b);
            }

            if(!this.c.equals("")) {
                out.writeString(2, this.c);
            }

            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: b = "ab" and c empty gives 1 tag + 1 length + 2 bytes = 4 on top of the
            // unknown-field size.
            int size = super.computeSerializedSize();
            if(!this.b.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.b);
            }

            if(!this.c.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.c);
            }

            return size;
        }

        /**
         * Returns this so a caller can reset and reuse an element in one expression.
         */
        public e g() {
            this.b = "";
            this.c = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof e)) {
                return false;
            } else {
                // Strings compare by value with null equal only to null.
                e other = (e)o;
                if(this.b == null) {
                    if(other.b != null) {
                        return false;
                    }
                } else if(!this.b.equals(other.b)) {
                    return false;
                }

                if(this.c == null) {
                    if(other.c != null) {
                        return false;
                    }
                } else if(!this.c.equals(other.c)) {
                    return false;
                }

                return this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.equals(other.unknownFieldData):other.unknownFieldData == null || other.unknownFieldData.isEmpty();
            }
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme as the other types, over the two strings and
            // unknownFieldData.
            int result = 527 + this.getClass().getName().hashCode();
            result = 31 * result + (this.b == null?0:this.b.hashCode());
            result = 31 * result + (this.c == null?0:this.c.hashCode());
            result = 31 * result + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()?this.unknownFieldData.hashCode():0);
            return result;
        }

        // Shared empty array, created lazily with double-checked locking.
        public static e[] f() {
            // The unlocked check lets calls after initialization skip the lock entirely.
            if(d == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(d == null) {
                        // Checked again under the lock so two threads that both saw null still
                        // create only one array.
                        d = new e[0];
                    }
                }
            }

            return d;
        }

        /**
         * volatile makes the assigned array visible to threads that read it without taking the
         * lock.
         */
        private static volatile e[] d;
    }
}
