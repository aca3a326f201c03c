package unnamed;

import com.google.android.exoplayer.ParserException;

import java.io.IOException;

/**
 * Reads Ogg packets page by page. currentSegment is -1 between pages and otherwise indexes the
 * next lacing value on the current page.
 */
public final class OggPageReader {

  public final OggPageUtil.PageHeaderInfo header;
  public final DataBuffer pageBuffer;
  public final OggPageUtil.PacketInfo pageHeader;
  public long lastTimestamp;
  public int currentSegment;

  public OggPageReader() {
    header = new OggPageUtil.PageHeaderInfo();
    // 282 bytes covers a 27-byte fixed page header plus up to 255 lacing values.
    pageBuffer = new DataBuffer(282);
    pageHeader = new OggPageUtil.PacketInfo();
    currentSegment = -1;
  }

  /**
   * Resets the reader.
   */
  public void reset() {
    header.reset();
    pageBuffer.reset();
    currentSegment = -1;
  }

  /**
   * Reads a packet from a stream.
   *
   * @param input Input stream.
   * @param packet Buffer into which packet data should be inserted.
   * @return True if packet was read, false if eof.
   * @throws IOException If reading data fails.
   * @throws InterruptedException If the thread is interrupted.
   */
  public boolean readPacket(ExtractorSource input, DataBuffer packet) throws IOException,
      InterruptedException {
    // The loop runs until a packet ends on a lacing value other than 255. Packets split across
    // pages are appended onto packet at its current limit.
    Checks.checkArgument(input != null && packet != null);

    int segmentIndex;
    boolean isPacketContinued = false;
    while (!isPacketContinued) {
      if (currentSegment < 0) {
        // We reached the end of the last page
        if (!OggPageUtil.populatePageHeader(input, header, pageBuffer, true)) {
          return false;
        }
        segmentIndex = 0;

        int segmentCount = header.headerSize;
        // A continuation flag on a fresh page with an empty packet buffer means the leading bytes
        // belong to a packet we never started. They are skipped together with the header.
        if (((header.type & 1) == 1) && (packet.limit() == 0)) {
          // we set the current segment to beginning of first packet
          OggPageUtil.calculatePacketSize(header, 0, pageHeader);
          segmentIndex += pageHeader.segmentCount;
          segmentCount += pageHeader.size;
        }
        input.skipFully(segmentCount);
        currentSegment = segmentIndex;
      }

      OggPageUtil.calculatePacketSize(header, currentSegment, pageHeader);
      segmentIndex = currentSegment + pageHeader.segmentCount;
      if (pageHeader.size > 0) {
        // We read consecutive segments from the beginning. Read all 255 bytes segment values, read
        // the corresponding packet data from the input stream and store it in packet buffer at the
        // appropriate index. If the loop breaks if partial packets are completed else repeat this
        // step.
        input.readFully(packet.data, packet.limit(), pageHeader.size);
        packet.setLimit(packet.limit() + pageHeader.size);
        // A final lacing value of 255 means the packet carries on into the next segment or page.
        isPacketContinued = header.laces[segmentIndex - 1] != 255;
      }
      // Reaching the page's segment count forces the next pass to load a new page header.
      currentSegment = segmentIndex == header.pageSegmentCount ? -1 : segmentIndex;
    }

    return true;
  }

  public long readGranuleEnd(ExtractorSource input) throws IOException,
      InterruptedException {
    // Needs a known stream length, since the scan stops at the end of the input.
    Checks.checkState(input.getLength() != -1);

    OggPageUtil.skipToNextPage(input);
    header.reset();
    // Walks pages until one has the 0x04 flag set or the input runs out, then returns that page's
    // granule position.
    while ((header.type & 0x04) != 0x04 && input.getPosition() < input.getLength()) {
      OggPageUtil.populatePageHeader(input, header, pageBuffer, false);
      input.skipFully(header.headerSize + header.bodySize);
    }

    return header.granulePosition;
  }

  public long seekToTime(ExtractorSource input, long timeUs) throws IOException, InterruptedException {
    OggPageUtil.skipToNextPage(input);
    OggPageUtil.populatePageHeader(input, header, pageBuffer, false);

    // The granule position of the last page ending before timeUs is kept in lastTimestamp.
    while (header.granulePosition < timeUs) {
      input.skipFully(header.headerSize + header.bodySize);
      lastTimestamp = header.granulePosition;
      OggPageUtil.populatePageHeader(input, header, pageBuffer, false);
    }

    // A zero result means no earlier page was passed, and that is reported as a parse error.
    if (lastTimestamp == 0) {
      throw new ParserException();
    }

    input.resetPeekPosition();
    long candidatePos = lastTimestamp;
    lastTimestamp = 0;
    // Clears the state so the next readPacket call starts on a fresh page.
    currentSegment = -1;
    return candidatePos;
  }
}
