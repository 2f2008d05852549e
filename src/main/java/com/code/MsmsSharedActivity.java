/*
 * Lists the rows whose shared flag is 1, in _id order.
 */
package com.code;

public class MsmsSharedActivity extends MsmsListActivity {
    public MsmsSharedActivity() {
        super("shared");
    }
}
