/*
 * Wallet payload that Gson fills from a response. The gold and income totals arrive as strings,
 * and the gold and gift histories arrive as lists of MyWalletGoldData, alongside a NewsData ad and
 * a list of message strings. Nothing is computed here; callers read the raw values through the
 * getters.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyWalletData {

    @Expose
    private List<MyWalletGoldData> goldDetail;

    @Expose
    public List<MyWalletGoldData> giftDetail;

    @Expose
    public NewsData giftAd;

    @Expose
    private String gold;         // 金币数量

    @Expose
    private String incomeTip;        // 收益提示

    @Expose
    private String  withdrawFunds;

    @Expose
    private String withdrawTotal;        // 累计提现{总收益}

    @Expose
    private String goldIncome;       // 赠送金币{礼物}

    @Expose
    private String giftIncome;       // 推广收益

    /**
     * Declared int, unlike the string amounts around it, so Gson rejects a non-integer number
     * here. The String fields accept either JSON strings or JSON numbers.
     */
    @Expose
    private int planGold;        //预计入账

    @Expose
    private String withdrawCoeff;    // 提现系数

    @Expose
    private List<String> message;    // 分销消息

    public String getGold() {
        return gold;
    }

    public String getIncomeTip() {
        return incomeTip;
    }

    public String getWithdrawFunds() {
        return withdrawFunds;
    }

    public String getWithdrawTotal() {
        return withdrawTotal;
    }

    public String getGoldIncome() {
        return goldIncome;
    }

    public String getGiftIncome() {
        return giftIncome;
    }

    public int getPlanGold() {
        return planGold;
    }

    public String getWithdrawCoeff() {
        return withdrawCoeff;
    }

    public List<String> getMessage() {
        return message;
    }

    public List<MyWalletGoldData> getGoldDetail() {
        return goldDetail;
    }

    public List<MyWalletGoldData> getGiftDetail() {
        return giftDetail;
    }

    public NewsData getGiftAd() {
        return giftAd;
    }
}
