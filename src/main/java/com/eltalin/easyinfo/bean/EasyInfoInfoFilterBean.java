/*
 * A sort option that the multiple-choice widget can list through EasyInfoMultipleChoiceItemModule;
 * @Data adds getters, setters, equals and hashCode.
 */
package com.eltalin.easyinfo.bean;

import com.eltalin.easyinfo.widget.multiplechoice.impl.EasyInfoMultipleChoiceItemModule;

import lombok.Data;

/**
 * One sort choice of the information lists: its name and the sortType sent to the server.
 */
@Data
public class EasyInfoInfoFilterBean implements EasyInfoMultipleChoiceItemModule {

    private String name;
    private String sortType;

    public EasyInfoInfoFilterBean(String name, String sortType) {
        this.name = name;
        this.sortType = sortType;
    }
}
