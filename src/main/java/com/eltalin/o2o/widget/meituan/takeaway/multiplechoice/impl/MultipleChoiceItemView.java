package com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl;

/**
 * Contract for item views used by MultipleChoiceView; the implementing class also has to be a View
 * to be added to the row.
 */
public interface MultipleChoiceItemView {

    /**
     * 让ItemView展示子Item的数据
     *
     * @param name TabItem的名字
     */
    void setName(String name);

    /**
     * 更新当前子Item的显示效果
     *
     * @return return true:is choice;  return:false,is not choice;
     */
    boolean changeStatus();

    /**
     * ItemView的选中状态
     *
     * @return return true:is choice;  return:false,is not choice;
     */
    boolean isChoice();
}
