/*
 * Gson target whose @Data accessors let callers compare status with "1" and show error otherwise.
 */
package com.eltalin.easyinfo.bean;


import lombok.Data;

/**
 * Plain answer of a call (e.g. delete): status "1" when done, else the reason in error.
 */
@Data
public class EasyInfoDefaultBean {

    private String status;
    private String error;
}
