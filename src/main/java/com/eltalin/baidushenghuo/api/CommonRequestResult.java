/*
 * status is a primitive int, so a reply without it reads as 0, never as the success value 1; error
 * stays null when absent.
 */
package com.eltalin.baidushenghuo.api;

/**
 * The server's answer to an order action (cancel, finish, delete): status 1 on success, error its
 * message.
 */
public class CommonRequestResult {

    /**
     * status : 1
     * error : Success
     */

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
