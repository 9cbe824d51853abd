/*
 * Checks that DownloadService resumes a partly downloaded file over HTTP and records the finished
 * video in the database. A local server holds a fixed 200000-byte video; when a Range header is
 * sent, it answers with status 206 and the bytes from the requested offset onward. The test writes
 * the first 80000 bytes to disk, passes the service a bean for that file, and polls the video row
 * until it reaches STATUS_FINISH. It then checks the Range that was sent, the file's bytes and the
 * stored length, and finally that a new bean for the same video is refused.
 */
package com.cyrolia.show.ui.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.db.VideoBeanDao;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Seeding Random with 1 gives the same bytes on every run, so a single misplaced byte in the
     * resumed file fails assertArrayEquals.
     */
    private final byte[] video = new byte[200000];

    {
        new Random(1).nextBytes(video);
    }
    /**
     * The Range header of the latest request, or null when none was sent.
     */
    private String range;
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        DbUtil.logout();
    }

    /** Serves video, or its tail from the offset a Range header asks for. */
    private String serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                range = exchange.getRequestHeaders().getFirst("Range");
                // Every non-digit is stripped, so "bytes=80000-" gives an offset of 80000.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // The length is what remains after the offset: 200000 - 80000 = 120000 bytes for
                // the resumed request.
                exchange.sendResponseHeaders(range == null ? 200 : 206, video.length - from);
                OutputStream os = exchange.getResponseBody();
                os.write(video, from, video.length - from);
                os.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
    }

    @Test
    public void downloadResumesFromTheBytesOnDiskAndSavesTheFinishedVideoOnce() throws Exception {
        DbUtil.getInstance(RuntimeEnvironment.getApplication());
        DbUtil db = DbUtil.init(RuntimeEnvironment.getApplication());
        // DbUtil keeps the first Application of the test JVM: start from empty tables
        db.getDaoSession().getVideoBeanDao().deleteAll();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A partial file of 80000 bytes, the offset the resumed request is expected to ask for.
        FileOutputStream half = new FileOutputStream(new File(dir, "v.mp4"));
        half.write(video, 0, 80000);
        half.close();
        VideoBean bean = new VideoBean();
        bean.setVid("v1");
        bean.setSid("s1");
        bean.setUrl(serve());
        bean.setFilePath(dir.getAbsolutePath());
        bean.setFileName("v.mp4");

        // create runs the service's onCreate, so download can be called directly without binding.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.download(bean);
        VideoBean saved = null;
        // Polls up to 500 times at 10 ms each, about five seconds in total. If the row never
        // reaches STATUS_FINISH, saved stays null or unfinished and the assertions below fail.
        for (int i = 0; i < 500 && (saved == null || saved.getStatus() != Status.STATUS_FINISH); i++) {
            Thread.sleep(10);
            db.getDaoSession().clear(); // read the row, not the cached bean
            saved = db.getDaoSession().getVideoBeanDao().queryBuilder()
                    .where(VideoBeanDao.Properties.Vid.eq("v1")).unique();
        }

        assertEquals("bytes=80000-", range);
        // The prefix already on disk plus the tail from the server must equal the whole video.
        assertArrayEquals(video, Files.readAllBytes(new File(dir, "v.mp4").toPath()));
        assertEquals(Status.STATUS_FINISH, saved.getStatus());
        assertEquals(video.length, saved.getAllLength());

        // queued again as a new bean, the video is known finished from its row: it is not taken up
        VideoBean again = new VideoBean();
        again.setVid("v1");
        again.setSid("s1");
        again.setUrl(bean.getUrl());
        assertFalse(service.addFirstListTask(again));
        assertEquals(Status.STATUS_IDLE, again.getStatus());
    }
}
