/*
 * Message classes built on the protobuf nano runtime and nested so that c holds a list of d, each
 * d holds lists of a and e, and each a holds a list of b. Each constructor resets its instance
 * through a clear method. computeSerializedSize sizes the fields, writeTo writes them in the same
 * order, and a(input), called by mergeFrom, reads them back. The size and write methods skip null
 * fields and null list slots, so those two methods must stay in step. Classes d, b, a and e each
 * keep a lazily built static empty array, which the clear methods use as the value of an empty
 * list.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Declares no members of its own. It only groups the five message classes, which refer to each
 * other by their short names.
 */
public interface bk {
   /**
    * A message whose 24 single-value fields use field numbers 1, 4 to 14, 16 to 26 and 28, with
    * lists of a under field 2 and of e under field 3. No field is numbered 15 or 27, so tags for
    * those numbers reach the default branch of the parser and are skipped there.
    */
   public static final class d extends MessageNano {
      /**
       * Backing field for a(). Once set it is never reassigned, so every caller, including c's
       * reset, gets the same empty array.
       */
      private static volatile d[] B;
      /**
       * Each single-value field is boxed so that null can mean not set. A null field adds nothing
       * to the size, is not written, and in equals matches only another null.
       */
      public String i;
      public String j;
      /**
       * Entries for field 2. After d_() this is the shared empty array from a.a(), so parsing a
       * first run of entries allocates a new array rather than writing into the shared one.
       */
      public a[] b;
      public Boolean z;
      public String s;
      public Long h;
      public Boolean t;
      public Long e_3;
      public String u;
      public Long q;
      public Long r;
      public Long d;
      public String l;
      public Long f;
      public String o;
      public String k;
      public String y;
      public Integer m;
      public String n;
      public Integer w;
      public Long v;
      /**
       * Entries for field 3, handled the same way as b but with e elements.
       */
      public e[] c;
      public String p;
      public String x;
      public Long g;
      public Integer a_4;

      /**
       * Starts every instance in the cleared state, so the list fields hold empty arrays instead
       * of null.
       */
      public d() {
         this.d_();
      }

      /**
       * Shared zero-length array used as the empty value of repeated fields. It is built once under
       * InternalNano.LAZY_INIT_LOCK with double-checked locking, and the volatile field makes that
       * single instance visible to other threads. A zero-length array has no slots to change, so
       * every instance can hold the same one.
       */
      public static d[] a() {
         if(B == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if(B == null) {
                  B = new d[0];
               }
            }
         }

         return B;
      }

      /**
       * Clears every field back to not set and returns this, so it can be chained. It is also the
       * way to reuse an instance before another parse, since the parser merges into existing
       * values rather than replacing them.
       */
      public d d_() {
         this.a_4 = null;
         this.b = a.a();
         this.c = e.a();
         this.d = null;
         this.e_3 = null;
         this.f = null;
         this.g = null;
         this.h = null;
         this.i = null;
         this.j = null;
         this.k = null;
         this.l = null;
         this.m = null;
         this.n = null;
         this.o = null;
         this.p = null;
         this.q = null;
         this.r = null;
         this.s = null;
         this.t = null;
         this.u = null;
         this.v = null;
         this.w = null;
         this.x = null;
         this.y = null;
         this.z = null;
         // -1 marks any size cached before the clear as no longer valid.
         this.cachedSize = -1;
         return this;
      }

      @Override
      protected int computeSerializedSize() {
         // The size starts from the base class total and adds one term per non-null field. Field
         // numbers and value kinds here must match writeTo field for field, or the computed size
         // will not match the bytes written.
         int size = super.computeSerializedSize();
         // A negative a_4 costs ten value bytes, because int32 values are sign-extended to 64 bits
         // as varints. The value 5 under field 1 costs two bytes, one for the tag and one for the
         // value.
         if(this.a_4 != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.a_4.intValue());
         }

         int index;
         a entry;
         // Null slots in the repeated fields are skipped here and in writeTo, so they never reach
         // the output.
         if(this.b != null && this.b.length > 0) {
            // Each entry adds its tag, a length prefix and its own serialized size, as computed by
            // computeMessageSize.
            for(index = 0; index < this.b.length; ++index) {
               entry = this.b[index];
               if(entry != null) {
                  size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
               }
            }
         }

         e message;
         if(this.c != null && this.c.length > 0) {
            for(index = 0; index < this.c.length; ++index) {
               message = this.c[index];
               if(message != null) {
                  size += CodedOutputByteBufferNano.computeMessageSize(3, message);
               }
            }
         }

         // int64 values take one to ten varint bytes. For example, 300 takes two value bytes, so
         // with its one-byte tag field 4 then costs three bytes.
         if(this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
         }

         if(this.e_3 != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.e_3.longValue());
         }

         if(this.f != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.f.longValue());
         }

         if(this.h != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.h.longValue());
         }

         if(this.i != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.i);
         }

         if(this.j != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.j);
         }

         if(this.k != null) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.k);
         }

         if(this.l != null) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.l);
         }

         if(this.m != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.m.intValue());
         }

         if(this.n != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.n);
         }

         if(this.o != null) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.o);
         }

         // From field 16 on, the tag no longer fits in one byte. 16 << 3 | 2 is 130, which is
         // above 127, so its varint tag takes two bytes before the length and the characters.
         if(this.p != null) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.p);
         }

         if(this.q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.q.longValue());
         }

         if(this.r != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.r.longValue());
         }

         if(this.s != null) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.s);
         }

         // A Boolean costs one value byte, so t under field 20 (tag 160) costs three bytes in all,
         // two of them for the tag.
         if(this.t != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(20, this.t.booleanValue());
         }

         if(this.u != null) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.u);
         }

         if(this.v != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.v.longValue());
         }

         if(this.w != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, this.w.intValue());
         }

         if(this.x != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.x);
         }

         if(this.y != null) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.y);
         }

         // g is sized here, under field 26 after y's field 25, even though it sits earlier in the
         // field list. writeTo keeps the same position.
         if(this.g != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(26, this.g.longValue());
         }

         // Field 28 skips 27, which this class never sizes, writes or reads.
         if(this.z != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(28, this.z.booleanValue());
         }

         return size;
      }

      @Override
      public boolean equals(Object object) {
         boolean equal = true;
         boolean result;
         if(object == this) {
            result = equal;
         } else if(!(object instanceof d)) {
            result = false;
         } else {
            d other = (d)object;
            if(this.a_4 == null) {
               if(other.a_4 != null) {
                  return false;
               }
            } else if(!this.a_4.equals(other.a_4)) {
               return false;
            }

            // The two lists are compared through InternalNano.equals rather than by reference
            // equality of the arrays.
            if(!InternalNano.equals(this.b, other.b)) {
               return false;
            } else if(!InternalNano.equals(this.c, other.c)) {
               return false;
            } else {
               if(this.d == null) {
                  if(other.d != null) {
                     return false;
                  }
               } else if(!this.d.equals(other.d)) {
                  return false;
               }

               if(this.e_3 == null) {
                  if(other.e_3 != null) {
                     return false;
                  }
               } else if(!this.e_3.equals(other.e_3)) {
                  return false;
               }

               if(this.f == null) {
                  if(other.f != null) {
                     return false;
                  }
               } else if(!this.f.equals(other.f)) {
                  return false;
               }

               if(this.g == null) {
                  if(other.g != null) {
                     return false;
                  }
               } else if(!this.g.equals(other.g)) {
                  return false;
               }

               if(this.h == null) {
                  if(other.h != null) {
                     return false;
                  }
               } else if(!this.h.equals(other.h)) {
                  return false;
               }

               if(this.i == null) {
                  if(other.i != null) {
                     return false;
                  }
               } else if(!this.i.equals(other.i)) {
                  return false;
               }

               if(this.j == null) {
                  if(other.j != null) {
                     return false;
                  }
               } else if(!this.j.equals(other.j)) {
                  return false;
               }

               if(this.k == null) {
                  if(other.k != null) {
                     return false;
                  }
               } else if(!this.k.equals(other.k)) {
                  return false;
               }

               if(this.l == null) {
                  if(other.l != null) {
                     return false;
                  }
               } else if(!this.l.equals(other.l)) {
                  return false;
               }

               if(this.m == null) {
                  if(other.m != null) {
                     return false;
                  }
               } else if(!this.m.equals(other.m)) {
                  return false;
               }

               if(this.n == null) {
                  if(other.n != null) {
                     return false;
                  }
               } else if(!this.n.equals(other.n)) {
                  return false;
               }

               if(this.o == null) {
                  if(other.o != null) {
                     return false;
                  }
               } else if(!this.o.equals(other.o)) {
                  return false;
               }

               if(this.p == null) {
                  if(other.p != null) {
                     return false;
                  }
               } else if(!this.p.equals(other.p)) {
                  return false;
               }

               if(this.q == null) {
                  if(other.q != null) {
                     return false;
                  }
               } else if(!this.q.equals(other.q)) {
                  return false;
               }

               if(this.r == null) {
                  if(other.r != null) {
                     return false;
                  }
               } else if(!this.r.equals(other.r)) {
                  return false;
               }

               if(this.s == null) {
                  if(other.s != null) {
                     return false;
                  }
               } else if(!this.s.equals(other.s)) {
                  return false;
               }

               if(this.t == null) {
                  if(other.t != null) {
                     return false;
                  }
               } else if(!this.t.equals(other.t)) {
                  return false;
               }

               if(this.u == null) {
                  if(other.u != null) {
                     return false;
                  }
               } else if(!this.u.equals(other.u)) {
                  return false;
               }

               if(this.v == null) {
                  if(other.v != null) {
                     return false;
                  }
               } else if(!this.v.equals(other.v)) {
                  return false;
               }

               if(this.w == null) {
                  if(other.w != null) {
                     return false;
                  }
               } else if(!this.w.equals(other.w)) {
                  return false;
               }

               if(this.x == null) {
                  if(other.x != null) {
                     return false;
                  }
               } else if(!this.x.equals(other.x)) {
                  return false;
               }

               if(this.y == null) {
                  if(other.y != null) {
                     return false;
                  }
               } else if(!this.y.equals(other.y)) {
                  return false;
               }

               if(this.z == null) {
                  if(other.z != null) {
                     return false;
                  }
               } else if(!this.z.equals(other.z)) {
                  return false;
               }

               // Reached only when every field matched, so result takes the initial true value.
               result = equal;
            }
         }

         return result;
      }

      @Override
      public int hashCode() {
         // Starts from the class name hash plus 527. For each field in turn it adds the field's
         // hash (0 for null) and multiplies by 31. The last field, z, is added without a final
         // multiply. Overflow wraps around as int arithmetic, which changes only the value, not
         // whether two equal instances agree.
         int result = (this.getClass().getName().hashCode() + 527) * 31;
         result = (result + (this.a_4 == null ? 0 : this.a_4.hashCode())) * 31;
         // List hashes come from InternalNano.hashCode, matching the InternalNano.equals calls in
         // equals.
         result = (result + InternalNano.hashCode(this.b)) * 31;
         result = (result + InternalNano.hashCode(this.c)) * 31;
         result = (result + (this.d == null ? 0 : this.d.hashCode())) * 31;
         result = (result + (this.e_3 == null ? 0 : this.e_3.hashCode())) * 31;
         result = (result + (this.f == null ? 0 : this.f.hashCode())) * 31;
         result = (result + (this.g == null ? 0 : this.g.hashCode())) * 31;
         result = (result + (this.h == null ? 0 : this.h.hashCode())) * 31;
         result = (result + (this.i == null ? 0 : this.i.hashCode())) * 31;
         result = (result + (this.j == null ? 0 : this.j.hashCode())) * 31;
         result = (result + (this.k == null ? 0 : this.k.hashCode())) * 31;
         result = (result + (this.l == null ? 0 : this.l.hashCode())) * 31;
         result = (result + (this.m == null ? 0 : this.m.hashCode())) * 31;
         result = (result + (this.n == null ? 0 : this.n.hashCode())) * 31;
         result = (result + (this.o == null ? 0 : this.o.hashCode())) * 31;
         result = (result + (this.p == null ? 0 : this.p.hashCode())) * 31;
         result = (result + (this.q == null ? 0 : this.q.hashCode())) * 31;
         result = (result + (this.r == null ? 0 : this.r.hashCode())) * 31;
         result = (result + (this.s == null ? 0 : this.s.hashCode())) * 31;
         result = (result + (this.t == null ? 0 : this.t.hashCode())) * 31;
         result = (result + (this.u == null ? 0 : this.u.hashCode())) * 31;
         result = (result + (this.v == null ? 0 : this.v.hashCode())) * 31;
         result = (result + (this.w == null ? 0 : this.w.hashCode())) * 31;
         result = (result + (this.x == null ? 0 : this.x.hashCode())) * 31;
         result = (result + (this.y == null ? 0 : this.y.hashCode())) * 31;
         // Boolean.hashCode gives 1231 for true and 1237 for false, so z's two values end in
         // distinct hashes.
         return result + (this.z == null ? 0 : this.z.hashCode());
      }

      public d a(CodedInputByteBufferNano input) throws IOException {
         // Reads tag after tag until tag 0, or until WireFormatNano.parseUnknownField returns false
         // for an unmatched tag. Either way the message is returned as filled so far. Each case
         // value is field number << 3 | wire type. For example, 130 is field 16 (16 << 3 | 2, a
         // string) and 224 is field 28 (28 << 3 | 0). A scalar seen twice keeps the later value.
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            // readTag returns 0 once the input is exhausted, which ends the parse normally.
            case 0:
               return this;
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint read as int32.
            case 8:
               this.a_4 = Integer.valueOf(input.readInt32());
               break;
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited form each
            // nested a arrives in. WireFormatNano.getRepeatedFieldArrayLength is given the tag just
            // read, and its result is used as the number of new entries to add.
            case 18:
               tag = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
               int index;
               // A caller may have set b to null, so a null list counts as holding zero entries.
               if(this.b == null) {
                  index = 0;
               } else {
                  index = this.b.length;
               }

               // The new array holds the entries already present plus those in this run. For
               // example, with 2 entries already held and a run of 3, it has length 5. Indices 0
               // and 1 are copied, 2 and 3 are read with a tag skip after each, and 4 is read
               // last.
               a[] entries = new a[tag + index];
               if(index != 0) {
                  System.arraycopy(this.b, 0, entries, 0, index);
               }

               // Every entry but the last is followed by input.readTag(), the same call that reads
               // the tag at the loop top, to step over the repeated tag before the next entry. The
               // last entry is left without it, so the tag after the run is read by the outer loop.
               while(index < entries.length - 1) {
                  // Each slot gets a fresh instance, so no parsed entry shares state with another.
                  entries[index] = new a();
                  input.readMessage(entries[index]);
                  input.readTag();
                  ++index;
               }

               entries[index] = new a();
               input.readMessage(entries[index]);
               // The array is assigned only after every entry in the run has been read. If
               // readMessage throws partway through, b keeps its earlier array.
               this.b = entries;
               break;
            case 26:
               // Tag 26 is field 3 with wire type 2. The run of e messages is gathered exactly as
               // the a entries above.
               tag = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
               if(this.c == null) {
                  index = 0;
               } else {
                  index = this.c.length;
               }

               // Sized as the existing count plus this run's count, with earlier entries copied to
               // the front.
               e[] messages = new e[tag + index];
               if(index != 0) {
                  System.arraycopy(this.c, 0, messages, 0, index);
               }

               while(index < messages.length - 1) {
                  messages[index] = new e();
                  input.readMessage(messages[index]);
                  input.readTag();
                  ++index;
               }

               messages[index] = new e();
               input.readMessage(messages[index]);
               this.c = messages;
               break;
            // Tags 32 to 56 are fields 4 to 7 with wire type 0. Tag 56, field 7, fills h, while g
            // is filled by field 26 further down.
            case 32:
               this.d = Long.valueOf(input.readInt64());
               break;
            case 40:
               this.e_3 = Long.valueOf(input.readInt64());
               break;
            case 48:
               this.f = Long.valueOf(input.readInt64());
               break;
            case 56:
               this.h = Long.valueOf(input.readInt64());
               break;
            // Tags 66 to 90 are fields 8 to 11 with wire type 2, each read as a string.
            case 66:
               this.i = input.readString();
               break;
            case 74:
               this.j = input.readString();
               break;
            case 82:
               this.k = input.readString();
               break;
            case 90:
               this.l = input.readString();
               break;
            // Tag 96 is field 12 with wire type 0, read as int32 into m.
            case 96:
               this.m = Integer.valueOf(input.readInt32());
               break;
            // Tags 106 and 114 are string fields 13 and 14. The next case jumps to 130 because
            // field 15 has no case.
            case 106:
               this.n = input.readString();
               break;
            case 114:
               this.o = input.readString();
               break;
            case 130:
               this.p = input.readString();
               break;
            // Tags 136 and 144 are varint fields 17 and 18, both read as int64.
            case 136:
               this.q = Long.valueOf(input.readInt64());
               break;
            case 144:
               this.r = Long.valueOf(input.readInt64());
               break;
            case 154:
               this.s = input.readString();
               break;
            // Tag 160 is field 20 as a varint. readBool treats any nonzero value as true.
            case 160:
               this.t = Boolean.valueOf(input.readBool());
               break;
            case 170:
               this.u = input.readString();
               break;
            // Tag 176 is field 22, read as int64, and tag 184 is field 23, read as int32.
            case 176:
               this.v = Long.valueOf(input.readInt64());
               break;
            case 184:
               this.w = Integer.valueOf(input.readInt32());
               break;
            // Tags 194 and 202 are string fields 24 and 25.
            case 194:
               this.x = input.readString();
               break;
            case 202:
               this.y = input.readString();
               break;
            // Tag 208 is field 26 with wire type 0. It fills g, which writeTo emits just after y.
            case 208:
               this.g = Long.valueOf(input.readInt64());
               break;
            case 224:
               this.z = Boolean.valueOf(input.readBool());
               break;
            // Also reached by a known field number sent with a different wire type, since its tag
            // then matches no case. For example, field 1 sent length-delimited arrives as tag 10.
            default:
               if(!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Delegates to a(input), which overwrites single-value fields and appends to the lists
       * without clearing first. Parsing twice into one instance therefore combines both inputs.
       */
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
         return this.a(input);
      }

      /**
       * Writes each non-null field in field-number order, which puts g (field 26) after y (field
       * 25). Must stay in step with computeSerializedSize().
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         // Writing field 1 first keeps the output in ascending field-number order, the same order
         // in which computeSerializedSize sums.
         if(this.a_4 != null) {
            output.writeInt32(1, this.a_4.intValue());
         }

         int index;
         a entry;
         // Null slots are skipped, so a list that contains nulls writes fewer entries than its
         // length.
         if(this.b != null && this.b.length > 0) {
            for(index = 0; index < this.b.length; ++index) {
               entry = this.b[index];
               if(entry != null) {
                  output.writeMessage(2, entry);
               }
            }
         }

         e message;
         if(this.c != null && this.c.length > 0) {
            for(index = 0; index < this.c.length; ++index) {
               message = this.c[index];
               if(message != null) {
                  output.writeMessage(3, message);
               }
            }
         }

         if(this.d != null) {
            output.writeInt64(4, this.d.longValue());
         }

         if(this.e_3 != null) {
            output.writeInt64(5, this.e_3.longValue());
         }

         if(this.f != null) {
            output.writeInt64(6, this.f.longValue());
         }

         if(this.h != null) {
            output.writeInt64(7, this.h.longValue());
         }

         if(this.i != null) {
            output.writeString(8, this.i);
         }

         if(this.j != null) {
            output.writeString(9, this.j);
         }

         if(this.k != null) {
            output.writeString(10, this.k);
         }

         if(this.l != null) {
            output.writeString(11, this.l);
         }

         if(this.m != null) {
            output.writeInt32(12, this.m.intValue());
         }

         if(this.n != null) {
            output.writeString(13, this.n);
         }

         if(this.o != null) {
            output.writeString(14, this.o);
         }

         // Field 16 follows field 14, and nothing is written as 15.
         if(this.p != null) {
            output.writeString(16, this.p);
         }

         if(this.q != null) {
            output.writeInt64(17, this.q.longValue());
         }

         if(this.r != null) {
            output.writeInt64(18, this.r.longValue());
         }

         if(this.s != null) {
            output.writeString(19, this.s);
         }

         if(this.t != null) {
            output.writeBool(20, this.t.booleanValue());
         }

         if(this.u != null) {
            output.writeString(21, this.u);
         }

         if(this.v != null) {
            output.writeInt64(22, this.v.longValue());
         }

         if(this.w != null) {
            output.writeInt32(23, this.w.intValue());
         }

         if(this.x != null) {
            output.writeString(24, this.x);
         }

         if(this.y != null) {
            output.writeString(25, this.y);
         }

         if(this.g != null) {
            output.writeInt64(26, this.g.longValue());
         }

         if(this.z != null) {
            output.writeBool(28, this.z.booleanValue());
         }

         // Base-class output comes after all the fields, matching the base total that
         // computeSerializedSize starts from.
         super.writeTo(output);
      }
   }

   /**
    * A leaf message with strings a and b under fields 1 and 2, a long c under field 3 and a float
    * d under field 4. Class a holds lists of it.
    */
   public static final class b extends MessageNano {
      /**
       * Backing field for a(), which a's reset uses as the empty list of b.
       */
      private static volatile b[] e;
      public Long c;
      public String a;
      public String b;
      public Float d;

      /**
       * Calls c_() so a new instance starts with every field not set.
       */
      public b() {
         this.c_();
      }

      public static b[] a() {
         if(e == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if(e == null) {
                  e = new b[0];
               }
            }
         }

         return e;
      }

      /**
       * Sets all four fields to null and marks the cached size stale with -1.
       */
      public b c_() {
         this.a = null;
         this.b = null;
         this.c = null;
         this.d = null;
         this.cachedSize = -1;
         return this;
      }

      @Override
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if(this.a != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
         }

         if(this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
         }

         // c is sized as a varint, so a negative long takes ten value bytes.
         if(this.c != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
         }

         // A float is always four bytes on the wire, so with its one-byte tag field 4 costs five
         // bytes whatever its value.
         if(this.d != null) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.d.floatValue());
         }

         return size;
      }

      /**
       * Checks a, b and c with early returns. For the last field, d, it sets the result directly
       * instead.
       */
      @Override
      public boolean equals(Object object) {
         boolean equal = true;
         boolean result;
         if(object == this) {
            result = equal;
         } else if(!(object instanceof b)) {
            result = false;
         } else {
            b other = (b)object;
            if(this.a == null) {
               if(other.a != null) {
                  return false;
               }
            } else if(!this.a.equals(other.a)) {
               return false;
            }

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

            if(this.d == null) {
               if(other.d != null) {
                  equal = false;
                  result = equal;
               } else {
                  result = equal;
               }
            } else {
               // Float.equals compares bit patterns, so two NaN values count as equal while 0.0f
               // and -0.0f do not. hashCode uses the same bits, which keeps the two methods
               // consistent.
               boolean same = this.d.equals(other.d);
               result = same;
            }
         }

         return result;
      }

      /**
       * Same loop as d's parser. Tag 0 ends it, each known tag sets one field, and other tags are
       * skipped until parseUnknownField returns false.
       */
      public b a(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            // Tags 10 and 18 are fields 1 and 2 with wire type 2, read as strings.
            case 10:
               this.a = input.readString();
               break;
            case 18:
               this.b = input.readString();
               break;
            case 24:
               this.c = Long.valueOf(input.readInt64());
               break;
            // Tag 37 is field 4 with wire type 5 (4 << 3 | 5), a fixed four-byte value read as a
            // float.
            case 37:
               this.d = Float.valueOf(input.readFloat());
               break;
            default:
               if(!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Merges into this instance. Call c_() first to parse into a clean one.
       */
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
         return this.a(input);
      }

      /**
       * Same scheme as d's hashCode, split into steps. It computes (classHash + 527) * 31 +
       * hash(a), then times 31 plus hash(b), times 31 plus hash(c), and times 31 plus hash(d).
       * Null fields add 0.
       */
      @Override
      public int hashCode() {
         int hashCode = 0;
         int classHash = this.getClass().getName().hashCode();
         int fieldHash;
         int result;
         if(this.a == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.a.hashCode();
         }

         result = (classHash + 527) * 31 + fieldHash;
         if(this.b == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.b.hashCode();
         }

         int partial = result * 31 + fieldHash;
         if(this.c == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.c.hashCode();
         }

         result = (partial * 31 + fieldHash) * 31;
         if(this.d != null) {
            hashCode = this.d.hashCode();
         }

         return result + hashCode;
      }

      /**
       * Writes fields 1 to 4 in order, skipping nulls, then the base-class output, mirroring
       * computeSerializedSize.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(this.a != null) {
            output.writeString(1, this.a);
         }

         if(this.b != null) {
            output.writeString(2, this.b);
         }

         if(this.c != null) {
            output.writeInt64(3, this.c.longValue());
         }

         if(this.d != null) {
            output.writeFloat(4, this.d.floatValue());
         }

         super.writeTo(output);
      }
   }

   /**
    * A message holding a list of b under field 1, a string b_3 under field 2, longs c and d under
    * fields 3 and 4, and an int e under field 5. Class d holds lists of it under field 2.
    */
   public static final class a extends MessageNano {
      /**
       * Backing field for a(), used by d's reset as the empty list for field 2.
       */
      private static volatile a[] f;
      public b[] a;
      public Long d;
      public Integer e;
      public String b_3;
      public Long c;

      public a() {
         this.b_();
      }

      public static a[] a() {
         if(f == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if(f == null) {
                  f = new a[0];
               }
            }
         }

         return f;
      }

      /**
       * Resets the list to the shared empty array from b.a() and the other fields to null.
       */
      public a b_() {
         this.a = b.a();
         this.b_3 = null;
         this.c = null;
         this.d = null;
         this.e = null;
         this.cachedSize = -1;
         return this;
      }

      /**
       * Uses two variables, current and size, that take turns holding the running total. current
       * is also borrowed as the loop index and is set back to the total once the loop ends. If the
       * list is null or empty, current keeps the base total.
       */
      @Override
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int current = size;
         if(this.a != null) {
            current = size;
            if(this.a.length > 0) {
               int accumulated = size;

               // Each non-null element adds its message size under field 1. A null slot leaves the
               // total unchanged.
               for(current = 0; current < this.a.length; ++current) {
                  b element = this.a[current];
                  size = accumulated;
                  if(element != null) {
                     size = accumulated + CodedOutputByteBufferNano.computeMessageSize(1, element);
                  }

                  accumulated = size;
               }

               current = accumulated;
            }
         }

         // From here each optional field adds to whichever variable was last assigned, so the
         // running total passes from size to current and back.
         size = current;
         if(this.b_3 != null) {
            size = current + CodedOutputByteBufferNano.computeStringSize(2, this.b_3);
         }

         current = size;
         if(this.c != null) {
            current = size + CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
         }

         size = current;
         if(this.d != null) {
            size = current + CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
         }

         current = size;
         if(this.e != null) {
            current = size + CodedOutputByteBufferNano.computeInt32Size(5, this.e.intValue());
         }

         // current holds the full total here whether or not e was set.
         return current;
      }

      /**
       * Compares the list first and, if it matches, then b_3, c, d and e, in the same order
       * hashCode combines them.
       */
      @Override
      public boolean equals(Object object) {
         boolean equal = true;
         boolean result;
         if(object == this) {
            result = equal;
         } else if(!(object instanceof a)) {
            result = false;
         } else {
            a other = (a)object;
            if(!InternalNano.equals(this.a, other.a)) {
               result = false;
            } else {
               if(this.b_3 == null) {
                  if(other.b_3 != null) {
                     return false;
                  }
               } else if(!this.b_3.equals(other.b_3)) {
                  return false;
               }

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

               if(this.e == null) {
                  if(other.e != null) {
                     return false;
                  }
               } else if(!this.e.equals(other.e)) {
                  return false;
               }

               result = equal;
            }
         }

         return result;
      }

      /**
       * Same loop as the other parsers. The list case appends, and the other cases overwrite.
       */
      public a a(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            // Tag 10 is field 1 with wire type 2. The run of b messages is appended to the
            // existing list.
            case 10:
               tag = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
               int index;
               if(this.a == null) {
                  index = 0;
               } else {
                  index = this.a.length;
               }

               // Existing elements are copied to the front, so repeated runs of field 1 accumulate
               // rather than replace.
               b[] elements = new b[tag + index];
               if(index != 0) {
                  System.arraycopy(this.a, 0, elements, 0, index);
               }

               while(index < elements.length - 1) {
                  elements[index] = new b();
                  input.readMessage(elements[index]);
                  input.readTag();
                  ++index;
               }

               // The last element is read without a following tag read, which leaves the next tag
               // for the loop.
               elements[index] = new b();
               input.readMessage(elements[index]);
               this.a = elements;
               break;
            case 18:
               this.b_3 = input.readString();
               break;
            // Tags 24 and 32 are fields 3 and 4 as varints, both read as int64. Tag 40 is field 5,
            // read as int32.
            case 24:
               this.c = Long.valueOf(input.readInt64());
               break;
            case 32:
               this.d = Long.valueOf(input.readInt64());
               break;
            case 40:
               this.e = Integer.valueOf(input.readInt32());
               break;
            default:
               if(!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Merges into this instance. Call b_() first to start clean.
       */
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
         return this.a(input);
      }

      @Override
      public int hashCode() {
         int hashCode = 0;
         int classHash = this.getClass().getName().hashCode();
         int arrayHash = InternalNano.hashCode(this.a);
         int fieldHash;
         // Starts from the class name hash and the repeated field's hash from
         // InternalNano.hashCode. Then b_3, c, d and e follow, each multiplied in by 31, with null
         // adding 0.
         int result = ((classHash + 527) * 31 + arrayHash) * 31;
         if(this.b_3 == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.b_3.hashCode();
         }

         result = (result + fieldHash) * 31;
         if(this.c == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.c.hashCode();
         }

         result = (result + fieldHash) * 31;
         if(this.d == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.d.hashCode();
         }

         result = (result + fieldHash) * 31;
         if(this.e != null) {
            hashCode = this.e.hashCode();
         }

         return result + hashCode;
      }

      /**
       * Same field numbers and order as computeSerializedSize(). Null elements of the repeated
       * field are skipped.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(this.a != null && this.a.length > 0) {
            for(int index = 0; index < this.a.length; ++index) {
               b element = this.a[index];
               if(element != null) {
                  output.writeMessage(1, element);
               }
            }
         }

         // Each scalar is written only when set. A null field leaves no bytes at all, not even a
         // tag.
         if(this.b_3 != null) {
            output.writeString(2, this.b_3);
         }

         if(this.c != null) {
            output.writeInt64(3, this.c.longValue());
         }

         if(this.d != null) {
            output.writeInt64(4, this.d.longValue());
         }

         if(this.e != null) {
            output.writeInt32(5, this.e.intValue());
         }

         super.writeTo(output);
      }
   }

   /**
    * A message holding one list of d under field 1 and nothing else. It keeps no static empty
    * array of its own, and its reset borrows d's.
    */
   public static final class c extends MessageNano {
      public d[] a;

      /**
       * Calls the no-argument a() to start with an empty list.
       */
      public c() {
         this.a();
      }

      /**
       * The no-argument a() resets this instance, while a(input) parses into it. The two overloads
       * differ only by their parameter.
       */
      public c a() {
         this.a = d.a();
         this.cachedSize = -1;
         return this;
      }

      /**
       * Sums the message size of each non-null d under field 1 on top of the base total. current
       * doubles as the loop index before taking the final total.
       */
      @Override
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         int current = size;
         if(this.a != null) {
            current = size;
            if(this.a.length > 0) {
               int accumulated = size;

               for(current = 0; current < this.a.length; ++current) {
                  d item = this.a[current];
                  size = accumulated;
                  if(item != null) {
                     size = accumulated + CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }

                  accumulated = size;
               }

               current = accumulated;
            }
         }

         return current;
      }

      /**
       * Two c instances are equal when their lists compare equal through InternalNano.equals.
       */
      @Override
      public boolean equals(Object object) {
         boolean equal = true;
         boolean result;
         if(object == this) {
            result = equal;
         } else if(!(object instanceof c)) {
            result = false;
         } else {
            boolean same = InternalNano.equals(this.a, ((c)object).a);
            result = same;
         }

         return result;
      }

      /**
       * Only tag 10, field 1 with wire type 2, is handled. Other tags are skipped by
       * parseUnknownField.
       */
      public c a(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               tag = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
               int index;
               if(this.a == null) {
                  index = 0;
               } else {
                  index = this.a.length;
               }

               // A new array of the existing count plus this run's count, so each run of field 1
               // extends the list.
               d[] items = new d[tag + index];
               if(index != 0) {
                  System.arraycopy(this.a, 0, items, 0, index);
               }

               while(index < items.length - 1) {
                  // Each element is a new d built by its constructor, so its own lists start as
                  // the shared empty arrays before its fields are read.
                  items[index] = new d();
                  input.readMessage(items[index]);
                  input.readTag();
                  ++index;
               }

               items[index] = new d();
               input.readMessage(items[index]);
               this.a = items;
               break;
            default:
               if(!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Merges into the existing list. Call a() first to replace it.
       */
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
         return this.a(input);
      }

      @Override
      public int hashCode() {
         // 527 is 17 * 31. The class name hash is combined with the list's hash from
         // InternalNano.hashCode.
         return (this.getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(this.a);
      }

      /**
       * Writes each non-null d as a length-delimited message under field 1, then the base-class
       * output.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(this.a != null && this.a.length > 0) {
            for(int index = 0; index < this.a.length; ++index) {
               d item = this.a[index];
               if(item != null) {
                  output.writeMessage(1, item);
               }
            }
         }

         super.writeTo(output);
      }
   }

   /**
    * A leaf message with a long a under field 1, strings b and c under fields 2 and 3, a long d
    * under field 4 and a float e under field 5. Class d holds lists of it under field 3.
    */
   public static final class e extends MessageNano {
      /**
       * Backing field for a(), used by d's reset as the empty list for field 3.
       */
      private static volatile e[] f;
      public Long d;
      public String b;
      public Float e;
      public String c;
      public Long a;

      public e() {
         this.e_();
      }

      public static e[] a() {
         if(f == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if(f == null) {
                  f = new e[0];
               }
            }
         }

         return f;
      }

      /**
       * Clears all five fields to null and marks the cached size stale.
       */
      public e e_() {
         this.a = null;
         this.b = null;
         this.c = null;
         this.d = null;
         this.e = null;
         this.cachedSize = -1;
         return this;
      }

      @Override
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if(this.a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
         }

         if(this.b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
         }

         if(this.c != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
         }

         if(this.d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
         }

         // The float costs five bytes with its tag, whatever its value.
         if(this.e != null) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, this.e.floatValue());
         }

         return size;
      }

      /**
       * Checks a through d with early returns and returns the comparison of e directly. equals and
       * hashCode both cover all five fields in the same order.
       */
      @Override
      public boolean equals(Object object) {
         boolean equal = true;
         boolean result;
         if(object == this) {
            result = equal;
         } else if(!(object instanceof e)) {
            result = false;
         } else {
            e other = (e)object;
            if(this.a == null) {
               if(other.a != null) {
                  return false;
               }
            } else if(!this.a.equals(other.a)) {
               return false;
            }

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

            if(this.d == null) {
               if(other.d != null) {
                  return false;
               }
            } else if(!this.d.equals(other.d)) {
               return false;
            }

            if(this.e == null) {
               if(other.e != null) {
                  equal = false;
                  result = equal;
               } else {
                  result = equal;
               }
            } else {
               // Float.equals matches NaN with NaN and tells 0.0f apart from -0.0f.
               boolean same = this.e.equals(other.e);
               result = same;
            }
         }

         return result;
      }

      /**
       * Computes (classHash + 527) * 31 plus hash(a). Then for b, c and d it multiplies by 31 and
       * adds each hash, and finally multiplies by 31 once more and adds hash(e).
       */
      @Override
      public int hashCode() {
         int hashCode = 0;
         int classHash = this.getClass().getName().hashCode();
         int fieldHash;
         int result;
         if(this.a == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.a.hashCode();
         }

         result = (classHash + 527) * 31 + fieldHash;
         if(this.b == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.b.hashCode();
         }

         result = result * 31 + fieldHash;
         if(this.c == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.c.hashCode();
         }

         result = result * 31 + fieldHash;
         if(this.d == null) {
            fieldHash = 0;
         } else {
            fieldHash = this.d.hashCode();
         }

         result = (result * 31 + fieldHash) * 31;
         if(this.e != null) {
            hashCode = this.e.hashCode();
         }

         return result + hashCode;
      }

      /**
       * Tags 8 and 32 are varint fields 1 and 4, read as int64. Tags 18 and 26 are strings under
       * fields 2 and 3.
       */
      public e a(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.a = Long.valueOf(input.readInt64());
               break;
            case 18:
               this.b = input.readString();
               break;
            case 26:
               this.c = input.readString();
               break;
            case 32:
               this.d = Long.valueOf(input.readInt64());
               break;
            // Tag 45 is field 5 with wire type 5 (5 << 3 | 5), four fixed bytes read as a float.
            case 45:
               this.e = Float.valueOf(input.readFloat());
               break;
            default:
               if(!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Merges into this instance, so fields absent from the input keep their values.
       */
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
         return this.a(input);
      }

      /**
       * Writes fields 1 to 5 in order, matching computeSerializedSize, then the base-class output.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if(this.a != null) {
            output.writeInt64(1, this.a.longValue());
         }

         if(this.b != null) {
            output.writeString(2, this.b);
         }

         if(this.c != null) {
            output.writeString(3, this.c);
         }

         if(this.d != null) {
            output.writeInt64(4, this.d.longValue());
         }

         if(this.e != null) {
            output.writeFloat(5, this.e.floatValue());
         }

         super.writeTo(output);
      }
   }
}
