/*
 * Checks that OnSubscribeDelaySubscriptionOther holds back the subscription to main until other
 * emits or completes. It also checks that an error from other reaches the subscriber without main
 * being subscribed, and that the operator lets go of other on unsubscribe and after other's first
 * item. Each test first calls subscribe(), which wires up the shared fields and asserts that main
 * has no subscriber yet, then drives other by hand.
 */
package rx.internal.operators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

public class OnSubscribeDelaySubscriptionOtherTest {

    /**
     * Set by main's doOnSubscribe, so a test can tell whether the operator has subscribed to main
     * yet.
     */
    private final AtomicBoolean subscribed = new AtomicBoolean();
    private final PublishSubject<Integer> other = PublishSubject.create();
    private final TestSubscriber<String> subscriber = new TestSubscriber<>();

    private void subscribe() {
        Observable<String> main = Observable.just("a").doOnSubscribe(() -> subscribed.set(true));
        Observable.create(new OnSubscribeDelaySubscriptionOther<>(main, other)).subscribe(subscriber);
        assertFalse(subscribed.get());
    }

    @Test
    public void mainIsSubscribedOnceTheOtherEmits() {
        subscribe();
        other.onNext(1);
        // A second item must not subscribe main again; assertValue passes only with exactly one
        // "a".
        other.onNext(2);
        subscriber.assertValue("a");
        subscriber.assertCompleted();
    }

    @Test
    public void mainIsSubscribedOnceTheOtherCompletes() {
        subscribe();
        other.onCompleted();
        assertTrue(subscribed.get());
        subscriber.assertValue("a");
    }

    @Test
    public void theOthersErrorReachesTheSubscriber() {
        subscribe();
        IllegalStateException error = new IllegalStateException();
        other.onError(error);
        subscriber.assertError(error);
        assertFalse(subscribed.get());
    }

    @Test
    public void theOtherIsReleasedOnUnsubscribeAndOnItsFirstItem() {
        subscribe();
        subscriber.unsubscribe();
        assertFalse(other.hasObservers());

        // A PublishSubject as main, unlike just, stays subscribed, so hasObservers shows the
        // switch from other to main.
        PublishSubject<String> main = PublishSubject.create();
        Observable.create(new OnSubscribeDelaySubscriptionOther<>(main, other)).subscribe(new TestSubscriber<>());
        other.onNext(1);
        assertFalse(other.hasObservers());
        assertTrue(main.hasObservers());
    }
}
