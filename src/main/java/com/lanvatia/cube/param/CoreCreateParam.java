/*
 * Gathers the options for starting the engine and renders them as the JSON text that
 * getCoreCreateParams returns. The non-manual constructors fill option objects for key, provision,
 * cloud or native resources, VAD and profiling, and the setters change those objects before
 * rendering. The manual constructor instead keeps a caller's JSON string as the config and sets
 * isManual, after which most getters return null, 0 or false and the guarded setters do nothing.
 * Launch parameters are not produced here.
 */
package com.lanvatia.cube.param;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.pattern.Cloud;
import com.lanvatia.cube.pattern.Key;
import com.lanvatia.cube.pattern.Native;
import com.lanvatia.cube.pattern.Prof;
import com.lanvatia.cube.pattern.Protocol;
import com.lanvatia.cube.pattern.Provision;
import com.lanvatia.cube.pattern.Vad;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动引擎的参数。
 */
public class CoreCreateParam extends CoreParam {

    public final static String TAG = "CoreCreateParam";

    /**
     * Set only by the string constructor; it gates most getters and many setters.
     */
    public boolean isManual;//是否手动初始化
    public Cloud _cloud;
    public Key _key;
    public Native _native;
    public Prof _prof;
    public Provision _provision;
    public Vad _vad;
    /**
     * Rebuilt by each getCoreCreateParams call that has no jsonConfig; insertJson writes into it,
     * so it must be created before any insert.
     */
    public volatile JSONObject engineParams;

    /**
     * Online defaults: a cloud built from a fixed address only, VAD off and no native resources.
     */
    public CoreCreateParam() {
        super();
        setNative(null);
        setOnline(true);
        setKey(new Key());
        setProvision1(new Provision());
        setCloud(new Cloud("ws://cloud.example:8080"));
        setVad(new Vad(false));
        setProf(new Prof());
    }

    /**
     * 构造函数，由json配置手动初始化
     * @param string
     */
    public CoreCreateParam(String string) {
        this.isManual = true;
        // Stored before parsing, so getCoreCreateParams returns this string as given even when it
        // fails to parse.
        setJsonConfig(string);
        try {
            JSONObject json = new JSONObject(string);
            // Online is inferred from the presence of a cloud key. A parse failure is printed, and
            // online and the config credentials are then not set by this constructor.
            setOnline(json.has("cloud"));

            if (json.has("appKey")) {
                getConfig().setAppKey(json.getString("appKey"));
            }
            if (json.has("secretKey")) {
                getConfig().setSecretKey(json.getString("secretKey"));
            }
            if (json.has("userId")) {
                getConfig().setUserId(json.getString("userId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the default constructor, except that the cloud server, its two timeouts and the VAD
     * switch come from the arguments.
     */
    public CoreCreateParam(String server, int connectTimeout, int serverTimeout, boolean vadEnabled) {
        super();
        setNative(null);
        setOnline(true);
        setKey(new Key());
        setProvision1(new Provision());
        setCloud(new Cloud(server, connectTimeout, serverTimeout));
        setVad(new Vad(vadEnabled));
        setProf(new Prof());
    }

    /**
     * Local engine mode: _cloud is null here, so the cloud getters other than isCloudEnable throw
     * on this instance.
     */
    public CoreCreateParam(List<NativeResource> resList, boolean vadEnabled) {
        super();
        setCloud(null);
        setOnline(false);
        setKey(new Key());
        setNative(new Native(resList));
        setProvision1(new Provision());
        setVad(new Vad(vadEnabled));
        setProf(new Prof());
    }

    private Cloud getCloud() {
        return _cloud;
    }

    private Key getKey() {
        return _key;
    }

    private Native getNative() {
        return _native;
    }

    private Prof getProf() {
        return _prof;
    }

    private Provision getProvision1() {
        return _provision;
    }

    private Vad getVad() { return _vad; }

    /**
     * Copies each top-level key of jsobj into engineParams, replacing any value already stored
     * under that key; null input adds nothing.
     */
    private void insertJson(JSONObject jsobj) throws JSONException {
        if (jsobj != null) {
            Iterator<String> iter = jsobj.keys();
            while (iter.hasNext()) {
                String k = iter.next();
                engineParams.put(k, jsobj.get(k));
            }
        }
    }

    private void setCloud(Cloud config) {
        _cloud = config;
    }

    private void setKey(Key param) {
        _key = param;
    }

    private void setNative(Native config) {
        _native = config;
    }

    private void setProf(Prof config) {
        _prof = config;
    }

    private void setProvision1(Provision param) {
        _provision = param;
    }

    private void setVad(Vad config) { _vad = config; }

    public String getAppKey() {
        return isManual ? null : getKey().getAppKey();
    }

    public int getCloudConnectTimeout() {
        return isManual ? 0 : getCloud().getConnectTimeout();
    }

    public Protocol getCloudProtocol() {
        return isManual ? null : getCloud().getProtocol();
    }

    public String getCloudServer() {
        return isManual ? null : getCloud().getServer();
    }

    public String getCloudServerList() {
        return isManual ? null : getCloud().getServerList();
    }

    public int getCloudServerTimeout() {
        return isManual ? 0 : getCloud().getServerTimeout();
    }

    @Override
    public String getCoreCreateParams() throws JSONException {
        // A set jsonConfig, such as the one the manual constructor stores, is returned unchanged,
        // and no option objects are read.
        if (null != jsonConfig) {
            return jsonConfig;
        }

        engineParams = new JSONObject();
        if (null != _key) {
            // Key and provision fields are merged flat at the top level, provision last, so a
            // provision field overrides a key field of the same name. The other options are nested
            // under their own names.
            insertJson(getKey().toJsonObject());
        }
        if (null != _provision) {
            insertJson(getProvision1().toJsonObject());
        }
        if (null != _cloud) {
            engineParams.put("cloud", getCloud().toJsonObject());
        }
        if (null != _native) {
            engineParams.put("native", getNative().toJsonObject());
        }
        if (null != _vad) {
            engineParams.put("vad",getVad().toCreateJsonObject());
        }
        if (null != _prof) {
            engineParams.put("prof", getProf().toJsonObject());
        }

        return engineParams.toString();
    }

    @Override
    public String getCoreLaunchParams() throws JSONException {
        // Always throws: this class only supplies creation parameters.
        throw new JSONException("Forbiddened.");
    }

    public List<NativeResource> getNativeResources() {
        return isManual || null == _native ? null : getNative().getNativeResources();
    }

    public String getProfOutput() {
        return isManual ? null : getProf().getOutput();
    }

    public String getProvision() {
        return isManual ? null : getProvision1().getProvisionPath();
    }

    public String getSecretKey() {
        return isManual ? null : getKey().getSecretKey();
    }

    /**
     * With a cloud config, returns a fixed set of seven English and Chinese core types. Otherwise
     * it returns one type per native resource in list order, or null when there are no native
     * resources or neither config is present.
     */
    public CoreType[] getSupportCoreTypes() {
        if (_cloud != null) {
            return new CoreType[]{CoreType.en_word_score, CoreType.en_sent_score, CoreType.en_pred_score,
                    CoreType.en_sent_syn, CoreType.cn_word_score, CoreType.cn_sent_score, CoreType.cn_sent_syn};
        } else if (null != _native) {
            List<NativeResource> res = _native.getNativeResources();
            if (null != res && !res.isEmpty()) {
                CoreType[] ctrArray = new CoreType[res.size()];
                for (NativeResource nr : res) {
                    ctrArray[res.indexOf(nr)] = nr.getCoreType();
                }
                return ctrArray;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getVadResPath() {
        return isManual ? null : getVad().getVadPath();
    }

    public int getVadSampleRate() {
        return isManual ? 0 : getVad().getSampleRate();
    }

    public int getVadSpeechLowSeek() {
        return isManual ? 0 : getVad().getSpeechLowSeek();
    }

    public boolean isCloudEnable() {
        return isManual || null == _cloud ? false : getCloud().isEnable();
    }

    public boolean isNativeEnable() {
        return isManual || null == _native ? false : getNative().isEnable();
    }

    /**
     * No null check is needed outside manual mode, because each non-manual constructor creates the
     * Prof, Vad, Key and Provision objects.
     */
    public boolean isProfEnable() {
        return isManual ? false : getProf().isEnable();
    }

    public boolean isVadEnable() {
        return isManual ? false : getVad().isVadEnable();
    }

    public boolean isVadStrip() {
        return isManual ? false : getVad().getStrip();
    }

    /**
     * setAppKey, setSecretKey and setProvision are not gated by isManual and reach the option
     * objects directly, which the manual constructor leaves null.
     */
    public void setAppKey(String appKey) {
        getKey().setAppKey(appKey);
    }

    /**
     * Ignored in manual mode or without a cloud config. The other cloud setters below check only
     * for a null cloud, which gives the same result, since manual mode never creates one.
     */
    public void setCloudConnectTimeout(int timeoutMs) {
        if (!isManual && null != _cloud)
            getCloud().setConnectTimeout(timeoutMs);
    }

    /**
     * Does nothing when _cloud is null, in manual or local mode.
     */
    public void setCloudEnable(boolean enable) {
        if (null != _cloud)
            getCloud().setEnable(enable);
    }

    public void setCloudProtocol(Protocol protocol) {
        if (null != _cloud)
            getCloud().setProtocol(protocol);
    }

    public void setCloudServer(String server) {
        if (null != _cloud)
            getCloud().setServer(server);
    }

    public void setCloudServerList(String serverList) {
        if (null != _cloud)
            getCloud().setServerList(serverList);
    }

    public void setCloudServerTimeout(int timeoutMs) {
        if (!isManual && null != _cloud)
            getCloud().setServerTimeout(timeoutMs);
    }

    public void setNativeEnable(boolean enable) {
        if (!isManual && null != _native)
            getNative().setEnable(enable);
    }

    /**
     * Replaces the resource list that getSupportCoreTypes and getNativeResources read; ignored
     * unless a native config exists outside manual mode.
     */
    public void setNativeResources(List<NativeResource> resources) {
        if (!isManual && null != _native)
            getNative().setNativeResources(resources);
    }

    public void setProfEnable(boolean enable) {
        if (!isManual)
            getProf().setEnable(enable);
    }

    public void setProfOutput(String path) {
        if (!isManual)
            getProf().setOutput(path);
    }

    public void setProvision(String path) {
        getProvision1().setProvisionPath(path);
    }

    public void setSecretKey(String secretKey) {
        getKey().setSecretKey(secretKey);
    }

    /**
     * The VAD setters change only the VAD object, which getCoreCreateParams reads again, so they
     * take effect at the next rendering.
     */
    public void setVadEnable(boolean enable) {
        if (!isManual)
            getVad().setVadEnable(enable);
    }

    public void setVadResPath(String path) {
        if (!isManual)
            getVad().setVadPath(path);
    }

    public void setVadSampleRate(int sampleRate) {
        if (!isManual)
            getVad().setSampleRate(sampleRate);
    }

    public void setVadSpeechLowSeek(int speechLowSeek) { if (!isManual) getVad().setSpeechLowSeek(speechLowSeek); }

    public void setVadStrip(boolean strip) {
        if (!isManual)
            getVad().setStrip(strip);
    }

}
