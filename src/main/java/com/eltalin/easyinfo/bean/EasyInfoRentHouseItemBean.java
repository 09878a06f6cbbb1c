/*
 * A choice that FlowLayout can show through FlowLayout.ModuleImpl; @Data adds the accessors.
 */
package com.eltalin.easyinfo.bean;

import com.eltalin.common.widget.FlowLayout;

import lombok.Data;

/**
 * One choice of the house-rent forms (pay type, furnishing, highlights, conditions), shown by
 * name in a MoreChoiceFlowLayout.
 */
@Data
public class EasyInfoRentHouseItemBean implements FlowLayout.ModuleImpl {

    private String name;

    public EasyInfoRentHouseItemBean(String name) {
        this.name = name;
    }
}
