// Stand-in for Tencent TAF JCE's com.qq.taf.jce.JceStruct (the JCE library is served by no registry):
// only what the app's JceDisplayer copy calls. A struct renders its own fields.
package com.qq.taf.jce;

public abstract class JceStruct {

    /** Appends this struct's fields to sb, one per line, indented by level tabs. */
    public abstract void display(StringBuilder sb, int level);
}
