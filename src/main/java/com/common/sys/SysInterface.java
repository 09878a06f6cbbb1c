package com.common.sys;

/**
 * Action run when the user confirms {@link sysCommon#showConfirm}.
 */
public interface SysInterface {
    void doSomething();
}
