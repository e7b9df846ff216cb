// Stand-in for the task library's failure callback used by the ad nonce library.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
