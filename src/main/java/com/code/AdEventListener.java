/*
 * Callback that carries a row action's id, message id, position and text.
 */
package com.code;

/** Told by SmsAdapter after each row action, so that the screen can decide to show an ad. */
public interface AdEventListener {
    void onAdEvent(int eventType, int eventId, int pageIndex, String title);
}
