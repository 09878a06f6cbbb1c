package com.eltalin.easyinfo.widget.multiplechoice.impl;

/**
 * Display side of one option: receives its label and selection state.
 */
public interface EasyInfoMultipleChoiceItemView {
    /**
     * 设置选项名称
     *
     * @param name 选项名称
     */
    public void setName(String name);

    /**
     * 设置选中状态
     *
     * @param isSelected true or false
     */
    public void setSelectStatus(boolean isSelected);

}
