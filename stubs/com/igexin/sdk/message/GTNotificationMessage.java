// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven): a notification message (parameter type only).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
