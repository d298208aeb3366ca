/*
 * ScheduleTask.Callback whose doSchedule result is the long that the static WSCall.getTimeoutDelay
 * returns for the captured call.
 */
package unnamed;

import in.fenmevan.nearbymerchant.push.request.WSCall;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTask;


public final class WSCallScheduleCallback implements ScheduleTask.Callback {
    private final WSCall call;

    private WSCallScheduleCallback(WSCall wsCall) {
        this.call = wsCall;
    }

    public static ScheduleTask.Callback create(WSCall wsCall) {
        return new WSCallScheduleCallback(wsCall);
    }

    /**
     * Computed afresh on each doSchedule call; nothing is cached here.
     */
    @Override
    public long doSchedule() {
        return WSCall.getTimeoutDelay(this.call);
    }
}
