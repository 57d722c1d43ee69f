package com.prisaren.games.models;

/**
 * A deposit or withdrawal request of the user, as the server lists it.
 */
public class PaymentRequest {
    private String id;
    private String amount;
    private String request_type;
    private String payment_type;
    private String status;
    private String inserted_at;

    public String getAmount() {
        return amount;
    }

    public String getRequest_type() {
        return request_type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getStatus() {
        return status;
    }

    public String getInserted_at() {
        return inserted_at;
    }
}
