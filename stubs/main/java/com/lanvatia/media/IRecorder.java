// Stand-in for the speech vendor's com.lanvatia.media.IRecorder (served by no registry): an
// assignment's recorder.
package com.lanvatia.media;

public interface IRecorder {
}
