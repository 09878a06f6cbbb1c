/*
 * Each group has a label and its options. An option's name, id and selection are public fields and
 * also get Lombok accessors.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl.MultipleChoiceItemModule;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A group of shop filter options, each option with its code and tick.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class FiltrateBean {
    private List<Children> children;
    private String typeName;

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Children implements MultipleChoiceItemModule {
        public String name;
        public int id;
        /**
         * For a boolean named isSelected, Lombok generates isSelected() and setSelected(), not
         * isIsSelected().
         */
        public boolean isSelected;

        /**
         * All three values must be supplied; the class declares no empty constructor.
         */
        public Children(String name, int id, boolean isSelected) {
            this.name = name;
            this.id = id;
            this.isSelected = isSelected;
        }
    }
}
