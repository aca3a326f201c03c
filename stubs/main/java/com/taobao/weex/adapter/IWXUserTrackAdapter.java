// Stand-in for Weex's com.taobao.weex.adapter.IWXUserTrackAdapter (served by no registry): the
// host's analytics adapter, handed around by the SDK start; no member of it is called here.
package com.taobao.weex.adapter;

public interface IWXUserTrackAdapter {
}
