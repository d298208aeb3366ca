package in.fenmevan.nearbymerchant.common.log;

/**
 * Runs the log tasks on the app's background threads.
 */
public class AsyncTaskExecutors extends in.fenmevan.nearbymerchant.utils.AsyncTaskExecutors {
}
