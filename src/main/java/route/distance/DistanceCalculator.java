/*
 * Answers driving-distance requests from an in-memory cache keyed by start and end coordinates.
 * calculate checks the cache, and each miss becomes a RouteTask posted to a handler on a dedicated
 * background thread. The task runs a new RoutePlanner with this object as its callback. measure
 * then caches the finished request, notifies the request's own callback and posts a ResultUpdater
 * to the UI thread of the label's Activity. That updater writes the distance and clears the label.
 */
package route.distance;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import app.util.AppUtils;
import collection.LruMap;

public class DistanceCalculator implements DistanceCallback {
    /**
     * Created lazily by getInstance without any locking.
     */
    public static DistanceCalculator instance;
    public LruMap<String, RouteRequest> cache = new LruMap<String, RouteRequest>();
    public static final String TAG = DistanceCalculator.class.getSimpleName();
    public Looper looper;
    public HandlerThread thread;
    public WorkerHandler handler;

    public DistanceCalculator() {
        // The worker thread starts in the constructor, so handler exists before any post.
        startThread();
    }

    public static DistanceCalculator getInstance() {
        if (instance == null) {
            instance = new DistanceCalculator();
        }
        return instance;
    }

    private void startThread() {
        thread = new HandlerThread("Distance");
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler below
        // is bound to the worker thread.
        looper = thread.getLooper();
        handler = new WorkerHandler(looper);
    }

    public void clear() {
        cache.clear();
    }

    public void calculate(RouteRequest request) {
        if (request == null) {
            return;
        }
        // 先从缓存中找
        RouteRequest cached = cache.get(request.toKey());
        // On a hit the cached entry takes the newest request's timestamp, travel mode, offline
        // flag and label. Travel mode is not part of the key, so requests that differ only in mode
        // share one entry.
        if (cached != null) {
            cached.setTimestamp(request.getTimestamp());
            cached.setTravelMode(request.getTravelMode());
            cached.setOffline(request.isOffline());
            cached.setLabel(request.getLabel());
            if(request.getCallback() != null){
                request.getCallback().measure(cached);
            }
            AppUtils.updateDistanceView(cached);
            // Afterwards the shared cached entry no longer refers to this request's view.
            cached.setLabel(null);
        } else {
            Log.d(TAG, "memory missed.");
            queueRouteTask(request);
            // The label shows placeholder text until measure posts the real result.
            if(request.getLabel() != null) {
                request.getLabel().setText("距离未知");
            }
        }
    }


    @Override
    public void measure(RouteRequest request) {
        if (request != null) {
            // Stored under the same key that calculate looks up, so later requests with identical
            // coordinates skip the search.
            cache.put(request.toKey(), request);
            if (request.getCallback() != null) {
                request.getCallback().measure(request);
            }
            // The label's context is cast to Activity, so the label must belong to an Activity.
            if (request.getLabel() != null) {
                ResultUpdater updater = new ResultUpdater(request);
                ((Activity) request.getLabel().getContext()).runOnUiThread(updater);
            }
        }
    }


    private void queueRouteTask(RouteRequest request) {
        Runnable task = new RouteTask(request);
        post(task);
    }

    public final void post(Runnable task) {
        handler.post(task);
    }

    public class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }
    }

    public class RouteTask implements Runnable {
        public RouteRequest request;

        public RouteTask(RouteRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            RoutePlanner routePlanner = new RoutePlanner();
            routePlanner.plan(DistanceCalculator.this, request);

        }
    }

    public class ResultUpdater implements Runnable {
        public RouteRequest request;

        public ResultUpdater(RouteRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            AppUtils.updateDistanceView(request);
            request.setLabel(null);
        }
    }

    public void restart() {
        if (looper != null) {
            // Quitting discards messages still queued on the old looper. startThread then replaces
            // thread, looper and handler, so later posts go to the new thread.
            looper.quit();
            looper = null;
        }
        startThread();
    }
}
