/*
 * Wraps a subject so that concurrent accept calls reach it one at a time: the first caller
 * delivers, the others queue their values, and the delivering thread drains the queue before it
 * gives up emitting.
 */
package unnamed;

import io.reactivex.Observer;

final class SerializedSubject<T> extends Subject<T> {
  /**
   * The downstream consumer.
   */
  private final Subject<T> downstream;

  private boolean emitting;
  private AppendOnlyBuffer<T> queue;

  /**
   * Wraps the given subject.
   *
   * @param actual the subject to wrap, not null (not verified)
   */
  SerializedSubject(Subject<T> actual) {
    this.downstream = actual;
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    downstream.subscribe(observer);
  }

  @Override
  public void accept(T value) {
    synchronized (this) {
      if (emitting) {
        AppendOnlyBuffer<T> q = queue;
        if (q == null) {
          q = new AppendOnlyBuffer<T>(4);
          queue = q;
        }
        q.add(value);
        return;
      }
      emitting = true;
    }

    // Called outside the lock, so other threads can enqueue while this delivery runs.
    downstream.accept(value);

    drainQueue();
  }

  /**
   * 循环发送发射期间其他线程排队的值,直到队列为空
   */
  private void drainQueue() {
    for (; ; ) {
      AppendOnlyBuffer<T> q;

      synchronized (this) {
        q = queue;
        if (q == null) {
          // Cleared under the same lock that saw the empty queue, so a concurrent accept either
          // queued before this point or now emits on its own.
          emitting = false;
          return;
        }
        queue = null;
      }

      q.accept(downstream);
    }
  }
}
