/*
 * Holds the latest value and replays it to each new observer before passing on later values.
 * accept stores the value and bumps the version under the write lock, then pushes it to every
 * subscription in a copy-on-write array. A new subscription reads value and version together under
 * the read lock in emitFirst. Values that arrive while that first emission runs are queued and
 * drained afterwards, and a value whose version matches the one already sent is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class BehaviorSubject<T> extends Subject<T> {

  private static final Object[] EMPTY_ARRAY = new Object[0];

  private static final BehaviorSubscription[] EMPTY_SUBSCRIBERS = new BehaviorSubscription[0];

  public static <T> BehaviorSubject<T> create() {
    return new BehaviorSubject<>();
  }

  final Lock readLock;
  private final Lock writeLock;

  /**
   * Replaced whole by compare-and-set and never changed in place, so accept can loop over a
   * snapshot without locking.
   */
  private final AtomicReference<BehaviorSubscription<T>[]> subscribers;

  /**
   * Counts stored values; written only under the write lock and compared with a subscription's
   * index so it can skip a value it already got.
   */
  long version;

  final AtomicReference<T> value;

  private BehaviorSubject() {
    ReadWriteLock lock = new ReentrantReadWriteLock();
    readLock = lock.readLock();
    writeLock = lock.writeLock();

    subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
    value = new AtomicReference<>();
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    BehaviorSubscription<T> bs = new BehaviorSubscription<>(observer, this);
    // onSubscribe comes first so the observer can dispose at once; if that happens before add,
    // dispose's remove finds nothing, so the cancelled check below removes the subscription.
    observer.onSubscribe(bs);
    add(bs);
    if (bs.cancelled) {
      remove(bs);
    } else {
      bs.emitFirst();
    }
  }

  @Override
  public void accept(T value) {
    if (value == null) throw new NullPointerException("value == null");
    setValue(value);
    BehaviorSubscription<T>[] observers = subscribers.get();
    for (BehaviorSubscription<T> bs : observers) {
      bs.emitNext(value, version);
    }
  }

  /**
   * 把一个订阅者加入订阅者数组
   */
  private void add(BehaviorSubscription<T> bs) {
    // Retries when another thread swapped the array between get and compareAndSet, for example two
    // subscribers adding at the same time.
    for (; ; ) {
      BehaviorSubscription<T>[] a = subscribers.get();
      int len = a.length;
      @SuppressWarnings("unchecked") BehaviorSubscription<T>[] b = new BehaviorSubscription[len + 1];
      System.arraycopy(a, 0, b, 0, len);
      b[len] = bs;
      if (subscribers.compareAndSet(a, b)) {
        break;
      }
    }
  }

  /**
   * 解除某一个订阅者,数组中移除
   */
  void remove(BehaviorSubscription<T> bs) {
    // Example: removing index 1 of three entries copies a[0] to b[0] and a[2] to b[1]; an absent
    // entry or an empty array leaves the array as it is.
    for (; ; ) {
      BehaviorSubscription<T>[] a = subscribers.get();
      if (a == EMPTY_SUBSCRIBERS) {
        return;
      }
      int len = a.length;
      int j = -1;
      for (int i = 0; i < len; i++) {
        if (a[i] == bs) {
          j = i;
          break;
        }
      }
      if (j < 0) {
        return;
      }
      BehaviorSubscription<T>[] b;
      if (len == 1) {
        b = EMPTY_SUBSCRIBERS;
      } else {
        b = new BehaviorSubscription[len - 1];
        System.arraycopy(a, 0, b, 0, j);
        System.arraycopy(a, j + 1, b, j, len - j - 1);
      }
      if (subscribers.compareAndSet(a, b)) {
        return;
      }
    }
  }

  private void setValue(T value) {
    // Version and value change together under the write lock, so emitFirst's read lock never sees
    // a new value paired with an old version.
    writeLock.lock();
    try {
      version++;
      this.value.lazySet(value);
    } finally {
      writeLock.unlock();
    }
  }

  static final class BehaviorSubscription<T>
          implements Disposable, AppendOnlyBuffer.BufferVisitor<T> {

    final Observer<? super T> actual;

    final BehaviorSubject<T> parent;

    volatile boolean cancelled;

    boolean started;

    boolean emitting;
    AppendOnlyBuffer<T> queue;

    boolean fastPath;

    long index;

    BehaviorSubscription(Observer<? super T> actual, BehaviorSubject<T> parent) {
      this.actual = actual;
      this.parent = parent;
    }

    @Override
    public void dispose() {
      if (!cancelled) {
        cancelled = true;
        parent.remove(this);
      }
    }

    @Override
    public boolean isDisposed() {
      return cancelled;
    }

    void emitFirst() {
      if (cancelled) {
        return;
      }
      Object o;

      synchronized (this) {
        if (cancelled) {
          return;
        }
        if (started) {
          return;
        }
        Lock lock = parent.readLock;
        lock.lock();
        this.index = parent.version;
        o = parent.value.get();
        lock.unlock();

        // While emitting is true, emitNext diverts new values into queue. drainLoop clears it once
        // the queue is empty.
        emitting = o != null;
        this.started = true;
      }

      if (o != null) {
        test((T) o);
        drainLoop();
      }
    }

    void emitNext(T value, long stamp) {
      if (cancelled) {
        return;
      }
      if (!fastPath) {
        synchronized (this) {
          if (cancelled) {
            return;
          }
          // That version already went out through emitFirst, for example index 3 and stamp 3.
          if (index == stamp) {
            return;
          }
          if (emitting) {
            AppendOnlyBuffer<T> q = queue;
            if (q == null) {
              q = new AppendOnlyBuffer<T>(4);
              queue = q;
            }
            q.add(value);
            return;
          }
          started = true;
        }

        // Once a value has passed with emitting false, the first emission has finished, so later
        // values go straight to test without the lock.
        fastPath = true;
      }

      test(value);
    }

    @Override
    public boolean test(T o) {
      if (!cancelled) {
        actual.onNext(o);
      }
      return false;
    }

    void drainLoop() {
      for (; ; ) {
        if (cancelled) {
          return;
        }
        AppendOnlyBuffer<T> q;

        synchronized (this) {
          q = queue;
          if (q == null) {
            // emitting is cleared under the same lock that finds the queue empty, so no value
            // queued by emitNext is left behind.
            emitting = false;
            return;
          }
          queue = null;
        }

        q.forEachWhile(this);
      }
    }
  }
}
