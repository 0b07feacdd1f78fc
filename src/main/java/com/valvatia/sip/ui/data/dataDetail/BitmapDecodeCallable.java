package com.valvatia.sip.ui.data.dataDetail;

import android.graphics.Bitmap;
import android.util.Base64;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Callable;
import java.util.regex.Pattern;

@Instrumented
public final class BitmapDecodeCallable implements Callable {
  final String source;

  // The source is either a path to a JPEG file or Base64-encoded image bytes
  @Override
  public final Bitmap call() {
      Bitmap bitmap;
      // A match needs a slash before the file name and a lowercase .jpg or .jpeg suffix, so
      // "photo.jpg" and "a/b.JPG" are decoded as Base64.
      if (Pattern.compile(".*\\/.+\\.(jpg|jpeg)$").matcher(this.source).matches()) {
          bitmap = BitmapFactoryInstrumentation.decodeFile(this.source);
      } else {
          // Malformed input throws out of call().
          final byte[] data = Base64.decode(this.source, Base64.NO_WRAP);
          bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
      }

      return bitmap;
  }

  public BitmapDecodeCallable(String source) {
    this.source = source;
  }
}
