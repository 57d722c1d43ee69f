package com.prisaren.games.enums;

/**
 * How a deposit was paid; the constant's name is sent with the request.
 */
public enum PaymentType {
    Bank, GooglePay, PhonePe, UPI
}
