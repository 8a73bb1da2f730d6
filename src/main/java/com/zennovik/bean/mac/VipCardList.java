/*
 * Wrapper around a list of VipCard entries in vipCards, null until setVipCards is called.
 */
package com.zennovik.bean.mac;

import java.util.List;

public class VipCardList {
    private List<VipCard> vipCards;

    public List<VipCard> getVipCards() {
        return vipCards;
    }

    public void setVipCards(List<VipCard> vipCards) {
        this.vipCards = vipCards;
    }
}
