/*
 * Plain holder of one mysms row's values; SmsAdapter reads and changes its package-private fields
 * directly.
 */
package com.code;

/** One row of the mysms table, with its text taken from array_category. */
public class SmsItem {
    int id;
    String text;
    int catId;
    /**
     * The adapter treats liked, deleted, sended and shared as 0 or 1 flags.
     */
    int liked;
    int deleted;
    int sended;
    int shared;
    int ready;

    public SmsItem(int id, String text, int catId, int liked, int deleted, int sended, int shared, int ready) {
        this.id = id;
        this.text = text;
        this.catId = catId;
        this.liked = liked;
        this.deleted = deleted;
        this.sended = sended;
        this.shared = shared;
        this.ready = ready;
    }
}
