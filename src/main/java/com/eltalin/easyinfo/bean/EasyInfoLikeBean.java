/*
 * Gson target whose @Data accessors let callers check status and read error.
 */
package com.eltalin.easyinfo.bean;


import lombok.Data;

/**
 * Answer of the like, cancel-like and comment calls: status "1" when done.
 */
@Data
public class EasyInfoLikeBean {

    private String status;
    private String error;
}
