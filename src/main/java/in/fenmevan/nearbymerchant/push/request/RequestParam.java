package in.fenmevan.nearbymerchant.push.request;

/**
 * 消息参数
 */
public class RequestParam {

    /**
     * 超时处理句柄
     */
    private ITimerHandler timeHandler;
    /**
     * 超时时长
     */
	private int timeout = 60000;// 默认1分钟
	
	
	/**
	 * @return the timeHandler
	 */
	public ITimerHandler getTimeHandler() {
		// May be null. WSCall then skips the failure callback, and on timeout it drops the
		// request.
		return timeHandler;
	}

	/**
	 * @param timeHandler the timeHandler to set
	 */
	public void setTimeHandler(ITimerHandler timeHandler) {
		this.timeHandler = timeHandler;
	}

	/**
	 * @return the timeout
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * @param timeout the timeout to set
	 */
	public void setTimeout(int timeout) {
		// In milliseconds. WSCall uses it as the first resend delay and as each later delay.
		this.timeout = timeout;
	}

	public RequestParam(){
		
	}
	
}
