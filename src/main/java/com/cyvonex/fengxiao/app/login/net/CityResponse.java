package com.cyvonex.fengxiao.app.login.net;

import androidx.annotation.Keep;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.util.List;

/**
 * Every area: a province has cityCode and areaCode "0"; a city or district names its province by
 * provinceCode; level 3 is a district.
 */
@Keep
public class CityResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        public int id, level;
        /**
         * The codes are text: compare with equals, as in "0".equals(cityCode) for a province.
         */
        public String name, provinceCode, cityCode, areaCode;

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
