/*
 * Reads phone-number rows from the contacts provider, ordered by the primary sort key, and hands
 * the list to the host Activity cast to ContactsCallback. Each phone row becomes one ContactsData,
 * so a contact with two numbers appears twice with the same contact id. The query and the callback
 * run synchronously on the calling thread.
 */
package com.hw.okm.contacts;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.hw.okm.bean.ContactsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录中有号码的联系人（姓名、号码、排序键、联系人 id），交给宿主页面的 ContactsCallback。
 */
public class ContactsPresenter {
    private Context context;

    public ContactsPresenter(Context context) {
        this.context = context;
    }

    /**
     * The host must implement ContactsCallback; the result reaches it on the calling thread.
     */
    public void loadContacts(Activity host) {
        List<ContactsData> contacts = new ArrayList<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        // A null cursor still delivers an empty list, so the host gets a callback either way.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 name, 1 number, 2 sort key, 3
                // contact id.
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                contacts.add(new ContactsData(cursor.getString(0), number, cursor.getString(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        ((ContactsCallback) host).onContactsFetched(contacts);
    }
}
