/*
 * Immutable holder of three strings, type, value and brand, fixed by the constructor and read
 * through getters; nothing is checked, so any of them may be null.
 */
package com.norrinix.palmsearchlover;

/**
 * PushUtils 发出的事件: type "token" 或 "message"
 */
public class PushEvent {
    private final String type;
    private final String value;
    private final String brand;

    public PushEvent(String type, String value, String brand) {
        this.type = type;
        this.value = value;
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getBrand() {
        return brand;
    }
}
