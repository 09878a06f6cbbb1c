/*
 * Serializable holder for one order review, carrying a comment type code, a target user name,
 * target and spec ids, a star rating and comment text; the full constructor copies each value as
 * given, with no checks.
 */
package com.eltalin.baidushenghuo.data;

import java.io.Serializable;

public class OrderEvaluateData implements Serializable {

    public long commentType;
    public String objUsername;
    public long objId;
    public long objSpecsId;
    public int star;
    public String comment;

    public OrderEvaluateData(long commentType, String objUsername, long objId, long objSpecsId, int star, String comment) {
        this.commentType = commentType;
        this.objUsername = objUsername;
        this.objId = objId;
        this.objSpecsId = objSpecsId;
        this.star = star;
        this.comment = comment;
    }

    public OrderEvaluateData() {
    }
}
