// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Rank (served by no registry): the score
// scales.
package com.lanvatia.cube.pattern;

public enum Rank {
    rank4,
    rank100
}
