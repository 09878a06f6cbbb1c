/*
 * Contract for a multiple-choice option model that supplies the option's display name.
 */
package com.eltalin.easyinfo.widget.multiplechoice.impl;

public interface EasyInfoMultipleChoiceItemModule {

    /**
     * 获得选项名称
     */
    public String getName();




}
