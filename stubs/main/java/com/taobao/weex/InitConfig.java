// Stand-in for Weex's com.taobao.weex.InitConfig (served by no registry): the adapters and JS
// framework an SDK start is given, made with its Builder.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;

/**
 * Only the user-track adapter, native-library loader and framework name are kept; the library's
 * Builder also sets other adapters, such as the image loader.
 */
public class InitConfig {
    private final IWXUserTrackAdapter utAdapter;
    private final IWXSoLoaderAdapter soLoader;
    private final String framework;

    private InitConfig(Builder builder) {
        utAdapter = builder.utAdapter;
        soLoader = builder.soLoader;
        framework = builder.framework;
    }

    public IWXUserTrackAdapter getUtAdapter() {
        return utAdapter;
    }

    public IWXSoLoaderAdapter getIWXSoLoaderAdapter() {
        return soLoader;
    }

    public String getFramework() {
        return framework;
    }

    public static class Builder {
        IWXUserTrackAdapter utAdapter;
        IWXSoLoaderAdapter soLoader;
        String framework;

        public Builder setUtAdapter(IWXUserTrackAdapter utAdapter) {
            this.utAdapter = utAdapter;
            return this;
        }

        public Builder setSoLoader(IWXSoLoaderAdapter soLoader) {
            this.soLoader = soLoader;
            return this;
        }

        public Builder setFramework(String framework) {
            this.framework = framework;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
