package com.prisaren.games.models.response;

/**
 * Answer to a deposit or withdrawal request. bank_details_error is true when a withdrawal is
 * refused because the user has no bank details yet.
 */
public class ResPaymentRequest {
    private boolean status;
    private String message;
    private boolean bank_details_error;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean getBank_details_error() {
        return bank_details_error;
    }
}
