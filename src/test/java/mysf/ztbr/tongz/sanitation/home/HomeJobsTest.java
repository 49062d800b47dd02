package mysf.ztbr.tongz.sanitation.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import mysf.ztbr.tongz.sanitation.AppTestBase;
import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;
import mysf.ztbr.tongz.sanitation.activity.AnnounceActivity;
import mysf.ztbr.tongz.sanitation.activity.AnnounceDetailActivity;
import mysf.ztbr.tongz.sanitation.activity.CompletedActivity;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.activity.TodayWorkDetailActivity;
import mysf.ztbr.tongz.sanitation.activity.UploadedActivity;
import mysf.ztbr.tongz.sanitation.activity.WaitCheckActivity;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.fragment.FirstFragment;
import mysf.ztbr.tongz.sanitation.http.Urls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 to J6: the home tab, today's work, the statistics tab and the announcements. */
public class HomeJobsTest extends AppTestBase {

    @Before
    public void newRun() {
        // The warning comes once per run of the app; earlier tests in this JVM may have used it.
        APApplication.is_first_show = true;
    }

    /** J3: names, counts with badge and warning, banner, bottom bar and notice row. */
    @Test
    public void homeTab() {
        ActivityController<MainMenuActivity> run = openMainMenu();
        View home = homeView(run.get());
        assertEquals("检查员张三", text(home, R.id.tv_personal_name_show));
        assertEquals("admin", text(home, R.id.person_name_title));

        JsonObject counts = call("v1/tongji/delay_war/?group_id=13", null).getAsJsonObject("data");
        waitFor(() -> warning() != null);
        Dialog warning = warning();
        assertEquals(counts.get("count").getAsString(), text(warning.getWindow().getDecorView(), R.id.tv_first_finish_date));
        View bar = home.findViewById(R.id.bottom_bar_first);
        assertEquals(counts.get("wait_check_count").getAsString(), badge(bar, 1));
        warning.findViewById(R.id.tv_handle_after).performClick();
        assertFalse(warning.isShowing());

        // Back from another screen the counts load again, with no second warning.
        run.pause().resume();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, warning());

        // The banner shows its three pictures and turns after 2 s, then every 5 s.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.flyBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, banner.getCurrentItem());

        Class<?>[] opened = {UploadedActivity.class, WaitCheckActivity.class, CompletedActivity.class,
                TodayWorkDetailActivity.class};
        for (int i = 0; i < opened.length; i++) {
            ((ViewGroup) bar).getChildAt(i).performClick();
            assertEquals(opened[i].getName(), started(run.get()).getComponent().getClassName());
        }
        assertEquals("", badge(bar, 3));
        home.findViewById(R.id.ll_notice_item).performClick();
        assertEquals(AnnounceActivity.class.getName(), started(run.get()).getComponent().getClassName());

        // Back on the home tab after another tab, its rebuilt banner still shows three pictures.
        ViewGroup tabs = run.get().findViewById(R.id.bottom_bat_menu);
        tabs.getChildAt(3).performClick();
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rebuilt = homeView(run.get()).findViewById(R.id.flyBanner);
        assertEquals(3, ((ViewPager) rebuilt.getChildAt(0)).getAdapter().getCount());

        // A new run warns again, and "handle now" opens the wait-check list.
        run.destroy();
        ActivityController<MainMenuActivity> next = openMainMenu();
        waitFor(() -> warning() != null && warning() != warning);
        Dialog again = warning();
        again.findViewById(R.id.tv_handle_now).performClick();
        assertFalse(again.isShowing());
        assertEquals(WaitCheckActivity.class.getName(), started(next.get()).getComponent().getClassName());
    }

    /** J4: today's three counts, counted by the server from its records. */
    @Test
    public void todayWork() {
        MainMenuActivity menu = loginToMainMenu();
        View before = openToday(menu);
        call("v1/record/record/", "{\"case_name\":\"今日工作测试\"}");
        View after = openToday(menu);
        int[] ids = {R.id.tv_today_work_had_upload, R.id.tv_today_work_had_completed, R.id.tv_today_work_wait_check};
        assertEquals(Integer.parseInt(shown(before, ids)[0].replace("件", "")) + 1 + "件", shown(after, ids)[0]);
        assertArrayEquals(serverCounts(""), shown(after, ids));
    }

    /** J5: both dates start on today; a picked range loads its counts, the same range again only on a new page. */
    @Test
    public void statisticsTab() {
        MainMenuActivity menu = loginToMainMenu();
        ViewGroup bar = menu.findViewById(R.id.bottom_bat_menu);
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = menu.findViewById(R.id.tv_my_complaint_startDate).getRootView();
        String today = LocalDate.now().toString();
        assertEquals(today, text(tab, R.id.tv_my_complaint_startDate));
        assertEquals(today, text(tab, R.id.tv_my_complaint_endDate));

        int[] ids = {R.id.tv_statistic_had_upload, R.id.tv_statistic_had_completed, R.id.tv_statistic_wait_check};
        pick(tab, R.id.tv_my_complaint_startDate, 2024, 5, 1);
        assertEquals("2024-05-01", text(tab, R.id.tv_my_complaint_startDate));
        // Away to the home tab and back: the page is new, and the same range is asked for again.
        bar.getChildAt(0).performClick();
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, text(tab, R.id.tv_my_complaint_startDate));
        pick(tab, R.id.tv_my_complaint_startDate, 2024, 5, 1);
        assertArrayEquals(serverCounts("&date_start=2024-05-01&date_end=" + today), shown(tab, ids));
        pick(tab, R.id.tv_my_complaint_endDate, 2024, 5, 31);
        assertEquals("2024-05-31", text(tab, R.id.tv_my_complaint_endDate));
        // The seed's four cases were uploaded in May 2024.
        assertEquals("4件", shown(tab, ids)[0]);
        assertArrayEquals(serverCounts("&date_start=2024-05-01&date_end=2024-05-31"), shown(tab, ids));

        ShadowToast.reset();
        pick(tab, R.id.tv_my_complaint_endDate, 2024, 5, 31);
        assertEquals("日期无变化", ShadowToast.getTextOfLatestToast());
    }

    /** J6: announcements page by page from the server, and the detail of a tapped one. */
    @Test
    public void announcements() {
        MainMenuActivity menu = loginToMainMenu();
        homeView(menu).findViewById(R.id.ll_notice_item).performClick();
        server.setPageSize(2);
        try {
            AnnounceActivity notices = Robolectric.buildActivity(AnnounceActivity.class, started(menu)).setup().get();
            ListView list = notices.findViewById(R.id.pull_list_view_announce);
            waitFor(() -> rows(list) == 2);
            // Newest first.
            assertEquals("五一期间检查安排", text(row(list, 0), R.id.tv_announce_title_item_show));
            assertEquals("2024-04-28 15:00:00", text(row(list, 0), R.id.tv_announce_time_item_show));
            dragUp(list);
            waitFor(() -> rows(list) == 3);
            assertEquals("关于开展春季市容环境整治的通知", text(row(list, 2), R.id.tv_announce_title_item_show));
            ShadowToast.reset();
            dragUp(list);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
            assertEquals(3, rows(list));

            row(list, 1).performClick();
            AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, started(notices))
                    .setup().get();
            View page = detail.getWindow().getDecorView();
            assertEquals("案件上传须附现场照片", text(page, R.id.tv_announce_detail_title));
            assertEquals("2024-04-15 10:30:00", text(page, R.id.tv_announce_detail_time));
            assertEquals("    自即日起，上传案件须至少附一张现场照片。", text(page, R.id.tv_announce_detail_content));
        } finally {
            server.setPageSize(10);
        }
    }

    /** Opens today's work from the home bar; its screen once the counts have come. */
    private static View openToday(MainMenuActivity menu) {
        ((ViewGroup) homeView(menu).findViewById(R.id.bottom_bar_first)).getChildAt(3).performClick();
        Activity today = Robolectric.buildActivity(TodayWorkDetailActivity.class, started(menu)).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return today.getWindow().getDecorView();
    }

    /** The texts of the upload, completed and wait-check counts. */
    private static String[] shown(View root, int[] ids) {
        return new String[] {text(root, ids[0]), text(root, ids[1]), text(root, ids[2])};
    }

    /** The server's counts of the inspector's group, as the app shows them. */
    private static String[] serverCounts(String range) {
        List<String> types = List.of("已上传案件", "已完成案件", "待审核案件");
        String[] texts = new String[3];
        for (JsonElement e : call("v1/tongji/day_amount/?group_id=13" + range, null).getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            texts[types.indexOf(item.get("case_type").getAsString())] = item.get("count").getAsInt() + "件";
        }
        return texts;
    }

    /** Taps a date field, turns its picker to the day and confirms; waits for any request. */
    private static void pick(View tab, int field, int year, int month, int day) {
        tab.findViewById(field).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((DatePicker) picker.findViewById(R.id.date_picker_custom)).updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of row i, laid out on screen. */
    private static View row(ListView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** Drags the list up past its end and lets go, as a user asks for more. */
    private static void dragUp(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 400; y >= 0; y -= 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    private static ActivityController<MainMenuActivity> openMainMenu() {
        ActivityController<LoginActivity> login = typeLogin("admin", "123456");
        return Robolectric.buildActivity(MainMenuActivity.class, mainMenuStarted(login.get())).setup();
    }

    /** The home warning when it is the latest dialog. */
    private static Dialog warning() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.tv_handle_now) != null ? dialog : null;
    }

    private static View homeView(MainMenuActivity menu) {
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The badge of a bottom bar item: its icon box's second child, empty while hidden. */
    private static String badge(View bar, int item) {
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) bar).getChildAt(item)).getChildAt(0)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** A call to the server as the logged-in inspector, outside the app. */
    private static JsonObject call(String path, String postJson) {
        Request.Builder request = new Request.Builder().url(Urls.URL_HTTP_BASE + path)
                .header("Authorization", "Token " + ConstantData.TOKEN_LOGIN);
        if (postJson != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), postJson));
        }
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string())
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
