/*
 * The server's order result; CsdkViewInf.csdkPay receives it alongside the game's
 * PayOrderInfoBean. Its amount is text, like the request's.
 */
package com.lanritra.basicprj.bean.response;

// api/createOrder 的应答
public class DeepCreateResponse {

    private String orderId;
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }
}
