/*
 * Holds the status string of a sign-in reply.
 */
package com.eltalin.signin.bean;

public class SigninBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
