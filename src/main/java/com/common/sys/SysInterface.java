/*
 * Single hook the confirm dialog calls once the user agrees.
 */
package com.common.sys;

/**
 * What a confirm dialog of sysCommon does when the user agrees.
 */
public interface SysInterface {

    void doSomething();
}
