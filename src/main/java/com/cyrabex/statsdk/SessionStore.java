/*
 * Keeps session and usage-time state in shared preferences under five keys: the session id, the
 * session start and end times, and the last resume and pause times. On a resume, the code either
 * extends the current session or, after a long enough gap, logs the last session's length, queues
 * a send of stored logs and starts a fresh session. A pause clears the resume time and stamps both
 * the pause time and the session end time. The resume and pause pair links these steps, so they
 * are expected in resume-then-pause order.
 */
package com.cyrabex.statsdk;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.statsdk.util.DeviceUtils;
import com.cyrabex.statsdk.util.Logger;
import com.cyrabex.statsdk.util.Md5Util;
import com.cyrabex.statsdk.util.SpHelper;

/**
 * 处理session的类，主要关注使用时长
 * 
 */
public final class SessionStore {
	/**
	 * StatAgent reads and writes these same keys directly, so renaming one here splits the stored
	 * state between the two classes.
	 */
	public static final String SESSION_ID_KEY = "session_id";
	public static final String A_START_TIME_KEY = "a_start_time";
	public static final String A_END_TIME_KEY = "a_end_time";
	public static final String SESSION_START_TIME_KEY = "session_start_time";
	public static final String SESSION_END_TIME_KEY = "session_end_time";

	/**
	 * 返回现在是否是新的session
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isNewSession(Context context) {
		long lastResume = SpHelper.getLongOrZero(context, A_START_TIME_KEY);
		long lastPause = SpHelper.getLongOrZero(context, A_END_TIME_KEY);
		long now = System.currentTimeMillis();
		boolean newSession = false;
		// A resume within sessionMillis of a resume time that is still set means no pause came in
		// between; this is logged and kept as the same session. Otherwise, a gap since the last
		// pause longer than sessionMillis starts a new session. For example, with sessionMillis
		// 30000, a pause at 1000 and now at 40000, the gap of 39000 exceeds 30000.
		if (lastResume != 0 && (now - lastResume < SdkConfig.sessionMillis)) {
			Logger.warn("onResume called before onPause");
		} else if (now - lastPause > SdkConfig.sessionMillis) {
			newSession = true;
		}
		return newSession;
	}

	/**
	 * Gets the session id.
	 * 
	 * @param context
	 *            the context
	 * @return the session id
	 */
	private static String getSessionId(Context context) {
		return SpHelper.getStringWithDefault(context, SESSION_ID_KEY, "");
	}

	/**
	 * UpdatesSession
	 * 
	 * @param context
	 *            the context
	 */
	private static void updateSession(Context context) {
		/* 判断session */
		boolean newSession = false;
		long lastResume = SpHelper.getLongOrZero(context, A_START_TIME_KEY);
		long lastPause = SpHelper.getLongOrZero(context, A_END_TIME_KEY);
		long now = System.currentTimeMillis();
		// A resume stores 0 as the pause time. So an old resume with no pause after it also counts
		// as a new session, because now minus 0 exceeds sessionMillis.
		if (lastResume != 0 && (now - lastResume < SdkConfig.sessionMillis)) {
			Logger.warn("onResume called before onPause");
		} else if (now - lastPause > SdkConfig.sessionMillis) {
			newSession = true;
		}
		if (newSession) {
			// Check the last session if one exists.
			if (!TextUtils.isEmpty(SpHelper.getStringWithDefault(context,
					SESSION_ID_KEY, ""))) {
				long sessionStartTime = SpHelper.getLongOrZero(context,
						SESSION_START_TIME_KEY);
				long sessionStopTime = SpHelper.getLongOrZero(context,
						SESSION_END_TIME_KEY);
				// A stored end time of 0 means the last session was never paused, so no length is
				// logged.
				if (sessionStopTime != 0) {
					long duration = sessionStopTime - sessionStartTime;
					if (Math.abs(duration) > 86400000L)// 超过1天的时长视为无效
						duration = 0;
					Logger.debug("App上次使用时长----------> " + duration);
				}
			}

			// Upload logs before creating the new session.
			TaskExecutor.submitTask(LogFileManager2.getInstance(context)
					.newSendTask(true));

			// Create a new session.
			String session = Md5Util.md5(DeviceUtils.getDeviceId(context)
					+ System.currentTimeMillis());
			// The id hashes the device id with one clock reading, and the start times use a second
			// reading. Both end fields are reset to 0 so the next check sees an open resume.
			long currentTime = System.currentTimeMillis();
			SpHelper.putString(context, SESSION_ID_KEY, session);
			SpHelper.putLong(context, SESSION_START_TIME_KEY, currentTime);
			SpHelper.putLong(context, SESSION_END_TIME_KEY, 0);
			SpHelper.putLong(context, A_START_TIME_KEY, currentTime);
			SpHelper.putLong(context, A_END_TIME_KEY, 0);
			Logger.debug("Start new session: " + session);
		} else {
			String currentSession = SpHelper.getStringWithDefault(context,
					SESSION_ID_KEY, "");

			// Reset the resume/pause times.
			SpHelper.putLong(context, A_START_TIME_KEY,
					System.currentTimeMillis());
			// Clearing the pause time means that another resume within sessionMillis, without a
			// pause in between, hits the warning branch instead of starting a session.
			SpHelper.putLong(context, A_END_TIME_KEY, 0);
			Logger.debug("Extend current session: " + currentSession);
		}
	}

	/**
	 * 计算上一次session时长并打印
	 * 
	 * @param context
	 */
	private static void logLastSessionDuration(Context context) {
		// Check the last session if one exists.
		if (!TextUtils.isEmpty(SpHelper.getStringWithDefault(context,
				SESSION_ID_KEY, ""))) {
			long sessionStartTime = SpHelper.getLongOrZero(context,
					SESSION_START_TIME_KEY);
			long sessionStopTime = SpHelper.getLongOrZero(context,
					SESSION_END_TIME_KEY);
			if (sessionStopTime != 0) {
				long duration = sessionStopTime - sessionStartTime;
				if (Math.abs(duration) > 86400000L)// 超过1天的时长视为无效
					duration = 0;
				Logger.debug("App上次使用时长----------> " + duration);
			}
		}
	}

	/**
	 * 生成一个新session，返回新session id
	 * 
	 * @param context
	 * @return
	 */
	private static String createSession(Context context) {
		String str = Md5Util.md5(DeviceUtils.getDeviceId(context)
				+ System.currentTimeMillis());
		long now = System.currentTimeMillis();
		SpHelper.putString(context, SESSION_ID_KEY, str);
		SpHelper.putLong(context, SESSION_START_TIME_KEY, now);
		SpHelper.putLong(context, SESSION_END_TIME_KEY, 0);
		SpHelper.putLong(context, A_START_TIME_KEY, now);
		SpHelper.putLong(context, A_END_TIME_KEY, 0);
		return str;
	}

	/**
	 * 记录pause，更新session_end_time
	 * 
	 * @param context
	 */
	private static void recordPause(Context context) {
		// With activity tracking on, a zero resume time means there was no matching resume, so
		// nothing is stored. With tracking off, the pause is always recorded.
		if (SpHelper.getLongOrZero(context, A_START_TIME_KEY) == 0
				&& SdkConfig.activityDurationTrack) {
			Logger.warn("onPause called before onResume");
			return;
		}
		long now = System.currentTimeMillis();
		SpHelper.putLong(context, A_START_TIME_KEY, 0);
		SpHelper.putLong(context, A_END_TIME_KEY, now);
		SpHelper.putLong(context, SESSION_END_TIME_KEY, now);
	}
}
