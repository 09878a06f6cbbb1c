/*
 * Carries a share-image response as public fields: error text, status code and an info string.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;

public class ShareImageUilBean implements Serializable {
    /**
     * error : 返回图片地址成功
     * status : 1
     */

    public String error;
    public int status;
    public String info;
}
