/*
 * Holds one list of strings; the setter stores the given list and the getter returns that same
 * reference, possibly null.
 */
package com.lantator.model.bean;

import java.util.ArrayList;

public class NumberCacheBean {
    private ArrayList<String> chatAllPeople;

    public ArrayList<String> getChatAllPeople() {
        return chatAllPeople;
    }

    public void setChatAllPeople(ArrayList<String> chatAllPeople) {
        this.chatAllPeople = chatAllPeople;
    }
}
