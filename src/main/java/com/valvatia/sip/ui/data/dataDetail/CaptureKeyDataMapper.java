/*
 * Rx mapping step that turns the full list of data fields into the capture model named by a key,
 * plus the key/value pairs belonging to that key. It looks up the model in the presenter's model
 * map first, then filters the fields by key and collects them into a map, which goes on to the
 * success action as a pair.
 */
package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.capture.CaptureModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import rx.functions.Func1;

import org.jetbrains.annotations.NotNull;

final class CaptureKeyDataMapper<T, R> implements Func1 {
  final DataDetailPresenter presenter;
  final String captureKey;

  @NotNull
  public final Pair<CaptureModel, Map<String, String>> call(List<DataField> data) {
    CaptureModel captureModel = (CaptureModel)this.presenter.getCaptureModel().getCaptureModels().get(this.captureKey);
    // A missing model stops the mapping with an Error before the field list is read.
    if (captureModel == null) {
      throw new Error("Capture model not found for " + this.captureKey);
    } else {
      Intrinsics.checkExpressionValueIsNotNull(data, "data");
      Iterable source = (Iterable)data;
      Collection destination = (Collection)(new ArrayList());
      Iterator iterator = source.iterator();

      // Keep only the fields whose key matches the capture key
      while(iterator.hasNext()) {
        Object element = iterator.next();
        DataField field = (DataField)element;
        // This is a case-sensitive substring test: captureKey "passport" keeps "passport.number"
        // and "old.passport" but drops "Passport.number".
        if (StringsKt.contains((CharSequence)field.getKey(), (CharSequence)this.captureKey, false)) {
          destination.add(element);
        }
      }

      source = (Iterable)((List)destination);
      destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
      iterator = source.iterator();

      while(iterator.hasNext()) {
        Object item = iterator.next();
        DataField field = (DataField)item;
        destination.add(TuplesKt.to(field.getKey(), field.getValue()));
      }

      // If two fields share a key, the later value wins; if no field matches, the map is empty.
      Map capturedData = MapsKt.toMap((Iterable)((List)destination));
      return new Pair<>(captureModel, capturedData);
    }
  }

  @Override
  public Object call(Object o) {
    // Untyped entry point that Rx calls; the argument must be a List of DataField.
    return call((List) o);
  }

  CaptureKeyDataMapper(DataDetailPresenter presenter, String captureKey) {
    this.presenter = presenter;
    this.captureKey = captureKey;
  }
}
