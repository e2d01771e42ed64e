/*
 * Defines four distinct int codes, 1 to 4, that separate sent and received text and image
 * messages.
 */
package com.pritalor.Models;

public class MessageType {
    public static final int SENT_TEXT = 1;
    public static final int SENT_IMAGE = 2;
    public static final int RECEIVED_TEXT = 3;
    public static final int RECEIVED_IMAGE = 4;
}
