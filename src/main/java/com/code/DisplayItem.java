/*
 * Pairs an SmsItem with a string key and an ItemType; DatabaseHelper.items sets the key to the _id
 * written as text.
 */
package com.code;

/** A message row as SmsAdapter shows it. The flags change when the row's actions are used. */
public class DisplayItem extends SmsItem {
    String key;
    ItemType type;

    public DisplayItem(String key, int id, String text, int catId, int liked, int deleted, int sended,
                       int shared, int ready, ItemType type) {
        super(id, text, catId, liked, deleted, sended, shared, ready);
        this.key = key;
        this.type = type;
    }
}
