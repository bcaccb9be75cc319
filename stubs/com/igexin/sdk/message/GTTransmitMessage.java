// Stand-in for the push SDK's com.igexin.sdk.message.GTTransmitMessage, which no registry serves: own code.
package com.igexin.sdk.message;

/**
 * A pushed message and its payload.
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
