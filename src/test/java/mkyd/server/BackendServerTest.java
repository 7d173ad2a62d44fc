/*
 * Runs BackendServer and drives it through the app's own ApiService, so each test crosses the real
 * HTTP client and the server's handlers. setUp points the client at the server through the
 * mkyd.api.url system property before fetching API.getApiService(), and tearDown clears the
 * property and stops the server. login runs the phone-code flow and yields the userid and
 * sessionid pair that the shelf, purchase and download calls need. The tests cover a shelf round
 * trip, a purchase gated by the bean balance, decryption of the downloaded chapter, and refusal of
 * an unknown session.
 */
package mkyd.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.net.net.ApiService;
import singapore.alpha.wzb.tlibrary.net.utils.AESUtils;

/** The backend stand-in, driven through the app's own Retrofit client (API.getApiService()). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendServerTest {

    private BackendServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // Set before getApiService is called, so the service built here targets this server's
        // url().
        System.setProperty("mkyd.api.url", server.url());
        api = API.getApiService();
    }

    @After
    public void tearDown() {
        // Cleared so that later tests which build the API do not reach a stopped server.
        System.clearProperty("mkyd.api.url");
        server.stop();
    }

    /**
     * Requests a code, reads it back from the server itself through phoneCode instead of a
     * message, then logs in with it. A code of 1 means success. The map returned is new, and
     * callers copy it before adding their own keys.
     */
    private Map<String, String> login(String phone) {
        api.getphonecode(params("phoneNo", phone)).blockingFirst();
        PhoneCodeLoginResponse login = api.phonecodelogin(params("phoneNo", phone, "phoneCode", server.phoneCode(phone))).blockingFirst();
        assertEquals(1, login.getCode());
        return params("userid", login.getUserInfo().getUserid(), "sessionid", login.getUserInfo().getSessionid());
    }

    @Test
    public void bookAddedToTheShelfIsReadBack() {
        Map<String, String> session = login("13800000002");
        // Copied so that session keeps only userid and sessionid for the shelf query below.
        Map<String, String> add = new HashMap<>(session);
        add.putAll(params("bookid", "1005", "subscribeStatus", "1"));
        assertEquals(1, api.usersubscribe(add).blockingFirst().getCode());

        QueryBookShelvesResponse shelf = api.querybookshelves(session).blockingFirst();
        boolean found = false;
        for (QueryBookShelvesResponse.BookShelveslist row : shelf.getBookShelveslist()) {
            // The |= keeps found true once any row matches all three fields: book id "1005", type
            // "1" and the title.
            found |= "1005".equals(row.getObjectid()) && "1".equals(row.getType()) && "第七号观测站".equals(row.getBookName());
        }
        assertTrue(found);
    }

    @Test
    public void beanPurchaseNeedsTheBalanceThenUnlocksTheChapter() throws Exception {
        Map<String, String> session = login("13800000004"); // seeded with 5 beans; chapter 100303 costs 10
        Map<String, String> buy = new HashMap<>(session);
        buy.putAll(params("bookid", "1003", "chapterids", "100303", "coins", "10"));
        // With 5 beans the 10-bean chapter is refused with Api.NOT_ENOUGH before any sign-in.
        assertEquals(Api.NOT_ENOUGH, api.buybook(buy).blockingFirst().getCode());

        assertEquals(1, api.daysignin2(session).blockingFirst().getCode()); // the first sign-in pays 10 beans
        // The sign-in lifts the balance to 5 + 10 = 15, the chapter takes 10, so the reply's c1
        // balance must be 5.
        assertEquals(5 + 10 - 10, api.buybook(buy).blockingFirst().getBalanceMap().getC1());

        // The download path joins the server URL, the session id, the book id and the file name
        // that ChapterFiles.remoteName gives for this chapter.
        String url = server.url() + "dl/" + session.get("sessionid") + "/1003/" + ChapterFiles.remoteName("1003", "100303") + ".epub";
        File enc = File.createTempFile("chapter", ".epub"), dec = File.createTempFile("chapter", ".dec.epub");
        Files.write(enc.toPath(), api.downloadBook(url).map(body -> body.bytes()).blockingFirst());
        // The key is built by AESUtils.padLeft with length 16 from the book id and chapter id
        // joined together; if the key is wrong, the output will not open as a zip below.
        AESUtils.decryptFileUniversal(AESUtils.padLeft("1003100303", 16), enc.getPath(), dec.getPath());
        // The decrypted file is opened as an EPUB zip, and the \A delimiter makes next() return
        // the whole chapter entry as one string.
        try (ZipFile epub = new ZipFile(dec); Scanner text = new Scanner(epub.getInputStream(epub.getEntry("OEBPS/chapter.xhtml")), "UTF-8")) {
            assertTrue(text.useDelimiter("\\A").next().contains("第3章 夜谈"));
        }
    }

    @Test
    public void unknownSessionIsRefused() {
        // Without any login, an invented session id must be answered with Api.NO_SESSION rather
        // than with a shelf.
        BaseResponse answer = api.querybookshelves(params("userid", "10001", "sessionid", "no-such-session")).blockingFirst();
        assertEquals(Api.NO_SESSION, answer.getCode());
    }

    /**
     * Turns alternating keys and values into a map, and a repeated key keeps its last value. An
     * odd number of arguments throws ArrayIndexOutOfBoundsException when the last key is read.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }
}
