/*
 * Detects Ogg input and delegates to a reader. sniff reads the first page header, peeks the first
 * 7 body bytes, and picks a Vorbis or FLAC reader. sniff must return true before reset, init or
 * read are called, because they forward to that reader.
 */
package unnamed;

import com.google.android.exoplayer.ParserException;

import java.io.IOException;

public class SniffingExtractor implements Extractor
{
  public StreamExtractor extractor;

  @Override
  public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
    try {
      ParsableByteArray scratch = new ParsableByteArray(new byte[27], 0);

      OggPageHeaderReader.PageHeader header = new OggPageHeaderReader.PageHeader();
      // A page is accepted only with type bit 2 set and a body of at least 7 bytes, which is
      // enough for the peek below.
      if (!OggPageHeaderReader.readPageHeader(input, header, scratch, true)
          || (header.type & 2) != 2
          || header.bodySize < 7) {
        return false;
      }

      scratch.reset();
      input.peekFully(scratch.data, 0, 7);
      if (VorbisReader.verifyBitstreamType(scratch)) {
        extractor = new VorbisReader();
      } else {
        // The buffer is rewound so the FLAC check starts again from the first peeked byte.
        scratch.reset();
        if (FlacReader.verifyBitstreamType(scratch)) {
          extractor = new FlacReader();
        } else
          return false;
      }

      return true;
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  public void reset() {
    extractor.reset();
  }

  @Override
  public void init(ExtractorOutput output) {
    TrackOutput trackOutput = output.track(0);
    output.endTracks();
    extractor.init(output, trackOutput);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException, InterruptedException {
    return extractor.read(input, seekPosition);
  }

  @Override
  public void release() {
  }
}
