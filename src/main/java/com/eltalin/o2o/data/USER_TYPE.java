/*
 * Codes for a user's account type and for which kind of verification was submitted.
 */
package com.eltalin.o2o.data;

public class USER_TYPE {

    public static final  int USERINFO_TYPE_UNCHOICE = 0; //未选择类型
    public static final  int USERINFO_TYPE_PERSONAL = 1; //个人
    public static final  int USERINFO_TYPE_COMPANY_ING = 2; //认证中
    public static final  int USERINFO_TYPE_COMPANY_SUCCESS = 9; //认证成功
    /**
     * A failed verification is -1, the only negative code here.
     */
    public static final  int USERINFO_TYPE_COMPANY_FAILD = -1; //认证失败
    /**
     * SUBMIT values 1 and 2 repeat USERINFO_TYPE_PERSONAL and USERINFO_TYPE_COMPANY_ING, so a bare
     * value does not show which set it came from.
     */
    public static final  int SUBMIT_TYPE_PERSONAL = 1; //个人提交
    public static final  int SUBMIT_TYPE_COMPANY = 2; //企业提交
}
