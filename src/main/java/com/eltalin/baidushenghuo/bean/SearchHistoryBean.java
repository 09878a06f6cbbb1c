/*
 * @Table fixes the table name, so renaming the class keeps the stored history. Lombok adds
 * chainable accessors.
 */
package com.eltalin.baidushenghuo.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A row of the goods search history in the local database (xUtils DbUtils). id is the row key
 * the database assigns.
 */
@Table(name = "SearchHistoryBean")
@Data
@Accessors(chain = true)
public class SearchHistoryBean {
    /**
     * Primitive int, so a row not yet saved reads 0.
     */
    @Id(column = "id")
    private int id;
}
