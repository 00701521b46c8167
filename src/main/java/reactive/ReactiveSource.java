/*
 * Observable base whose subclasses implement subscribeActual; take either subscribes at once or
 * defers to a TakeOperator, and first and limit build on it.
 */
package reactive;

import plugins.Observables;

import nullness.NonNull;

import subscriptions.Subscription;

import functions.Consumer;

import helpers.Schedulers;

import operators.TakeOperator;

import operators.ToSingleOperator;

import util.SubscriptionHolder;

import streams.Observable;

public abstract class ReactiveSource<T> extends Observable<T> {

    public abstract void subscribeActual(@NonNull Consumer<? super Subscription> connection);

    @NonNull
    public Observable<T> first() {
        return limit(1);
    }

    /**
     * Hands a fresh holder to subscribeActual and returns whatever subscription the holder has
     * afterwards.
     */
    public final Subscription subscribe() {
        SubscriptionHolder subscriber = new SubscriptionHolder();
        subscribeActual(subscriber);
        Subscription result = subscriber.subscription;
        return result;
    }

    @NonNull
    public Observable<T> toSingle() {
        return Observables.wrap(new ToSingleOperator<>(this));
    }

    /**
     * A count of zero or less subscribes right away with the given connection and wraps this
     * source unchanged; for example limit(0) runs subscribeActual immediately, while take(3, c)
     * only builds a TakeOperator.
     */
    @NonNull
    public Observable<T> take(int count, @NonNull Consumer<? super Subscription> connection) {
        if (count <= 0) {
            subscribeActual(connection);
            return Observables.wrap(this);
        } else {
            return Observables.wrap(new TakeOperator<>(this, count, connection));
        }
    }

    @NonNull
    public Observable<T> limit(int count) {
        return take(count, Schedulers.emptyConsumer());
    }
}
