/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core, twitter-core), which no registry here
 * serves: keeps the signed-in sessions in memory, one of them active.
 */
package com.twitter.sdk.android.core;

import java.util.HashMap;
import java.util.Map;

public class SessionManager<T extends TwitterSession> {
    private final Map<Long, T> sessions = new HashMap<>();
    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
        sessions.put(session.getUserId(), session);
    }

    public void clearActiveSession() {
        if (activeSession != null) {
            sessions.remove(activeSession.getUserId());
            activeSession = null;
        }
    }

    public void clearSession(long id) {
        sessions.remove(id);
        if (activeSession != null && activeSession.getUserId() == id) {
            activeSession = null;
        }
    }
}
