/*
 * Provides a process-wide event bus built on RxRelay. post pushes events through a serialized
 * PublishRelay, so only observers subscribed at that moment receive them. toObservable and
 * subscribe filter the events by class. register collects each subscriber's Disposables in its own
 * CompositeDisposable, and unregister disposes them all and removes the entry.
 */
package unnamed;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.HashMap;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 基于 Relay 的事件总线，按订阅者类名管理订阅
 */
public class RxBus {
    private Relay<Object> bus = null;
    private Relay<Object> stickyBus = null;
    private HashMap<Object, CompositeDisposable> subscriptions = null;

    private RxBus(){
        // toSerialized orders concurrent accept calls so that observers receive events one at a
        // time.
        this.bus = PublishRelay.create().toSerialized();
        this.stickyBus = BehaviorRelay.create().toSerialized();
        this.subscriptions = new HashMap();
    }

    public static RxBus getInstance(){
        // The holder class is initialised on the first call, so the single instance is created
        // lazily and exactly once.
        return SingletonHolder.instance;
    }

    public void post(Object obj) {
        bus.accept(obj);
    }


    public <T> Observable<T> toObservable(Class<T> eventType){
        // ofType also passes instances of subclasses of eventType, cast to T.
        return bus.ofType(eventType);
    }

    /**
     * 订阅指定类型的事件
     */
    public <T>Disposable subscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error){
        // The returned Disposable is not tracked; it must be passed to register for unregister to
        // dispose it.
        return  toObservable(type).subscribe(next, error);
    }

    public void register(Object subscriber, Disposable... subscriptions) {
        // Keys are the subscribers themselves, so each instance has a container of its own, and
        // unregistering one leaves another instance of the same class subscribed.
        CompositeDisposable container = this.subscriptions.get(subscriber);
        if(container == null) {
            container = new CompositeDisposable();
            this.subscriptions.put(subscriber, container);
        }

        // Calling register again for the same subscriber adds to its existing container.
        for (Disposable subscription : subscriptions) {
            container.add(subscription);
        }

    }

    public void unregister(Object subscriber) {
        if(this.subscriptions != null) {
            if(this.subscriptions.containsKey(subscriber)) {
                CompositeDisposable subscription = this.subscriptions.get(subscriber);
                if(subscription != null) {
                    subscription.dispose();
                }

                // A disposed CompositeDisposable disposes anything added afterwards, so the entry
                // is removed to let a later register start with a new container.
                this.subscriptions.remove(subscriber);
            }
        }
    }

    static final class SingletonHolder{
        private static final RxBus instance = new RxBus();
    }
}
