package com.lanterel.auth.callback;

/**
 * Login state storage.
 */
public interface LoginStateStore {

    /**
     * getState returns one of these three codes, and saveState expects one of them as its state.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_EXPIRED = 2;

    /**
     * Get Status.
     */
    int getState(String key);

    /**
     * save info.
     */
    void saveState(int state, String username, String password);

    /**
     * clean info;
     */
    void clearState(String key);

    /**
     * does the state exists;
     */
    boolean hasState(String key);
}
