/*
 * num and price are fixed at construction and only check can change, which is how the grids move
 * the selection between options.
 */
package com.telvavex.mkyd.ui.mine.beans;

/**
 * One amount option of the recharge and withdraw grids: how many it buys, its price in yuan, and
 * whether it is the selected one.
 */
public class MyRechargeBean {
    private int num;
    private int price;
    private boolean check;

    /**
     * The withdraw screen passes the same value as num and price.
     */
    public MyRechargeBean(int num, int price, boolean check) {
        this.num = num;
        this.price = price;
        this.check = check;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
