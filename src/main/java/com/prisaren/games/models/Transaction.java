package com.prisaren.games.models;

/**
 * One wallet movement: amount, "debit" or "credit", a remark and when it happened.
 */
public class Transaction {
    private String amount;
    private String type;
    private String remark;
    private String inserted_at;

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getInserted_at() {
        return inserted_at;
    }
}
