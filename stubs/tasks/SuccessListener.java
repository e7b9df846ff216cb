// Stand-in for the task library's success callback used by the ad nonce library.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
