/*
 * MultipleChoiceView reads getName once per item when building its row.
 */
package com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.impl;

/**
 * 多选choice的Item的Data必须实现此接口，并且必须提供getName方法，而setName由设置者设置
 */
public interface MultipleChoiceItemModule {
    String getName();
}
