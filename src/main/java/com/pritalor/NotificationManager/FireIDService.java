/*
 * Declares an empty public class with no fields or methods.
 */
package com.pritalor.NotificationManager;

public class FireIDService {
}
