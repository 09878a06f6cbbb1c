/*
 * Carries an int key plus whichever payload fields its constructor fills. Fields a constructor
 * leaves out stay null, and op stays 0. Receivers read the fields that match the key, so sender
 * and receiver must agree on which constructor a key uses. Only value and op can change after
 * construction.
 */
package com.eltalin.common.bean;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * The message posted on EventBus between screens. key is one of com.eltalin.common.data.CommonEventKey;
 * the other fields carry what that key needs: texts (value, otherValue, value1), an object, or an
 * operation code with an object (a cart change: op and the goods).
 */
public class CommonEvent {

    private int key;
    private String value;
    private String otherValue;
    private String value1;
    private Object obj;
    private int op;

    public CommonEvent(int key) {
        this.key = key;
    }

    public CommonEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public CommonEvent(int key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    /**
     * Here the second string is otherValue; in the four-argument form the second string is value1
     * and otherValue comes last.
     */
    public CommonEvent(int key, String value, String otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    /**
     * An address chosen (ADDRESS_SELECT): value the address, value1 "lat,lng", otherValue the city.
     */
    public CommonEvent(int key, String value, String value1, String otherValue) {
        this.key = key;
        this.value = value;
        this.value1 = value1;
        this.otherValue = otherValue;
    }

    public CommonEvent(int key, int op, Object obj) {
        this.key = key;
        this.op = op;
        this.obj = obj;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public String getValue1() {
        return value1;
    }

    public Object getObj() {
        return obj;
    }

    /** The chat messages a new-message event (key 81) carries as its object. */
    @SuppressWarnings("unchecked")
    public List<EMMessage> getEmMessageList() {
        // Unchecked cast: a null obj gives null, an obj that is not a List throws
        // ClassCastException here, and wrong element types only fail when an element is read.
        return (List<EMMessage>) obj;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
