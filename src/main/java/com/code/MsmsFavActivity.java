/*
 * Lists the rows whose liked flag is 1, in _id order.
 */
package com.code;

public class MsmsFavActivity extends MsmsListActivity {
    public MsmsFavActivity() {
        super("liked");
    }
}
