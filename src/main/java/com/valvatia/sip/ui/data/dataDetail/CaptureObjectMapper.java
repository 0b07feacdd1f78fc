/*
 * Rx mapping step for id-based loading. It finds the CaptureModel for the capture object's key in
 * the presenter's model map, copies each readable key from the object into a map, and returns the
 * model and map as a pair.
 */
package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.capture.CaptureModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import rx.functions.Func1;

import org.jetbrains.annotations.NotNull;

final class CaptureObjectMapper<T, R> implements Func1 {
  final DataDetailPresenter presenter;

  @NotNull
  public final Pair<CaptureModel, Map<String, String>> call(CaptureObject t) {
    CaptureModel captureModel = (CaptureModel)this.presenter.getCaptureModel().getCaptureModels().get(t.getCaptureKey());
    // If no model exists for the key, the whole mapping ends with an Error.
    if (captureModel == null) {
      throw new Error("Capture model not found for " + t.getCaptureKey());
    } else {
      // LinkedHashMap keeps the keys in the order provideKeys yields them.
      Map<String, String> data = new LinkedHashMap<>();
      Iterable keys = (Iterable)t.provideKeys();
      Iterator iterator = keys.iterator();

      while(iterator.hasNext()) {
        Object element = iterator.next();
        String key = (String)element;
        String v = null;

        // Only Error is caught; an Exception thrown by getData still ends the mapping.
        try {
          v = t.getData(key);
        } catch (Error ignored) {
          // Keys without readable data are skipped
        }

        if (v != null) {
          data.put(key, v);
        }
      }

      return new Pair<>(captureModel, data);
    }
  }

  @Override
  public Object call(Object o) {
    return call((CaptureObject) o);
  }

  CaptureObjectMapper(DataDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
