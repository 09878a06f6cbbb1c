/*
 * Maps one row of the local "UserDateBean" table through xUtils annotations: a user code and that
 * user's last message refresh time, kept as text. The getters and setters only read and write the
 * fields.
 */
package com.common.message;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Per user, the time of the last message refresh (local database).
 */
@Table(name = "UserDateBean")
public class UserDateBean {

    @Id(column = "id")
    private int id;
    private String userCode;
    private String userMessageRefreshTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserMessageRefreshTime() {
        return userMessageRefreshTime;
    }

    public void setUserMessageRefreshTime(String userMessageRefreshTime) {
        this.userMessageRefreshTime = userMessageRefreshTime;
    }
}
