/*
 * Reads a whole file into memory and returns it as Base64 text, logging failures to Timber instead
 * of throwing them.
 */
package com.valvatia.sip.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class FileEncoder {

    @NotNull
    public final String encodeFileToBase64(@NotNull String fileName) {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");


        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            Timber.e(e);
            // A missing or unopenable file gives an empty string, which callers cannot tell apart
            // from an empty file.
            return "";
        }


        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            // Copies in 8 KB chunks until read returns -1. On an IOException the loop stops, the
            // error is logged, and the bytes copied so far are still encoded below.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            try {
                output.close();
                inputStream.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        byte[] bytes = output.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output and ends it with a newline.
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        Intrinsics.checkExpressionValueIsNotNull(encoded, "Base64.encodeToString(bytes, Base64.DEFAULT)");
        return encoded;
    }
}
