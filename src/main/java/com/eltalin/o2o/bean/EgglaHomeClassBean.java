/*
 * Holds a status, an error string and a list of DataBean entries. Each entry pairs a name and a
 * description with their nameLang and descsLang counterparts under an Integer id, and all members
 * are plain accessors with no checks.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class EgglaHomeClassBean {
    private Integer status;
    private String error;
    private List<DataBean> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Integer here, unlike the Long ids of DaiGouLabeListBean and HotWordsBean, so an id above
         * Integer.MAX_VALUE (2147483647) cannot be held.
         */
        private Integer id;
        private String name;
        /**
         * nameLang and descsLang are fields of their own: no setter copies name or descs into
         * them, so each of the four strings may be null independently.
         */
        private String nameLang;
        private String descs;
        private String descsLang;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameLang() {
            return nameLang;
        }

        public void setNameLang(String nameLang) {
            this.nameLang = nameLang;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public void setDescsLang(String descsLang) {
            this.descsLang = descsLang;
        }
    }
}
