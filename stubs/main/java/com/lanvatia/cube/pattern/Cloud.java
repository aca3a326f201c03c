// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Cloud (served by no registry): the cloud
// engine's address and timeouts in the engine's create parameters.
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Cloud {
    public String server;
    public String serverList;
    public int connectTimeout;
    public int serverTimeout;
    public Protocol protocol = Protocol.websocket;
    public boolean enable = true;

    public Cloud(String server) {
        this.server = server;
    }

    public Cloud(String server, int connectTimeout, int serverTimeout) {
        this.server = server;
        this.connectTimeout = connectTimeout;
        this.serverTimeout = serverTimeout;
    }

    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    public String getServerList() { return serverList; }
    public void setServerList(String serverList) { this.serverList = serverList; }
    public int getConnectTimeout() { return connectTimeout; }
    public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
    public int getServerTimeout() { return serverTimeout; }
    public void setServerTimeout(int serverTimeout) { this.serverTimeout = serverTimeout; }
    public Protocol getProtocol() { return protocol; }
    public void setProtocol(Protocol protocol) { this.protocol = protocol; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("server", server).put("serverList", serverList)
                .put("connectTimeout", connectTimeout).put("serverTimeout", serverTimeout)
                .put("protocol", protocol).put("enable", enable ? 1 : 0);
    }
}
