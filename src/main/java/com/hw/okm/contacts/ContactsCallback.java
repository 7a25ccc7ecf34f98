/*
 * The host Activity passed to ContactsPresenter.loadContacts must implement this interface,
 * because that method casts the host to it.
 */
package com.hw.okm.contacts;

import com.hw.okm.bean.ContactsData;

import java.util.List;

/**
 * 通讯录读取完成回调
 */
public interface ContactsCallback {
    void onContactsFetched(List<ContactsData> contacts);
}
