/*
 * Carries one purchase request from the game; DeepCreateOrderControl copies each field unchanged
 * into the createOrder parameters.
 */
package com.lanritra.basicprj.bean;

// 游戏支付信息, amount 单位为分
public class PayOrderInfoBean {

    private String cp_order_id;
    private String product_name;
    /**
     * Kept as text: ExampleRun's "600" is sent as the string "600", with no parsing or range check
     * here.
     */
    private String amount;
    /**
     * May stay null, as ExampleRun leaves role_id and server_id unset; the null is put into the
     * request map as it is.
     */
    private String role_id;
    private String server_id;

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    @Override
    public String toString() {
        return "PayOrderInfoBean{" + "cp_order_id=" + cp_order_id + ", " + "product_name=" + product_name + ", " + "amount=" + amount + ", " + "role_id=" + role_id + ", " + "server_id=" + server_id + "}";
    }
}
