/*
 * Checks the draft store on a LocalDataDao built directly: a draft saved for the session user with
 * uid 7 is read back with its content and topic title, then removed by the id saveDraft returned.
 * Exactly one draft is expected, so the store must start empty.
 */
package com.hw.okm.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hw.okm.AppTest;
import com.hw.okm.bean.DraftData;
import com.hw.okm.bean.UserData;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LocalDataDaoTest extends AppTest {

    @Test
    public void draftIsKeptReadBackAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        UserData user = new UserData();
        user.setUid(7);
        UserSession.setUserData(user);
        LocalDataDao dao = new LocalDataDao();

        int id = dao.saveDraft(context, "草稿内容", 1, "12", "话题", "", "");
        List<DraftData> drafts = dao.getDrafts(context);
        assertEquals(1, drafts.size());
        assertEquals("草稿内容", drafts.get(0).getContent());
        assertEquals("话题", drafts.get(0).getTopicTitle());

        dao.deleteDraft(context, id);
        assertEquals(0, dao.getDrafts(context).size());
    }
}
