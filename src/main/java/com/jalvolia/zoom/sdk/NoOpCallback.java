package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.bl;
import com.jalvolia.zoom.sdk.libs.ck;

import java.io.IOException;

final class NoOpCallback implements bl {
    @Override
    public final void ˊ(ck response) throws IOException {
    }

    @Override
    public final void ˎ() {
    }
}
