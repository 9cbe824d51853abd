/*
 * Round-trips greenDAO entities through DBManager's session on the Robolectric database. Each test
 * opens a fresh DBManager in open and releases it in close. The video test also closes and reopens
 * the manager partway through, so its reads come from the database file and not from the session's
 * cached objects. The gift, history and friend checks cover lookups by property, replacement on
 * the same key, and clearing the session cache.
 */
package com.cyrolia.show.ui.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    /**
     * The video test swaps in a new instance after uninit, so close releases whichever instance is
     * current.
     */
    private DBManager manager;

    @Before
    public void open() {
        // the Application opened the database through DbUtil: close it, so that this test opens its own
        DbUtil.logout();
        manager = DBManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        manager.uninit();
    }

    private static VideoBean video(String vid, String sid, int status) {
        VideoBean bean = new VideoBean();
        bean.setVid(vid);
        bean.setSid(sid);
        bean.setUrl("http://media.test/" + vid + "/" + sid + ".mp4");
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void videosSurviveReopeningAndSplitByStatus() {
        VideoBeanDao dao = manager.getDaoSession().getVideoBeanDao();
        VideoBean running = video("v1", "s1", 1);
        running.setFlag(true);
        // Five billion is beyond the int range, so this value checks that the length column keeps
        // a full long.
        running.setAllLength(5000000000L);
        running.setCurrentLength(1234);
        running.setFileName("a.mp4");
        dao.insertOrReplace(running);
        // insertOrReplace writes the generated key back into the bean.
        assertNotNull(running.getId());
        dao.insertOrReplace(video("v1", "s2", 3));
        running.setCurrentLength(2345);
        dao.insertOrReplace(running); // same key: the row is replaced, not added
        // After this close, the reads below go through a new session on the reopened database.
        manager.uninit();

        manager = DBManager.init(RuntimeEnvironment.getApplication());
        dao = manager.getDaoSession().getVideoBeanDao();
        VideoBean read = dao.queryBuilder().where(VideoBeanDao.Properties.Vid.eq("v1"))
                .where(VideoBeanDao.Properties.Sid.eq("s1")).unique();
        assertEquals(running.getId(), read.getId());
        assertTrue(read.getFlag());
        assertEquals(5000000000L, read.getAllLength());
        assertEquals(2345, read.getCurrentLength());
        assertEquals("a.mp4", read.getFileName());
        // The title was never set, so it must come back as null.
        assertNull(read.getTitle());
        // Rows are split on status 3: s1 (status 1) is the only row outside that status and s2 the
        // only row in it.
        List<VideoBean> downloading = dao.queryBuilder().where(VideoBeanDao.Properties.Status.notEq(3)).list();
        List<VideoBean> done = dao.queryBuilder().where(VideoBeanDao.Properties.Status.eq(3)).list();
        assertEquals(1, downloading.size());
        assertEquals("s2", done.get(0).getSid());
    }

    @Test
    public void giftsHistoryAndFriendsRoundTrip() {
        DaoSession session = manager.getDaoSession();
        GiftEntity gift = new GiftEntity(null, "http://media.test/g.svga", "7", "/files", "7g.svga", 3);
        session.getGiftEntityDao().insertOrReplace(gift);
        // unique expects at most one row that matches both GiftId and Url.
        GiftEntity readGift = session.getGiftEntityDao().queryBuilder()
                .where(GiftEntityDao.Properties.GiftId.eq("7"))
                .where(GiftEntityDao.Properties.Url.eq("http://media.test/g.svga")).unique();
        assertEquals("7g.svga", readGift.getFileName());
        assertEquals(3, readGift.getStatus());

        session.getHistoryVideoDao().insertOrReplace(new HistoryVideo(null, 90000, 30000, "s1", "v1"));
        HistoryVideo history = session.getHistoryVideoDao().queryBuilder()
                .where(HistoryVideoDao.Properties.Vid.eq("v1")).unique();
        assertEquals(30000, history.getCurrentDuration());

        // load("u1") and the count of 1 show that u1 is the key, so the second insertOrReplace
        // overwrites the first row.
        FriendInfo friend = new FriendInfo("u1", "Ann", 1, "2", "a.png");
        session.getFriendInfoDao().insertOrReplace(friend);
        friend.setName("Anna");
        session.getFriendInfoDao().insertOrReplace(friend);
        // Clearing the session cache makes load read the row from the database instead of handing
        // back the same friend object.
        session.clear();
        assertEquals(1, session.getFriendInfoDao().count());
        assertEquals("Anna", session.getFriendInfoDao().load("u1").getName());
    }
}
