/*
 * Calls ApiRequester directly against OkmServer, with no screen involved. request runs a call and
 * returns the Message its handler receives, whose what and obj are then checked. One test sends an
 * SMS code, logs in with it, posts a comment with the returned cookie and finds that comment in
 * the list. The other logs in with a wrong code and expects an error and no data.
 */
package com.hw.okm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.UserInfoPack;

import org.junit.Test;

import server.OkmServer;

public class ApiRequesterTest extends AppTest {

    private final ApiRequester api = OkmApplication.getApiRequester();

    @Test
    public void smsLoginThenCommentIsListed() {
        String phone = "13900000077";
        assertEquals(4099, request(h -> api.sendSmsCode(phone, 1, h)).what);
        // The code is read back from the server and parsed, because loginByPhone takes it as an
        // int.
        int code = Integer.parseInt(OkmServer.lastSmsCode(phone));
        Message login = request(h -> api.loginByPhone(phone, code, "", "uuid-1", h));
        assertEquals(4097, login.what);
        // The cookie from the login reply authorizes both the comment post and the list fetch.
        String cookie = ((UserInfoPack) login.obj).getData().getUserCookie();

        Message sent = request(h -> api.postComment(cookie, 1, 101, "测试评论一条", "", 0, 0, "", "", "", "",
                "", "", 0, 0, 0, "", h));
        assertEquals(12291, sent.what);
        assertEquals("A00000", ((BaseBean) sent.obj).getError());

        Message list = request(h -> api.fetchComments(cookie, 1, "101", null, 0, 1, 20, h));
        assertEquals(12289, list.what);
        // found |= keeps it true once any comment matches, while every comment is still scanned.
        boolean found = false;
        for (CommentData c : ((CommentPack) list.obj).getData().getComments()) {
            found |= "测试评论一条".equals(c.getContent());
        }
        assertTrue(found);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = "13900000078";
        request(h -> api.sendSmsCode(phone, 1, h));
        // Adding one modulo 1000000 always gives a different value within six digits; for example,
        // 999999 wraps to 0.
        int wrong = (Integer.parseInt(OkmServer.lastSmsCode(phone)) + 1) % 1000000;
        Message login = request(h -> api.loginByPhone(phone, wrong, "", "uuid-2", h));
        UserInfoPack pack = (UserInfoPack) login.obj;
        assertTrue(!"A00000".equals(pack.getError()));
        assertNull(pack.getData());
    }
}
