/*
 * Gson answer of checkWithdrawalStatus: whether withdrawal is enabled now, with the server's
 * message.
 */
package com.prisaren.games.models.response;

public class ResCheckWithdrawal {
    private boolean enabled;
    private String message;

    public boolean isEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }
}
