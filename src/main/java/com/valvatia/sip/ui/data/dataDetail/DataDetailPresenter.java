/*
 * Loads one capture's data into a DataDetailView. Both entry points, by capture id from the
 * CaptureStore or by key from the repository's data fields, map their source into a (CaptureModel,
 * data map) pair on the io scheduler. They deliver the pair on the main thread to a success
 * action, which sets the title and calls showCaptureData. That method fills each model field, and
 * the view must still be attached when results arrive.
 */
package com.valvatia.sip.ui.data.dataDetail;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.data.model.capture.CaptureModel;
import com.valvatia.sip.data.model.capture.ModelField;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.database.AnalyticsTracker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Observable;

import org.jetbrains.annotations.NotNull;

@PerComponentScope
public final class DataDetailPresenter extends BasePresenter<DataDetailView> {
  /**
   * The mappers look up a CaptureModel by key in this object's getCaptureModels map.
   */
  @NotNull
  private final AnalyticsTracker captureModel;
  @NotNull
  private final CaptureStore captureDataManager;
  @NotNull
  private final CivicRepository dataManager;

  @Inject
  public DataDetailPresenter(@NotNull AnalyticsTracker captureModel, @NotNull CaptureStore captureDataManager, @NotNull CivicRepository dataManager) {
    super();
    Intrinsics.checkParameterIsNotNull(captureModel, "captureModel");
    Intrinsics.checkParameterIsNotNull(captureDataManager, "captureDataManager");
    Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    this.captureModel = captureModel;
    this.captureDataManager = captureDataManager;
    this.dataManager = dataManager;
  }

  public final void loadCaptureObject(long captureId) {
    // Reading and mapping run on an io thread; only the success and error actions run on the main
    // thread.
    this.captureDataManager.getCapture(captureId).map((Func1) new CaptureObjectMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new CaptureLoadSuccessAction(this), (rx.functions.Action1) new CaptureLoadErrorAction(this));
  }

  @NotNull
  public final CaptureStore getCaptureDataManager() {
    return this.captureDataManager;
  }

  @NotNull
  public final AnalyticsTracker getCaptureModel() {
    return this.captureModel;
  }

  @NotNull
  public final CivicRepository getDataManager() {
    return this.dataManager;
  }

  public final void loadCaptureData(@NotNull String key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    // CaptureKeyDataMapper matches the key as a substring of each data field key.
    this.dataManager.getDataFields().map((Func1) new CaptureKeyDataMapper(this, key)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new CaptureKeyLoadSuccessAction(this), (rx.functions.Action1) new CaptureKeyLoadErrorAction(this));
  }

  public final void showCaptureData(@NotNull CaptureModel model, @NotNull Map<String, String> data) {
    Intrinsics.checkParameterIsNotNull(model, "model");
    Intrinsics.checkParameterIsNotNull(data, "data");
    LinkedHashMap<String, ModelField> fields = model.getFields();
    if (fields != null) {
      for (Map.Entry<String, ModelField> entry : fields.entrySet()) {
        ModelField field = entry.getValue();
        // This check comes before the format branch, so an Image field is never templated.
        if ("Image".equals(field.getType())) {
          // Image fields hold a file path or Base64 data that is decoded into a bitmap
          String image = data.get(field.getDataKey());
          if (image != null) {
            // Each image gets its own decode on the io scheduler, so several images can finish in
            // any order, each going to showImage.
            Observable.fromCallable((Callable) new BitmapDecodeCallable(image)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) new ImageLoadedAction(field, this, data), (rx.functions.Action1) new ImageLoadErrorAction(field, this, data));
          }
          continue;
        }

        // A non-null format only selects this branch; the text comes from the field's template,
        // and an unresolved template leaves the view field unset.
        if (field.getFormat() != null) {
          String txt = this.resolveTemplate(field, data);
          if (txt != null) {
            this.getView().setField(field.getName(), txt);
          }
          continue;
        }

        String value = data.get(field.getDataKey());
        if (value != null) {
          this.getView().setField(field.getName(), value);
        }
      }
    }
  }

  // Replaces each ${name} placeholder with the value stored under "<dataKey>.<name>"; null if one is missing
  public static String resolveTemplate(ModelField field, Map<String, String> data) {
    String result = field.getTemplate();
    Pattern pattern = Pattern.compile("\\$\\{(.*?)\\}");

    // The matcher is rebuilt on the updated string after each replacement, so every pass handles
    // the leftmost remaining placeholder. For example, template "${street}, ${city}" with dataKey
    // "address", address.street="Main St" and address.city="Rome" gives "Main St, Rome".
    for(Matcher m = pattern.matcher((CharSequence)result); m.find(); m = pattern.matcher((CharSequence)result)) {
      String value = data.get(field.getDataKey() + '.' + m.group(1));
      if (value == null) {
        return null;
      }

      // quoteReplacement makes any $ or \ in the value literal.
      result = m.replaceFirst(Matcher.quoteReplacement(value));
    }

    return result;
  }
}
