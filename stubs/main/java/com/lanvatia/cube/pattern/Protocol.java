// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Protocol (served by no registry): how the
// cloud engine is reached.
package com.lanvatia.cube.pattern;

public enum Protocol {
    websocket
}
