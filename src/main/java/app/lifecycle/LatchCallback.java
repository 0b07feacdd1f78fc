package app.lifecycle;

import java.util.concurrent.CountDownLatch;

class LatchCallback implements ResultCallback {

  final ActivityOwner owner;

  final int count;

  final CountDownLatch latch;

  LatchCallback(ActivityOwner owner, int count) {
    this.owner = owner;
    this.count = count;
    this.latch = new CountDownLatch(count);
  }

  @Override public void onResult(Object value) {


    latch.countDown();


    // Once every expected result has arrived, mark the owner ready and report it.
    if (latch.getCount() == 0) {

      // Set before notifyReady so the callback already sees the owner as ready.
      owner.ready.set(true);

      owner.callback.notifyReady(owner);
    }
  }

  /**
   * Errors do not count down, so they never make the owner ready.
   */
  @Override public void onError(Exception e) {

    owner.callback.notifyError(e);
  }
}
