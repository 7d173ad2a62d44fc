/*
 * Robolectric tests that start the app against a local backend server, follow its launch screens
 * to the main screen, then tap through screens and check that their lists get height and rows and
 * that the expected widgets are there. Each step acts on a view found by its text or id and then
 * waits with idleUntil until layout, network answers and started screens have arrived. next()
 * returns the screen started by the last tap, and loginWithPhone clears the started-screen queue
 * so a later next() never returns a screen its login opened. The view-tree helpers walk the
 * hierarchy depth first, outer views before inner ones, so clickRow, shownList and rowShowing work
 * on whichever shown view they meet first. setUp resets static fields that would otherwise carry
 * one test's app, database and last tap into the next test.
 */
package com.telvavex.mkyd.jobs;

import static com.telvavex.mkyd.jobs.JobTestSupport.followStartedActivity;
import static com.telvavex.mkyd.jobs.JobTestSupport.idleUntil;
import static com.telvavex.mkyd.jobs.JobTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.activity.InputCodeActivity;
import com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.login.activity.LaunchActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkyd.server.BackendServer;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens whose layouts must leave their lists room and give the code the widgets it takes, on the default screen size. */
@RunWith(RobolectricTestRunner.class)
public class LayoutJobsTest {

    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so the very first network call already reaches it.
        server = JobTestSupport.startServer();
        // ARouter keeps the application of the first test in a static; each test has its own
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // This is only replaced once ARouter has been set up; while it is still null, ARouter's
        // own init fills it with the current application.
        if (context.get(null) != null) context.set(null, RuntimeEnvironment.getApplication());
        // a login of an earlier test stays in these statics: a fresh database, no last tap
        java.lang.reflect.Field db = com.dravitro.baselibrary.roomdatabase.AppDatabase.class.getDeclaredField("databaseInstance");
        db.setAccessible(true);
        // Clearing the singleton keeps this test from reusing the instance an earlier test opened
        // with its login.
        db.set(null, null);
        java.lang.reflect.Field tap = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        tap.setAccessible(true);
        // A zero time means the tap guard sees no recent click, so the test's first tap is not
        // dropped as a double tap.
        tap.set(null, 0L);
    }

    @After
    public void tearDown() {
        JobTestSupport.stopServer();
    }

    @Test
    public void bookstoreBooksCanBeTappedAndItsChosenPageScrolledToTheEnd() throws Exception {
        MainActivity main = launchToMain();
        // Both texts must be visible at once, which shows the bookstore page has received and
        // bound its data.
        waitFor(main, "精选热门", "星海拾光");
        ViewPager pager = main.findViewById(R.id.viewpager);
        // A zero height here would mean the layout gave the pager no room for its pages.
        assertTrue("pager height " + pager.getHeight(), pager.getHeight() > 0);
        RecyclerView list = shownList(pager);
        // scrolled to its end, each section binds its rows (猜你喜欢 among them)
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is brought on screen in turn, so every section gets the chance to bind
            // its rows.
            list.scrollToPosition(i);
            // idleUntil with a condition that never holds serves as a pause of the given length.
            idleUntil(() -> false, 100);
        }
        RecyclerView end = list;
        // The list scrolls on by one list height per pass until it cannot move down any further,
        // so a page that never ends fails within 5 s.
        assertTrue(idleUntil(() -> {
            end.scrollBy(0, end.getHeight()); // a row taller than the screen scrolls on to its end
            return !end.canScrollVertically(1);
        }, 5_000));
        // The list goes back to the top so the book's row is bound and shown before clickRow looks
        // for its title.
        list.scrollToPosition(0);
        idleUntil(() -> false, 200);
        assertTrue(clickRow(pager, "星海拾光"));
        // The tapped book must open the book details screen.
        assertTrue(next() instanceof DeskBookDetailsActivity);
    }

    @Test
    public void tabBarShowsOnlyTabsThatOpenAPage() throws Exception {
        MainActivity main = launchToMain();
        View bar = main.findViewById(R.id.main_tab);
        List<String> tabs = visibleTexts(bar);
        // Both the order and the count must match exactly, so one more visible tab label or one
        // that is missing fails the check.
        assertEquals(Arrays.asList("书桌", "书城", "哔哔", "动态", "我的"), tabs);
        int[] ids = {R.id.rl_desk, R.id.rl_bb, R.id.rl_dynamic, R.id.rl_mine, R.id.rl_bookstore};
        // The bookstore tab is tapped last of all, so every one of the other tabs has to replace
        // the page that launch showed.
        for (int id : ids) {
            assertTrue(main.findViewById(id).performClick());
            idleUntil(() -> false, 300);
            // shownPage returns null when no child of the main frame is shown with a height.
            assertTrue("a page is shown after tab " + id, shownPage(main) != null);
        }
    }

    @Test
    public void deskSignButtonReadsSignIn() throws Exception {
        MainActivity main = launchToMain();
        assertTrue(main.findViewById(R.id.rl_desk).performClick());
        // The desk page fills in later, so the sign view may not exist or may be hidden for a
        // while; the wait allows up to 15 s.
        assertTrue(idleUntil(() -> {
            View sign = main.findViewById(R.id.t_sign);
            return sign != null && sign.isShown();
        }, 15_000));
        assertEquals("签到", ((TextView) main.findViewById(R.id.t_sign)).getText().toString());
    }

    @Test
    public void freeAdScreenClosesOnBack() throws Exception {
        launchToMain();
        // The screen is opened by its route string, and next() then picks up the activity that
        // ARouter started.
        ARouter.getInstance().build("/fbreader/activity/ReaderFreeAD").navigation();
        Activity screen = next();
        assertTrue(screen.findViewById(R.id.iv_back).performClick());
        // performClick only returns true when a listener ran, and this listener must finish the
        // screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void originateFormAndInviteListShowTheirRows() throws Exception {
        launchToMain();
        loginWithPhone("13800000001"); // 晚风: books on the shelf, readers who follow
        Intent own = new Intent(RuntimeEnvironment.getApplication(), OriginateDeskMateActivity.class); // no book chosen yet
        // The form is built by hand from an intent that has no extras.
        OriginateDeskMateActivity form = Robolectric.buildActivity(OriginateDeskMateActivity.class, own).setup().get();
        RecyclerView books = form.findViewById(R.id.initiate_desk_rv_sub_book);
        // The message shows the visible texts, so a failing run reports what the list actually
        // held.
        assertTrue("own books " + visibleTexts(books), idleUntil(() -> books.getHeight() > 0 && books.getChildCount() > 0, 10_000));
        // Choosing a book is what makes the bottom button visible.
        books.getChildAt(0).performClick();
        assertTrue(form.findViewById(R.id.bottom_originate_deskmate).isShown());
        ((TextView) form.findViewById(R.id.et_information)).setText("一起读");
        form.findViewById(R.id.bottom_originate_deskmate).performClick();
        // Sending the form finishes it, and the success screen then starts.
        assertTrue(idleUntil(form::isFinishing, 10_000));
        Activity success = next();
        assertTrue(success.findViewById(R.id.rl_initiate).performClick());
        Activity invite = next();
        // EasyRecyclerView wraps a RecyclerView, and rows are counted on that inner list.
        RecyclerView people = ((EasyRecyclerView) invite.findViewById(R.id.erv_invite)).getRecyclerView();
        assertTrue("invite list " + visibleTexts(people), idleUntil(() -> people.getHeight() > 0 && people.getChildCount() > 0, 10_000));
        assertTrue(invite.findViewById(R.id.img_back).performClick());
        assertTrue(invite.isFinishing());
    }


    @Test
    public void publishScreenListsTheReadingPartiesToChoose() throws Exception {
        MainActivity main = launchToMain();
        loginWithPhone("13800000001"); // 晚风: a member of 科幻读书会
        // After login a new main screen is built, so its tabs load the logged-in user's data
        // instead of what the launch login loaded.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.rl_dynamic).performClick());
        idleUntil(() -> false, 500);
        assertTrue(main.findViewById(R.id.img_create).performClick());
        Activity publish = next();
        assertTrue(publish.findViewById(R.id.ll_location).performClick());
        Activity choose = next();
        // The option to choose no reading party must be shown as well as the list.
        assertTrue(choose.findViewById(R.id.t_choose_none).isShown());
        RecyclerView parties = shownRows(choose);
        assertTrue(visibleTexts(parties).contains("科幻读书会"));
        assertTrue(clickRow(parties, "科幻读书会"));
        // Picking a party closes the chooser.
        assertTrue(choose.isFinishing());
    }

    @Test
    public void clubMembersAndTheBookStoreSearchShowTheirRows() throws Exception {
        MainActivity main = launchToMain();
        loginWithPhone("13800000004"); // 青禾, president of 科幻读书会
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.rl_bb).performClick());
        idleUntil(() -> false, 500);
        assertTrue(main.findViewById(R.id.iv_club_home).performClick());
        Activity square = next();
        waitFor(square, "科幻读书会");
        // The club's title is clicked wherever it shows in the square's window; clickRow goes up
        // to its clickable row.
        assertTrue(clickRow(square.getWindow().getDecorView(), "科幻读书会"));
        Activity club = next();
        waitFor(club, "科幻读书会");
        assertTrue(club.findViewById(R.id.rvSetting).performClick());
        Activity settings = next();
        View members = settings.findViewById(R.id.tvMembernum);
        // The member count becomes visible only once the settings have loaded.
        assertTrue(idleUntil(members::isShown, 10_000));
        assertTrue(members.performClick());
        Activity manage = next();
        RecyclerView people = shownRows(manage);
        // The waiting goes on until the member list shows the expected member by name.
        assertTrue("members " + visibleTexts(people), idleUntil(() -> visibleTexts(people).contains("晚风"), 5_000));

        // the club chat's reading list ends in the entry that edits the club's book store; the stand-in
        // serves no reading list yet (queryClubReadingList), so the store opens as that entry opens it
        Intent edit = new Intent(club, com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreActivity.class)
                .putExtra("clubId", "3001").putExtra("isPresident", true);
        // The store screen is built straight from the club id and the president flag.
        Activity store = Robolectric.buildActivity(com.telvavex.mkyd.ui.readingparty.activity.EditBookStoreActivity.class, edit).setup().get();
        // The title bar's first action view opens the book search.
        assertTrue(((com.dravitro.baselibrary.widget.TitleBarLayout) store.findViewById(R.id.title_bar)).getActionViewByIndex(0).performClick());
        Activity search = next();
        ((TextView) search.findViewById(R.id.et_search)).setText("星海");
        assertTrue(search.findViewById(R.id.tv_search).performClick());
        RecyclerView found = shownRows(search);
        // The search result must list the matching book.
        assertTrue("found " + visibleTexts(found), idleUntil(() -> visibleTexts(found).contains("星海拾光"), 5_000));
    }

    @Test
    public void commentRepliesHaveRoomFromTheSquare() throws Exception {
        launchToMain();
        RecyclerView feed = squareFeed();
        String asked = "有没有适合睡前读的短篇？"; // a comment on it has a reply
        // A one-element array lets the lambda advance the position. The modulo returns to 0 after
        // the last item, so with 5 items the positions run 0, 1, 2, 3, 4, 0 and the scan goes on
        // until the question's row is bound and clicked.
        int[] at = {0};
        assertTrue(idleUntil(() -> {
            feed.scrollToPosition(at[0]++ % feed.getAdapter().getItemCount());
            return clickRow(feed, asked);
        }, 10_000));
        Activity detail = next();
        String comment = "试试《山海小食记》，每章都很短。";
        waitFor(detail, comment);
        // The comments view inside that comment's own row opens its replies.
        assertTrue(rowShowing(detail.getWindow().getDecorView(), comment).findViewById(R.id.comments).performClick());
        RecyclerView replies = shownRows(next());
        assertTrue(idleUntil(() -> replies.getAdapter().getItemCount() > 2, 10_000)); // the comment, its reply, the list's end
        // Position 1 is the reply, after the comment at position 0.
        replies.scrollToPosition(1);
        assertTrue("replies " + visibleTexts(replies), idleUntil(() -> {
            View reply = rowShowing(replies, "回复读书的猫：谢谢，已经加进书桌了");
            // The reply must have a height and its bottom must lie within the list, so it fits
            // whole on screen and is not clipped.
            return reply != null && reply.getHeight() > 0 && reply.getBottom() <= replies.getHeight();
        }, 10_000));
    }

    @Test
    public void likeListOfFourAndALikersPageShowTheirRows() throws Exception {
        launchToMain();
        for (String phone : new String[]{"13800000003", "13800000004"}) { // two more readers like 7001: four in all
            loginWithPhone(phone);
            // The screen gives the observer below a context; nothing on it is tapped.
            InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
            boolean[] done = {false};
            ApiUtils.addPraise(screen, "7001", "1", null, new DefaultObserver<BaseResponse>(screen) {
                @Override
                public void onSuccess(BaseResponse response) {
                    done[0] = true;
                }
            });
            // The flag is set only by onSuccess, so a failed like leaves it false and the loop
            // stops at the assertion.
            assertTrue(idleUntil(() -> done[0], 10_000));
        }
        RecyclerView feed = squareFeed();
        String liked = "《星海拾光》第二卷开写了，谢谢大家一直在等。";
        assertTrue("square " + visibleTexts(feed), idleUntil(() -> {
            // Each pass jumps to the last row; clickRow finds the dynamic's text only once its row
            // is bound.
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            return clickRow(feed, liked);
        }, 20_000));
        Activity dynamic = next(); // its likers' heads open the whole list
        View[] likersRow = {null};
        assertTrue(idleUntil(() -> {
            likersRow[0] = dynamic.findViewById(R.id.ll_like_child); // in the header its answer builds
            // The header is built from the answer, so the row must exist, be shown, have a height
            // and have a listener before a tap can open the likers.
            return likersRow[0] != null && likersRow[0].isShown() && likersRow[0].getHeight() > 0 && likersRow[0].hasOnClickListeners();
        }, 10_000));
        assertTrue(likersRow[0].performClick());
        Activity likeList = next();
        // The title joins its label and the liker count with a tab, so four likes give this exact
        // text.
        waitFor(likeList, "喜欢\t(4人)");
        RecyclerView likers = shownRows(likeList);
        assertTrue("likers " + visibleTexts(likers), idleUntil(() -> visibleTexts(likers).containsAll(Arrays.asList("晚风", "读书的猫", "林远舟", "青禾")), 5_000));
        // The head picture inside the liker's row opens that reader's page.
        assertTrue(rowShowing(likers, "读书的猫").findViewById(R.id.img_head).performClick());
        Activity page = next(); // 读书的猫's page lists her dynamic
        RecyclerView hers = shownRows(page);
        assertTrue("her page " + visibleTexts(hers), idleUntil(() -> visibleTexts(hers).contains("“她把灯拨亮了一些。”这一句读了好几遍。"), 10_000));
    }

    @Test
    public void bookListDetailSelectsItsBooks() throws Exception {
        launchToMain();
        loginWithPhone("13800000001"); // 晚风: the book list 睡前短读 on the shelf
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.rl_desk).performClick());
        // The desk page is shown inside main_fragment after its tab is tapped.
        View desk = main.findViewById(R.id.main_fragment);
        assertTrue(idleUntil(() -> visibleTexts(desk).contains("睡前短读"), 20_000));
        assertTrue(clickRow(desk, "睡前短读"));
        Activity menu = next(); // the list's books under its header, which opens the list's detail
        View top = menu.findViewById(R.id.ll_top);
        assertTrue(idleUntil(() -> top.getHeight() > 0 && visibleTexts(top).size() > 0, 10_000));
        // The result is not used; the call waits until the menu's list has laid out rows before
        // the header is tapped.
        shownRows(menu);
        assertTrue(top.performClick());
        Activity folder = next();
        View select = folder.findViewById(R.id.layout_select);
        assertTrue(idleUntil(() -> select.isShown() && select.getHeight() > 0, 10_000));
        assertTrue(select.performClick());
        Activity chooser = next();
        RecyclerView books = shownRows(chooser);
        assertTrue(books.getChildAt(0).performClick());
        // Tapping a book row should select its check icon.
        assertTrue(idleUntil(() -> books.getChildAt(0).findViewById(R.id.iv_book_checked).isSelected(), 5_000));
    }

    /** 晚风 logs in and opens the social tab's 广场 page: its list of dynamics once it has rows. */
    private RecyclerView squareFeed() throws Exception {
        // A login by phone comes before the main screen is built, so the social tab shows that
        // user's square.
        loginWithPhone("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.rl_dynamic).performClick());
        View social = main.findViewById(R.id.main_fragment);
        // The 广场 tab is clicked by its text, and the click is tried again until that tab exists.
        assertTrue(idleUntil(() -> clickRow(social, "广场"), 10_000));
        ViewPager pages = pagerShowing(social, "广场");
        assertEquals(1, pages.getCurrentItem()); // its page (the pager's slide would end in frames drawn)
        // The page's fragment at position 1 is taken from the adapter to reach its view without
        // waiting for the pager's slide.
        View square = ((android.support.v4.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        RecyclerView[] feed = {null};
        assertTrue(idleUntil(() -> {
            try {
                // shownList throws an AssertionError while no list has rows yet, and that error
                // counts as "not yet".
                feed[0] = shownList(square);
                return feed[0].getChildCount() > 0;
            } catch (AssertionError e) {
                return false;
            }
        }, 10_000));
        return feed[0];
    }

    /** The shown pager whose tab bar shows the title. */
    private static ViewPager pagerShowing(View root, String title) {
        List<ViewPager> pagers = new ArrayList<>();
        collect(root, ViewPager.class, pagers);
        for (ViewPager pager : pagers) {
            // The tab titles are looked for under the pager's grandparent, so the tab bar must sit
            // below that view.
            if (pager.isShown() && visibleTexts((View) pager.getParent().getParent()).contains(title)) return pager;
        }
        throw new AssertionError("no pager under " + title);
    }

    /** The innermost shown row of a list under the view that shows the text, or null. */
    private static View rowShowing(View root, String text) {
        // For a list, only the first child row whose visible texts include the text is looked at
        // further.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains(text)) {
                    View inner = rowShowing(list.getChildAt(i), text);
                    // The search goes down into that row, so a row nested in an inner list is
                    // returned instead of its outer row.
                    return inner != null ? inner : list.getChildAt(i);
                }
            }
        }
        // Other groups are searched depth first; a list without a matching child also ends up here
        // and its children are searched again.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The screen's first shown list once it has rows. */
    private static RecyclerView shownRows(Activity screen) throws Exception {
        // The search starts at the decor view, so it covers the screen's whole window.
        View root = screen.getWindow().getDecorView();
        RecyclerView[] list = {null};
        assertTrue(screen.getClass().getSimpleName() + " shows no rows: " + visibleTexts(root), idleUntil(() -> {
            try {
                list[0] = shownList(root);
                // The first row must have a height, so its rows are laid out and not only
                // attached.
                return list[0].getChildCount() > 0 && list[0].getChildAt(0).getHeight() > 0;
            } catch (AssertionError e) {
                return false;
            }
        }, 10_000));
        return list[0];
    }

    /** Logs in the way InputCodeActivity does: the code the server issued for the phone. */
    private void loginWithPhone(String phone) throws Exception {
        // The phone is passed as an extra, in the same way the login screen starts this one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", phone);
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        // onSuccess is empty: only the code the server issued for the phone is used afterwards.
        ApiUtils.getphonecode(screen, phone, new DefaultObserver<BaseResponse>(screen) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        // The server records each code it issues, so the test can wait for it and read it.
        assertTrue("code sent", idleUntil(() -> server.phoneCode(phone) != null, 10_000));
        ((TextView) screen.findViewById(R.id.edit_underline)).setText(server.phoneCode(phone));
        // Typing the full code is what starts the login here; no button is tapped before the login
        // flag turns true.
        assertTrue("phone login", idleUntil(() -> SPConfig.getIsLogin(RuntimeEnvironment.getApplication()), 20_000));
        // The pause lets the work that follows the login settle first.
        idleUntil(() -> false, 500);
        // Screens started by the login are dropped, so the next call to next() returns only what a
        // later tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Starts the app as its host does (guest login) and follows it to the main screen. */
    private static MainActivity launchToMain() throws Exception {
        // A fixed device id is put in place before launch so the guest login has one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d7f2468");
        // An array, so the lambda can move the current screen along the chain.
        Activity[] screen = {Robolectric.buildActivity(LaunchActivity.class).setup().get()};
        idleUntil(() -> {
            try {
                // followStartedActivity gives the newly started activity, or null; the current
                // screen changes only when a new one was started.
                Activity next = followStartedActivity();
                if (next != null) screen[0] = next;
            } catch (ClassNotFoundException e) {
                // The checked exception is rethrown unchecked so it can leave the condition.
                throw new IllegalStateException(e);
            }
            // The result of the wait is not used; the assertion below reports the screen where the
            // chain stopped.
            return screen[0] instanceof MainActivity;
        }, 60_000);
        assertTrue("stopped at " + screen[0], screen[0] instanceof MainActivity);
        return (MainActivity) screen[0];
    }

    /** The screen the app starts next (ARouter starts it after its interceptors ran on a pool thread). */
    private static Activity next() throws Exception {
        Activity[] started = {null};
        // A tap may start its screen only after ARouter's interceptors finish, so the wait polls
        // for up to 10 s.
        idleUntil(() -> {
            try {
                started[0] = followStartedActivity();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return started[0] != null;
        }, 10_000);
        assertTrue("no screen was started", started[0] != null);
        return started[0];
    }

    private static void waitFor(Activity screen, String... texts) throws Exception {
        View root = screen.getWindow().getDecorView();
        // All the texts must be visible at the same time; the failure message lists what the
        // screen showed instead.
        boolean ok = idleUntil(() -> visibleTexts(root).containsAll(Arrays.asList(texts)), 15_000);
        assertTrue(screen.getClass().getSimpleName() + " shows " + visibleTexts(root), ok);
    }

    /** The main screen's tab page in front, or null. */
    private static View shownPage(MainActivity main) {
        ViewGroup frame = main.findViewById(R.id.main_fragment);
        for (int i = 0; i < frame.getChildCount(); i++) {
            View page = frame.getChildAt(i);
            // The first child that is shown with a height counts as the page in front.
            if (page.isShown() && page.getHeight() > 0) return page;
        }
        return null;
    }

    /** The first shown list under the view that has rows. */
    private static RecyclerView shownList(View root) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(root, RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            // A list counts only if it is shown, has a height and has an adapter with at least one
            // item.
            if (list.isShown() && list.getHeight() > 0 && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) return list;
        }
        // It throws instead of returning null, so callers that poll catch this error and try
        // again.
        throw new AssertionError("no list with rows is shown");
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // The view is added before its children, so outer views come first and shownList prefers
        // the outermost list.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** Clicks, as a finger would, the nearest clickable view around the shown text. */
    private static boolean clickRow(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            // From the matching text it climbs through the parents to the first view with a click
            // listener, as a tap on the row would, and returns that click's result.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Children are searched in order, and the search stops at the first one clicked.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickRow(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }
}
