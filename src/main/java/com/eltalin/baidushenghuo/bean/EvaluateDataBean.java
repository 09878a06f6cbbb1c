/*
 * The ids and star are boxed, so an unset value stays null instead of 0; chained Lombok setters
 * build a whole review in one expression.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One review as the review forms send it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class EvaluateDataBean {
    private Long commentType;
    private String comment;
    private Integer star;
    private String objUsername;
    private Long objId;
    private Long objSpecsId;
}
