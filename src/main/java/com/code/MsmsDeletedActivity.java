/*
 * Lists the rows whose deleted flag is 1; their delete button restores them.
 */
package com.code;

public class MsmsDeletedActivity extends MsmsListActivity {
    public MsmsDeletedActivity() {
        super("deleted");
    }
}
