// Stand-in for the push SDK's com.igexin.sdk.message.GTTransmitMessage, which no registry serves: own code.
package com.igexin.sdk.message;

/**
 * A pushed message (the app reads nothing of it).
 */
public class GTTransmitMessage {
}
