/*
 * Small event bus keyed by tag. Each subscribe call creates a fresh PublishSubject and files it
 * under its tag, and post pushes an object to every subject under that tag. subscribe and
 * unsubscribe are synchronized on the bus, while post reads without locking, which the
 * ConcurrentHashMap and copy-on-write lists allow. Observers run on the posting thread, and events
 * posted to a tag with no subscribers are dropped.
 */
package app.map;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import androidx.annotation.NonNull;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按tag分发事件的简单事件总线
 */
public class RxBus {
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built bus to
     * other threads.
     */
    public volatile static RxBus instance;
    public ConcurrentMap<Object, List<Subject>> subscribers = new ConcurrentHashMap<>();

    //这个方法是创建单例对象
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 注册事件
     *
     * @param tag   事件类型
     * @param clazz
     */
    public synchronized <T> Observable<T> subscribe(@NonNull Object tag
            , @NonNull Class<T> clazz) {
        //一个tag对应一组订阅者
        List<Subject> subjects = subscribers.get(tag);
        if (subjects == null) {
            // Copy-on-write lets post iterate while another thread adds or removes a subject,
            // without ConcurrentModificationException.
            subjects = new CopyOnWriteArrayList<>();
            subscribers.put(tag, subjects);
        }

        //新建一个Subject,用来发送数据并且返回一个Observable的实例
        PublishSubject<T> subject = PublishSubject.create();
        subjects.add(subject);
        return subject;
    }

    /**
     * 解除注册
     *
     * @param tag
     */
    public synchronized void unsubscribe(@NonNull Object tag, @NonNull Observable observable) {
        List<Subject> subjects = subscribers.get(tag);
        if (subjects != null) {
            // The observable passed in must be the one subscribe returned, since removal matches
            // it against the stored subjects.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                // Dropping the emptied list keeps stale tags out of the map; the next subscribe
                // for that tag creates a new list.
                subscribers.remove(tag);
            }
        }
    }

    /**
     * 发送事件
     *
     * @param object
     */
    public void post(@NonNull Object tag, @NonNull Object object) {
        List<Subject> subjects = subscribers.get(tag);
        if (subjects != null && !subjects.isEmpty()) {
            for (Subject subject : subjects) {
                // Delivery follows list order, which is subscription order.
                subject.onNext(object);
            }
        }
    }
}
