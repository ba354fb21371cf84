package com.torranix.teenpatti.protocol.model;

/**
 * A reply of the form status:message@refer code, as parseLoginRequest reads it; the spin bonus
 * reply SpinBnsA# uses it. Each is null until set.
 */
public class LoginRequestEntity {

    String status;
    String message;
    String referCode;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReferCode() {
        return referCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }
}
