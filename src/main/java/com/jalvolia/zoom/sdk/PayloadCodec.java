/*
 * Holds a byte payload and converts it to and from a wire form. serialize always writes the two
 * marker bytes followed by the raw payload, while parse also accepts Base64 text.
 */
package com.jalvolia.zoom.sdk;

import android.util.Base64;

import java.util.Arrays;

final class PayloadCodec {

    private static final byte[] headerMarker = new byte[]{ (byte)0xFF, (byte)0x00 };


    private byte[] payload = null;

    PayloadCodec() {}

    // Data starting with the marker is raw after the two header bytes; otherwise it is Base64 text
    static PayloadCodec parse(byte[] data) throws Exception {
        // Only the first byte is compared and the second is skipped unread. Base64 text is ASCII
        // and never starts with 0xFF, and empty data throws here.
        if(data[0] == headerMarker[0]) {
            byte[] payloadData = Arrays.copyOfRange(data, 2, data.length);
            return new PayloadCodec(payloadData);
        }
        byte[] payloadData = Base64.decode(new String(data, "UTF-8"), Base64.DEFAULT);
        return new PayloadCodec(payloadData);
    }

    final void setPayload(byte[] _payload) { payload = _payload; }
    final byte[] getPayload() { return payload; }

    final byte[] serialize() throws Exception {
        // Payload must be set first. Example: payload {1, 2} gives {0xFF, 0x00, 1, 2}, which parse
        // reads back as {1, 2}.
        byte[] out = new byte[2 + payload.length];
        System.arraycopy(headerMarker, 0, out, 0, 2);
        System.arraycopy(payload, 0, out, 2, payload.length);
        return out;
    }

    private PayloadCodec(byte[] compressedPayload) {
        this.payload = compressedPayload;
    }
}
