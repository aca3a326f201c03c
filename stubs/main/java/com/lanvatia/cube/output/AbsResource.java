// Stand-in for the speech vendor's com.lanvatia.cube.output.AbsResource (served by no registry): the
// base of the engine's outputs.
package com.lanvatia.cube.output;

public abstract class AbsResource {
}
