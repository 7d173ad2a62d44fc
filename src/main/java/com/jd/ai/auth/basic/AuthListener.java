/*
 * Single callback through which a licence check reports its result as one integer state.
 */
package com.jd.ai.auth.basic;

/**
 * Outcome of AuthManager.auth: 0 licensed; 2 no licence given, 3 licence check failed, 4 register
 * or activate failed, 8 licence expired; any other value is the licence server's error code
 * (HttpUtiles.ERR_NETWORK when it can't be reached).
 */
public interface AuthListener {
    void onState(int state);
}
