// Stand-in for the speech vendor's com.lanvatia.cube.AssignType (served by no registry): scoring,
// synthesis or repeated practice.
package com.lanvatia.cube;

public enum AssignType {
    score,
    syn,
    redo
}
