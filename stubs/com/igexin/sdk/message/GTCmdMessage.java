// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven): a command result (parameter type only).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
