/*
 * Holds one contact. name and telephone are exposed to JSON, while sortKey and id come only from
 * the constructor.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

public class ContactsData {
    @Expose
    private String name;
    @Expose
    private String telephone;
    private String sortKey;
    private int id;

    public ContactsData(String name, String telephone, String sortKey,int id) {
        this.name = name;
        this.telephone = telephone;
        this.sortKey = sortKey;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getTelephone() {
        return telephone;
    }
}
