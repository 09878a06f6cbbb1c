/*
 * Jackson fills it by field name and skips unknown keys. Lombok @Data supplies accessors, equals
 * and toString, and chain=true makes each setter return the bean.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The platform's "about us" answer (ApiMineActions.getServiceTel): service phone and notes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class AboutAsBean {
    private Integer status;
    private List<DataBean> data;
    private String error;

    /**
     * DataBean is Serializable, so an entry can be put into a Bundle or Intent extra.
     */
    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private String serviceTel;
        private String note1;
    }
}
