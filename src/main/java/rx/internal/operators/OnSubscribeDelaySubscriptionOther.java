package rx.internal.operators;

import rx.Observable;
import rx.Subscriber;
import rx.observers.Subscribers;
import rx.subscriptions.SerialSubscription;

/** Delay the subscription to the main source until the other observable fires an event or completes. */
public final class OnSubscribeDelaySubscriptionOther<T, U> implements Observable.OnSubscribe<T> {
    final Observable<? extends T> main;
    final Observable<U> other;
    public OnSubscribeDelaySubscriptionOther(Observable<? extends T> main, Observable<U> other) {
        this.main = main;
        this.other = other;
    }

    @Override
    public void call(final Subscriber<? super T> child) {
        final Subscriber<T> s = Subscribers.wrap(child);
        final SerialSubscription serial = new SerialSubscription();
        child.add(serial);
        
        // Subscribes main to the wrapped child on the first event or completion of other, in place
        // of this subscriber in serial. done makes this happen at most once.
        Subscriber<U> otherSubscriber = new Subscriber<U>() {
            boolean done;
            @Override
            public void onCompleted() {
                if (done) {
                    return;
                }
                done = true;
                serial.set(s);
                main.unsafeSubscribe(s);
            }

            @Override
            public void onError(Throwable e) {
                if (done) {
                    return;
                }
                done = true;
                // An error from other reaches the child, and main is never subscribed.
                s.onError(e);
            }

            @Override
            public void onNext(U t) {
                // The first item counts as the trigger. Later items and the completion are then
                // ignored through done.
                onCompleted();
            }
        };
        
        serial.set(otherSubscriber);
        
        other.unsafeSubscribe(otherSubscriber);
    }
}
