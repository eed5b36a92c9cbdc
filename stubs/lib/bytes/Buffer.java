// Stand-in for the Okio-like `bytes` package: a buffer as a circular list of segments, with only
// the fields SegmentedByteString reads and writes.
package bytes;

public final class Buffer {
  Segment head;
  long size;
}
