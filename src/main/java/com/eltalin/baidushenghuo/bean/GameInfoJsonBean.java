/*
 * Both ids are boxed, so a missing activity or rule stays null, and Jackson writes it out as a
 * null property.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A chosen activity and rule, sent with an order as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class GameInfoJsonBean {
    private Long gameId;
    private Long gameRuleId;
}
