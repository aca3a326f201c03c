/*
 * Supplies the courseware container address lists to the ServerUrlProvider base class, with one
 * method per environment: online, pre-release and test. WebContainerHelper registers an instance
 * under the model key, and UrlConfigManager then returns one of these lists. Each method builds a
 * new two-entry list on every call, and the order of its entries matters to the caller.
 */
package com.cyvonex.sdk.ppt.helper;

import java.util.ArrayList;

import unnamed.ServerUrlProvider;

public class DynamicHostUtil extends ServerUrlProvider {

    /**
     * Registration and lookup key that WebContainerHelper uses with UrlConfigManager.
     */
    public static final String model = "vk_dynamic_course";

    public String online1 = "https://portal-a.example/#/courseware/interactive";
    public String online2 = "https://portal-b.example/#/courseware/interactive";
    public String pre1 = "https://staging-a.example/#/courseware/interactive";
    public String pre2 = "https://staging-a.example/#/courseware/interactive";

    public String testPrefix1 = "qa-portal.example/#/courseware/interactive",
    testPrefix2 = "qa-portal.example/#/courseware/interactive";

    public String build422Url = "http://build-host.example/builds/422/site/#/courseware/interactive";

    @Override
    public ArrayList<String> getMutiOnline() {

        ArrayList<String> list = new ArrayList<String>();
        list.add(online1);
        list.add(online2);
        return list;
    }

    @Override
    public ArrayList<String> getMutiPre() {

        ArrayList<String> list = new ArrayList<String>();
        list.add(pre1);
        list.add(pre2);
        return list;
    }

    /**
     * Each address is formed from the https scheme, the tag, a hyphen and then the prefix, so the
     * tag becomes the first label of the host name.
     */
    @Override
    public ArrayList<String> getMutiTest(String tag) {

        ArrayList<String> list = new ArrayList<String>();
        list.add("https://" + tag + "-"+testPrefix1);
        list.add("https://" + tag + "-"+testPrefix1);

        return list;
    }
}
