// Stand-in for Huawei HMF's com.huawei.hmf.tasks.Task (no registry serves HMS): the result of an
// asynchronous SDK call. Listeners are called on the main thread, after the answer is set.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
