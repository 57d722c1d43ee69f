package com.prisaren.games.models.response;

/**
 * The user's bank details as the server holds them (empty strings when none are saved).
 */
public class ResGetBankDetails {
    private boolean status;
    private String account_holder = "";
    private String account_number = "";
    private String ifsc = "";

    public boolean getStatus() {
        return status;
    }

    public String getAccount_holder() {
        return account_holder;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getIfsc() {
        return ifsc;
    }
}
