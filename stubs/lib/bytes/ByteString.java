// Stand-in for the Okio-like `bytes` package that bytes/SegmentedByteString.java extends: an
// immutable byte sequence with only the members SegmentedByteString overrides or calls.
package bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Wraps a byte array and derives hex, Base64, UTF-8 and case-changed copies from it; write appends
 * that same array, uncopied, to a Buffer as one shared segment, and equals compares sizes and then
 * each byte.
 */
public class ByteString {
  private static final char[] HEX = "0123456789abcdef".toCharArray();

  final byte[] data;
  transient int hash;

  ByteString(byte[] data) {
    this.data = data;
  }

  public int size() {
    return data.length;
  }

  public byte getByte(int pos) {
    return data[pos];
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  byte[] internalArray() {
    return data;
  }

  void write(Buffer buffer) {
    Segment segment = new Segment(data, 0, data.length, true, false);
    if (buffer.head == null) {
      buffer.head = segment.prev = segment.next = segment;
    } else {
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  public String utf8() {
    return new String(data, StandardCharsets.UTF_8);
  }

  public String base64() {
    return Base64.getEncoder().encodeToString(data);
  }

  public String hex() {
    char[] result = new char[data.length * 2];
    for (int i = 0; i < data.length; i++) {
      result[2 * i] = HEX[(data[i] >> 4) & 0xf];
      result[2 * i + 1] = HEX[data[i] & 0xf];
    }
    return new String(result);
  }

  public ByteString toAsciiLowercase() {
    byte[] result = data.clone();
    for (int i = 0; i < result.length; i++) {
      if (result[i] >= 'A' && result[i] <= 'Z') result[i] += 'a' - 'A';
    }
    return new ByteString(result);
  }

  public ByteString toAsciiUppercase() {
    byte[] result = data.clone();
    for (int i = 0; i < result.length; i++) {
      if (result[i] >= 'a' && result[i] <= 'z') result[i] -= 'a' - 'A';
    }
    return new ByteString(result);
  }

  public ByteString substring(int beginIndex, int endIndex) {
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  public ByteString copy() {
    return new ByteString(data.clone());
  }

  public ByteString toImmutable() {
    return this;
  }

  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    return other.rangeEqualsArray(otherOffset, data, offset, byteCount);
  }

  public boolean rangeEqualsArray(int offset, byte[] other, int otherOffset, int byteCount) {
    return offset >= 0 && offset <= data.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  @Override
  public boolean equals(Object o) {
    return o == this || (o instanceof ByteString && ((ByteString) o).size() == size()
        && ((ByteString) o).rangeEqualsArray(0, data, 0, size()));
  }

  @Override
  public int hashCode() {
    return hash != 0 ? hash : (hash = Arrays.hashCode(data));
  }

  @Override
  public String toString() {
    return "[hex=" + hex() + "]";
  }
}
