/*
 * Lists the rows whose sended flag is 1, in _id order.
 */
package com.code;

public class MsmsSendedActivity extends MsmsListActivity {
    public MsmsSendedActivity() {
        super("sended");
    }
}
