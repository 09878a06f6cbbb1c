/*
 * Gson target for a three-level tree of province, city and county. Lombok @Data supplies the
 * accessors that the area choice screens walk through.
 */
package com.eltalin.easyinfo.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Answer of the area list: provinces, each with its cities and their counties.
 */
@Data
public class EasyInfoCityBean {

    private String status;
    private List<DataBean> data;

    /**
     * A province; handed between the choice screens as an Intent extra.
     */
    @Data
    public static class DataBean implements Serializable {

        private String province;
        /**
         * CitiesBean and CountiesBean are Serializable too, because serializing a province also
         * writes its cities and their counties. A non-serializable element would make putting the
         * province into an Intent fail.
         */
        private List<CitiesBean> cities;

        /**
         * A city of the province.
         */
        @Data
        public static class CitiesBean implements Serializable {

            private String city;
            /**
             * Lists the counties of this city; it is the bottom level of the tree.
             */
            private List<CountiesBean> counties;

            /**
             * A county of the city.
             */
            @Data
            public static class CountiesBean implements Serializable {

                private String county;
            }
        }
    }
}
