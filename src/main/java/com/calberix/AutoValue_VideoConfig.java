/*
 * Immutable value type holding preview and output dimensions, frame rate and output bitrate for
 * video, and built only through the nested Builder. The Builder collects each property as a
 * nullable Integer. build() checks that all six were set, then calls the private constructor,
 * which copies them into final fields. Accessors return those fields, and equals, hashCode and
 * toString all derive from the same six values, so configs with identical settings compare equal
 * and hash alike.
 */
package com.calberix;

public final class AutoValue_VideoConfig extends VideoConfig {

  public final int previewWidth;
  public final int previewHeight;
  public final int outputWidth;
  public final int outputHeight;
  public final int fps;
  public final int outputBitrate;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that every
   * value was supplied.
   */
  private AutoValue_VideoConfig(
      int previewWidth,
      int previewHeight,
      int outputWidth,
      int outputHeight,
      int fps,
      int outputBitrate) {
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.outputWidth = outputWidth;
    this.outputHeight = outputHeight;
    this.fps = fps;
    this.outputBitrate = outputBitrate;
  }

  @Override
  public int previewWidth() {
    return previewWidth;
  }

  @Override
  public int previewHeight() {
    return previewHeight;
  }

  @Override
  public int outputWidth() {
    return outputWidth;
  }

  @Override
  public int outputHeight() {
    return outputHeight;
  }

  @Override
  public int fps() {
    return fps;
  }

  @Override
  public int outputBitrate() {
    return outputBitrate;
  }

  @Override
  public String toString() {
    return "VideoConfig{"
        + "previewWidth=" + previewWidth + ", "
        + "previewHeight=" + previewHeight + ", "
        + "outputWidth=" + outputWidth + ", "
        + "outputHeight=" + outputHeight + ", "
        + "fps=" + fps + ", "
        + "outputBitrate=" + outputBitrate
        + "}";
  }

  /**
   * Accepts any VideoConfig, not just this class, and reads the other side through its accessors;
   * all six ints must match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoConfig) {
      VideoConfig that = (VideoConfig) o;
      return (this.previewWidth == that.previewWidth())
           && (this.previewHeight == that.previewHeight())
           && (this.outputWidth == that.outputWidth())
           && (this.outputHeight == that.outputHeight())
           && (this.fps == that.fps())
           && (this.outputBitrate == that.outputBitrate());
    }
    return false;
  }

  /**
   * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
   * field, with int overflow wrapping. Because each step depends on the ones before, swapping two
   * field values generally changes the result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= previewWidth;
    h *= 1000003;
    h ^= previewHeight;
    h *= 1000003;
    h ^= outputWidth;
    h *= 1000003;
    h ^= outputHeight;
    h *= 1000003;
    h ^= fps;
    h *= 1000003;
    h ^= outputBitrate;
    return h;
  }

  /**
   * Each field stays null until its setter runs; setters box the int and return this for chaining,
   * and a second call to the same setter overwrites the first value.
   */
  static final class Builder extends VideoConfig.Builder {
    public Integer previewWidth;
    public Integer previewHeight;
    public Integer outputWidth;
    public Integer outputHeight;
    public Integer fps;
    public Integer outputBitrate;
    public Builder() {
    }
    @Override
    public VideoConfig.Builder previewWidth(int previewWidth) {
      this.previewWidth = previewWidth;
      return this;
    }
    @Override
    public VideoConfig.Builder previewHeight(int previewHeight) {
      this.previewHeight = previewHeight;
      return this;
    }
    @Override
    public VideoConfig.Builder outputWidth(int outputWidth) {
      this.outputWidth = outputWidth;
      return this;
    }
    @Override
    public VideoConfig.Builder outputHeight(int outputHeight) {
      this.outputHeight = outputHeight;
      return this;
    }
    @Override
    public VideoConfig.Builder fps(int fps) {
      this.fps = fps;
      return this;
    }
    @Override
    public VideoConfig.Builder outputBitrate(int outputBitrate) {
      this.outputBitrate = outputBitrate;
      return this;
    }
    @Override
    public VideoConfig build() {
      // Appends the name of each unset property with a leading space, and throws if any were
      // appended; with only fps and outputBitrate unset, for example, the message is "Missing
      // required properties: fps outputBitrate".
      String missing = "";
      if (previewWidth == null) {
        missing += " previewWidth";
      }
      if (previewHeight == null) {
        missing += " previewHeight";
      }
      if (outputWidth == null) {
        missing += " outputWidth";
      }
      if (outputHeight == null) {
        missing += " outputHeight";
      }
      if (fps == null) {
        missing += " fps";
      }
      if (outputBitrate == null) {
        missing += " outputBitrate";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every field is non-null here, so unboxing into the constructor's int parameters cannot
      // throw.
      return new AutoValue_VideoConfig(
          this.previewWidth,
          this.previewHeight,
          this.outputWidth,
          this.outputHeight,
          this.fps,
          this.outputBitrate);
    }
  }

}
