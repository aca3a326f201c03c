// Stand-in for the speech vendor's com.lanvatia.cube.output.SyntheFile (served by no registry): the
// audio file a synthesis writes.
package com.lanvatia.cube.output;

public class SyntheFile extends FileResource {
}
