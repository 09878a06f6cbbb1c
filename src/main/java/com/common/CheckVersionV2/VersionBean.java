/*
 * Gson target for the version answer. It holds a status (CheckVersion accepts only 1), an error
 * text, and data with the version name, download url and release notes. Fields are filled by
 * reflection, so the class has getters only.
 */
package com.common.CheckVersionV2;

/**
 * Answer of /action/version/get: the newest published version of the app.
 */
public class VersionBean {

    private Integer status;
    private String error;
    private DataBean data;

    public Integer getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** version name, e.g. "2.1.3" */
        private String version;
        /** where the new package is downloaded */
        private String url;
        /** what is new */
        private String content;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
