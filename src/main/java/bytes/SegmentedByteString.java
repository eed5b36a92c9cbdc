/*
 * Presents the bytes of a Buffer's segment chain as one immutable ByteString without copying them
 * into a single array. The constructor keeps each segment's data array and start position and
 * marks that segment shared. Reads find a byte's segment by searching the cumulative sizes in
 * directory. getByte, equality, hashing and write work segment by segment in place, while most
 * text and transform methods first flatten the bytes into a plain ByteString through toByteArray.
 */
package bytes;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
  /**
   * Holds the buffer segments' own data arrays in chain order; only the part each directory entry
   * describes belongs to this string.
   */
  final transient byte[][] segments;

  /**
   * A map where each segment value is the cumulative byte count of the segment
   * and all preceding segments. For a byte string with three segments {@code
   * S1, S2, S3}, the directory is {@code array([S1.size, S1.size + S2.size, S1.size
   * + S2.size + S3.size, a, b, c])}, where {@code a, b, c} are the start
   * positions of each segment in its data array.
   *
   * <p>
   * To locate a byte in the byte string, binary search the directory to identify
   * its segment.
   */
  final transient int[] directory;

  SegmentedByteString(Buffer buffer, int byteCount) {
    super(null); // No backing array; the bytes live in the segments.

    // Walk through the buffer to count how many segments we'll need.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);
    int offset = 0;
    int segmentCount = 0;
    // Stops once offset reaches byteCount, so the last segment taken may hold more bytes than this
    // string uses.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    this.segments = new byte[segmentCount][];
    // The first half holds cumulative sizes and the second half holds start positions, both
    // indexed by segment number.
    this.directory = new int[segmentCount * 2];

    // Walk through the buffer again to assign segments and build the directory.
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Despite sharing more bytes, only report having up to byteCount.
      directory[segmentCount] = Math.min(offset, byteCount);
      // Each start position sits segments.length entries after the matching cumulative size.
      directory[segmentCount + segments.length] = s.pos;
      // Each used segment is flagged shared because this object now refers to its data array.
      s.shared = true;
      segmentCount++;
    }
  }

  private int segmentIndex(int pos) {
    // The search runs over the cumulative sizes for pos + 1, so a position just before a boundary
    // still maps to its own segment. Example: with sizes 3 and 5 the directory starts [3, 8]. pos
    // 2 finds 3 at index 0. pos 3 misses 4, and the insertion point ~i gives index 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  private ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  /**
   * Java serialization calls this and writes a flattened ByteString instead, since segments and
   * directory are transient.
   */
  private Object writeReplace() {
    return toByteString();
  }

  @Override
  public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override
  public int size() {
    // The last cumulative entry is the total length, which the constructor capped at byteCount.
    return directory[segments.length - 1];
  }

  @Override
  public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override
  public ByteString toAsciiUppercase() {
    return toByteString().toAsciiUppercase();
  }

  @Override
  public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int pos = directory[segmentCount + s];
      int limit = directory[s];
      // Each segment adds directory[s] minus the previous cumulative size, read from its recorded
      // pos. Example: sizes 3 and 5 with starts 10 and 0 copy data[10..13) into result[0..3), then
      // data[0..5) into result[3..8).
      System.arraycopy(segments[s], pos, result, segmentOffset, limit - segmentOffset);
      segmentOffset = limit;
    }
    return result;
  }

  @Override
  public String utf8() {
    return toByteString().utf8();
  }

  @Override
  void write(Buffer buffer) {
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int pos = directory[segmentCount + s];
      int limit = directory[s];

      // The new segment spans this string's bytes in that array, from pos to pos plus the
      // segment's share. It joins the tail of the circular list, or forms a one-element ring when
      // the buffer is empty.
      Segment segment = new Segment(segments[s], pos, pos + limit - segmentOffset, true, false);
      if (buffer.head == null) {
        buffer.head = segment.prev = segment.next = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      segmentOffset = limit;
    }
    // After the loop segmentOffset equals the total size.
    buffer.size += segmentOffset;
  }

  @Override
  public String base64() {
    return toByteString().base64();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Lengths are compared first, so rangeEquals only runs when the sizes are equal.
      return that.size() == size() && rangeEquals(0, that, 0, size());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // hash caches the result, and 0 means it has not been computed yet.
    int result = hash;
    if (result != 0)
      return result;

    result = 1;
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int pos = directory[segmentCount + s];
      int limit = directory[s];
      for (int i = pos, segmentLimit = pos + (limit - segmentOffset); i < segmentLimit; i++) {
        // Starting from 1 and folding the bytes in string order with the 31 multiplier gives the
        // same value as Arrays.hashCode on toByteArray().
        result = 31 * result + segment[i];
      }
      segmentOffset = limit;
    }
    hash = result;
    return result;
  }

  @Override
  public byte getByte(int pos) {
    // Bounds-checks pos against the total size before searching.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];
    // Example: with sizes 3 and 5 and starts 10 and 0, pos 4 falls in segment 1 with segmentOffset
    // 3, so this reads segments[1][4 - 3 + 0].
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override
  public String hex() {
    return toByteString().hex();
  }

  @Override
  byte[] internalArray() {
    return toByteArray();
  }

  @Override
  public ByteString copy() {
    return toByteString().copy();
  }

  @Override
  public String toString() {
    return toByteString().toString();
  }

  @Override
  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // An out-of-range offset yields false rather than throwing.
    if (offset < 0 || offset > size() - byteCount)
      return false;

    int segment = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
      // The expression reduces to directory[segment] - offset, the bytes left in this segment,
      // capped by what remains to compare.
      int segmentSize = Math.min(byteCount,
          directory[segment] - segmentOffset + segmentOffset - offset);

      int segmentPos = directory[segments.length + segment] + offset - segmentOffset;
      // This segment's array is handed to the other string as the plain-array side, so other may
      // itself be segmented.
      if (!other.rangeEqualsArray(otherOffset, segments[segment], segmentPos, segmentSize)) {
        return false;
      }

      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      // After the first chunk, offset sits on a segment boundary, so each later segment is
      // compared from its start.
      segment++;
    }

    return true;
  }

  @Override
  public boolean rangeEqualsArray(int offset, byte[] other, int otherOffset,
      int byteCount) {
    // Both ranges are checked, so a too-short other array yields false instead of an exception.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int segment = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
      int segmentSize = Math.min(byteCount,
          directory[segment] - segmentOffset + segmentOffset - offset);

      int segmentPos = directory[segments.length + segment] + offset - segmentOffset;
      if (!Util.arrayRangeEquals(segments[segment], segmentPos, other, otherOffset, segmentSize)) {
        return false;
      }

      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      segment++;
    }
    return true;
  }

  @Override
  public ByteString toImmutable() {
    return toByteString().toImmutable();
  }
}
