package com.prisaren.games.models.response;

/**
 * App settings the server gives; saved with Util.saveAppSettings and read back by the screens.
 */
public class ResGetSettings {
    private boolean status;
    private String whatsapp_number = "";
    private int minimum_withdrawal_amount;
    private String deposit_message = "";
    private boolean betting_open;

    public boolean getStatus() {
        return status;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }

    public int getMinimum_withdrawal_amount() {
        return minimum_withdrawal_amount;
    }

    public String getDeposit_message() {
        return deposit_message;
    }

    public boolean isBetting_open() {
        return betting_open;
    }
}
