package com.galnovex.event;

/**
 * Posted after a successful login; data is the token the server gave.
 */
public class LoginEvent {
    /**
     * "AP" for account/password, "PC" for phone/captcha.
     */
    public String type;
    public String account;
    public String data;

    public LoginEvent(String type, String account, String data) {
        this.type = type;
        this.account = account;
        this.data = data;
    }
}
