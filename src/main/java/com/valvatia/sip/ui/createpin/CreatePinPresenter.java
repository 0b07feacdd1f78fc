/*
 * Holds the pin from the first step and checks the confirmation against it. On a match it asks the
 * view to save, which runs setPin on the repository off the main thread. It then syncs
 * identification data and reports completion to the view.
 */
package com.valvatia.sip.ui.createpin;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import javax.inject.Inject;

import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.database.DataManager;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@PerComponentScope
@Instrumented
public class CreatePinPresenter extends BasePresenter<CreatePinView> {

  /**
   * Set by setPin from the first page; confirmPin compares the confirmation against this value.
   */
  String pinCode;
  final DataManager dataManager;
  final CivicRepository accountRepository;

  @Inject
  CreatePinPresenter(CivicRepository accountRepository, DataManager dataManager) {
    this.dataManager = dataManager;
    this.accountRepository = accountRepository;
  }

  /**
   * Lint's leak warning is suppressed because the anonymous task holds a reference to this
   * presenter until it finishes.
   */
  @SuppressLint("StaticFieldLeak")
  void savePinAsync() {
    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>(){

      @Override
      protected Void doInBackground(Void... voids) {
        accountRepository.setPin(pinCode);
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        dataManager.syncIdentificationData(false);
        getView().onPinCreated();
      }
    };
    Void[] params = new Void[0];
    // Started through New Relic's instrumentation
    if (!(task instanceof AsyncTask)) {
      task.execute(params);
    } else {
      AsyncTaskInstrumentation.execute(task, params);
    }
  }

  void setPin(String pinCode) {
    this.pinCode = pinCode;
  }

  @Override
  public void attachView(CreatePinView view) {
    super.attachView(view);
  }

  void confirmPin(String pinCode) {
    if (this.pinCode.equals(pinCode)) {
      getView().savePin();
    } else {
      getView().showPinsMismatch();
    }
  }
}
