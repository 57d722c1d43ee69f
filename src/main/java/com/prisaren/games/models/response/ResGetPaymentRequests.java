/*
 * Gson answer of getPaymentRequests, read only through its list of the user's deposit and
 * withdrawal requests.
 */
package com.prisaren.games.models.response;

import com.prisaren.games.models.PaymentRequest;

import java.util.ArrayList;

public class ResGetPaymentRequests {
    private boolean status;
    private ArrayList<PaymentRequest> list;

    public ArrayList<PaymentRequest> getList() {
        return list;
    }
}
