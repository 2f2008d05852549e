/*
 * Row kind stored on each DisplayItem; ITEM is its only value.
 */
package com.code;

public enum ItemType {
    ITEM
}
