// Stand-in for Huawei HMF's com.huawei.hmf.tasks.TaskCompletionSource (no registry serves HMS):
// completes a Task once; its listeners run on the main looper, like the SDK's.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the first setResult or setException counts. dispatch empties both listener lists, so each
 * listener hears at most once, and those of the other outcome are dropped unheard. A listener
 * added after completion is posted at once, but it runs later on the main looper, never inside the
 * add call.
 */
public class TaskCompletionSource<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    private final Task<TResult> task = new Task<TResult>() {
        @Override
        public boolean isComplete() {
            synchronized (TaskCompletionSource.this) {
                return complete;
            }
        }

        @Override
        public boolean isSuccessful() {
            synchronized (TaskCompletionSource.this) {
                return complete && exception == null;
            }
        }

        @Override
        public TResult getResult() {
            synchronized (TaskCompletionSource.this) {
                return result;
            }
        }

        @Override
        public Exception getException() {
            synchronized (TaskCompletionSource.this) {
                return exception;
            }
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            synchronized (TaskCompletionSource.this) {
                successListeners.add(listener);
                if (complete) dispatch();
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            synchronized (TaskCompletionSource.this) {
                failureListeners.add(listener);
                if (complete) dispatch();
            }
            return this;
        }
    };

    public Task<TResult> getTask() {
        return task;
    }

    public synchronized void setResult(TResult value) {
        if (complete) return;
        complete = true;
        result = value;
        dispatch();
    }

    public synchronized void setException(Exception e) {
        if (complete) return;
        complete = true;
        exception = e;
        dispatch();
    }

    // Hands every listener added so far its answer once, on the main looper.
    private void dispatch() {
        final List<OnSuccessListener<TResult>> ok = new ArrayList<>(successListeners);
        final List<OnFailureListener> failed = new ArrayList<>(failureListeners);
        successListeners.clear();
        failureListeners.clear();
        final TResult r = result;
        final Exception e = exception;
        mainHandler.post(() -> {
            if (e == null) {
                for (OnSuccessListener<TResult> l : ok) l.onSuccess(r);
            } else {
                for (OnFailureListener l : failed) l.onFailure(e);
            }
        });
    }
}
