// Stand-in for Weex's com.taobao.weex.adapter.IWXSoLoaderAdapter (served by no registry): loads a
// native library in the host's own way.
package com.taobao.weex.adapter;

public interface IWXSoLoaderAdapter {

    void doLoadLibrary(String shortName);
}
