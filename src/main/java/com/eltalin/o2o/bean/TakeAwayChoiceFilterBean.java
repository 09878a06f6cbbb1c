/*
 * Wraps one display name as a MultipleChoiceItemModule; the name is set at construction and can be
 * replaced later through setName.
 */
package com.eltalin.o2o.bean;

import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl.MultipleChoiceItemModule;

public class TakeAwayChoiceFilterBean implements MultipleChoiceItemModule {
    private String name;
    public TakeAwayChoiceFilterBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
