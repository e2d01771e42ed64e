package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message. messageType is a MessageType value: SENT_TEXT for the member's own messages,
 * RECEIVED_TEXT for the admin's.
 */
public class Message {

    @SerializedName("message")
    private String message;

    /**
     * Holds one of the MessageType values; an int, not an enum, so any other number parses too.
     */
    @SerializedName("message_type")
    private int messageType;

    @SerializedName("message_time")
    private String messageTime;

    /**
     * For messages made on the device rather than parsed by Gson; messageType should be a
     * MessageType value.
     */
    public Message(String message, int messageType, String messageTime) {
        this.message = message;
        this.messageType = messageType;
        this.messageTime = messageTime;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessageTime() {
        return messageTime;
    }
}
