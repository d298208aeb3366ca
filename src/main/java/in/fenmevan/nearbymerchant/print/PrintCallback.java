/*
 * Reports the outcome of one print job to its caller.
 */
package in.fenmevan.nearbymerchant.print;

/**
 * Result of one print job; code 16 means out of paper, 32 a failed or crashed job.
 */
public interface PrintCallback {
    void onSuccess();

    void onFail(int code);
}
