/*
 * Drains LogFileManager2.taskQueue on its own thread, running each task in turn, and clears the
 * owner's running flag once the queue is empty.
 */
package com.cyrabex.statsdk;

/**
 * 执行任务队列中日志写入和上传任务的工作线程
 * 
 */
public final class LogWorkerThread extends Thread {

	final LogFileManager2 owner;

	LogWorkerThread(LogFileManager2 owner) {
		super();
        this.owner = owner;
	}

	public final void run() {

		while (!LogFileManager2.taskQueue.isEmpty()) {

			try {
				Runnable task = LogFileManager2.taskQueue.take();
				if (task != null) {
					task.run();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

        owner.running = false;

	}

}
