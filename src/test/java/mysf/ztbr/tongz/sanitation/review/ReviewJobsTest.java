/*
 * Robolectric tests that drive the wait-check and completed-case screens against the test server
 * at Urls.URL_HTTP_BASE. Each test first seeds cases over HTTP through call(), logging in as the
 * inspector (admin) or the checked unit (baojie). It then opens a list with openList() and a row
 * with openDetail(); each screen is built from the intent the previous one started. Assertions
 * cover views, toasts, and server state read back with call(). Cases must be seeded before
 * openList(), because the list loads at setup. Tests that shrink the server's page size restore it
 * to 10 in a finally block, so later tests see normal paging.
 */
package mysf.ztbr.tongz.sanitation.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.AppTestBase;
import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.CompletedActivity;
import mysf.ztbr.tongz.sanitation.activity.CompletedDetailtActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.activity.PhotoActivity;
import mysf.ztbr.tongz.sanitation.activity.WaitCheckActivity;
import mysf.ztbr.tongz.sanitation.activity.WaitCheckDetailActivity;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.http.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9 (wait-check: review, close or return) and J10 (completed cases), from the home tab's bar. */
public class ReviewJobsTest extends AppTestBase {
    /**
     * Query prefix the detail screens put before a stored video path, e.g. base + VIDEO_DATA +
     * "attachment/before.mp4".
     */
    private static final String VIDEO_DATA = "v1/record/video_data/?file_path=";

    @Test
    public void rectifiedCaseShowsCaseAndRectificationAndIsClosed() throws Exception {
        // With a non-empty text, newCase also posts the after picture and video, so both video web
        // views and the rectification grid get data.
        JsonObject record = newCase("路边堆放建筑垃圾", "建筑垃圾已清运");
        ActivityController<WaitCheckActivity> list = openList(1, WaitCheckActivity.class);
        WaitCheckDetailActivity detail = openDetail(list.get(), "路边堆放建筑垃圾", WaitCheckDetailActivity.class);
        View returns = detail.findViewById(R.id.tv_wait_check_detail_desc_return);
        // The other fields are read only after the return count turns visible.
        waitFor(() -> returns.getVisibility() == View.VISIBLE);

        assertEquals("张三", text(detail, R.id.tv_wait_check_detail_upload_person));
        assertEquals("南湖路3号", text(detail, R.id.tv_wait_check_detail_addr));
        assertEquals(record.get("create_time").getAsString(), text(detail, R.id.tv_wait_check_detail_time));
        assertEquals("道路保洁", text(detail, R.id.tv_wait_check_department_type));
        assertEquals("建筑垃圾已清运", text(detail, R.id.tv_wait_check_detail_desc_zhgai));
        // Zero, because the only chat so far is the rectification (chat_type 2); only chat_type 1
        // chats count as returns.
        assertEquals("退回次数:  0次", ((TextView) returns).getText().toString());
        // One item: the single seed_after.png that rectify() posts.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_wait_check_detail2)).getAdapter().getItemCount());
        assertEquals("file:///android_asset/playvideo.html", loaded(detail, R.id.webView_wait_check1));
        assertEquals(Urls.URL_HTTP_BASE + VIDEO_DATA + "attachment/before.mp4", detail.sendVideoUrl1());
        assertEquals("file:///android_asset/playvideo2.html", loaded(detail, R.id.webView_wait_check2));
        assertEquals(Urls.URL_HTTP_BASE + VIDEO_DATA + "attachment/after.mp4", detail.sendVideoUrl2());

        // A tap on the case's picture shows it.
        RecyclerView pictures = detail.findViewById(R.id.recycler_wait_check_detail1);
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        // The tap starts PhotoActivity with the picture's full URL in the "str" extra.
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(Urls.URL_HTTP_BASE + "tupian/seed_before.png", photo.getStringExtra("str"));
        // Building PhotoActivity from that same intent and waiting for a drawable checks that the
        // URL actually loads.
        ImageView image = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get().findViewById(R.id.img_photo);
        waitFor(() -> image.getDrawable() != null);

        // Closing succeeds because a rectification text exists; compare the refusal in the next
        // test.
        detail.findViewById(R.id.btn_wait_check_finish).performClick();
        waitFor(detail::isFinishing);
        assertEquals("已办结", ShadowToast.getTextOfLatestToast());
        // The test relies on the resume to make the list fetch again and drop the closed case.
        list.pause().resume();
        waitFor(() -> !listed(list.get(), "路边堆放建筑垃圾"));
    }

    @Test
    public void caseWithoutRectificationIsNotClosedButReturnedWithPhotoAndVideo() throws Exception {
        // An empty rectification makes rectify() post a chat_type 2 chat with no content, picture
        // or video.
        int id = newCase("垃圾桶满溢", "").get("obj_id").getAsInt();
        ActivityController<WaitCheckActivity> list = openList(1, WaitCheckActivity.class);
        WaitCheckDetailActivity detail = openDetail(list.get(), "垃圾桶满溢", WaitCheckDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_wait_check_detail_desc_return).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btn_wait_check_finish).performClick();
        // Closing is refused while no rectification text exists.
        assertEquals("还没有整改信息，不能结案", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_wait_check_return).performClick();
        // Returning is refused while the description box is empty; it is filled further down.
        assertEquals("案件描述不能为空", ShadowToast.getTextOfLatestToast());

        // A photo from the picker.
        detail.findViewById(R.id.btn_take_photo_wait_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_take_photo).performClick();
        RecyclerView grid = detail.findViewById(R.id.complaint_recycler_wait_check);
        // Before any photo is picked, the grid holds one child, whose image starts the picker for
        // a result.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.img_grid_image).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(detail, "photo.png"))));
        // The picked file adds one item, so the grid goes from 1 to 2.
        assertEquals(2, grid.getAdapter().getItemCount());

        // A video from the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.btn_take_photo_wait_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_record).performClick();
        Intent recorder = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra("videoPath", file(detail, "video.mp4").getPath()));

        ((EditText) detail.findViewById(R.id.editText_wait_check_detail_desc_content)).setText("未见整改，请处理");
        detail.findViewById(R.id.btn_wait_check_return).performClick();
        waitFor(detail::isFinishing);
        assertEquals("退回成功", ShadowToast.getTextOfLatestToast());
        // Reading the case's chats back as admin; index 0 is expected to be the return just sent
        // (chat_type 1), carrying the uploaded files' server paths.
        JsonObject chat = call("v1/record/chats/?record_id=" + id, null, "admin")
                .getAsJsonObject("data").getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(1, chat.get("chat_type").getAsInt());
        assertEquals("未见整改，请处理", chat.get("content").getAsString());
        assertTrue(chat.get("pic_list").getAsString().startsWith("tupian/"));
        assertTrue(chat.get("video_list").getAsString().startsWith("attachment/"));
        list.pause().resume();
        waitFor(() -> !listed(list.get(), "垃圾桶满溢"));
    }

    @Test
    public void completedCaseShowsCaseRectificationAndReturnCount() throws Exception {
        // The order builds a history of rectification, return (chat_type 1), second rectification
        // and then close, so exactly one return is on record.
        int id = newCase("果皮箱破损", "已报修").get("obj_id").getAsInt();
        call("v1/record/chats/", "{record_id:" + id + ",chat_type:1,content:'未修好'}", "admin");
        rectify(id, "已更换果皮箱");
        // The close reply supplies create_time and update_time, which the detail screen shows as
        // upload and check time.
        JsonObject closed = call("v1/record/finish/?record_id=" + id, null, "admin").getAsJsonObject("data");

        ActivityController<CompletedActivity> list = openList(2, CompletedActivity.class);
        CompletedDetailtActivity detail = openDetail(list.get(), "果皮箱破损", CompletedDetailtActivity.class);
        View returns = detail.findViewById(R.id.tv_tuihui_content);
        waitFor(() -> returns.getVisibility() == View.VISIBLE);

        // Parallel to texts: views[i] must show texts[i]. "2" comes from punish_paied and "扣分"
        // from check_type in newCase.
        int[] views = {R.id.tv_completed_detail_upload_person, R.id.tv_completed_detail_department_type,
                R.id.tv_completed_detail_addr, R.id.tv_com_detail_money, R.id.tv_completed_detail_regulations,
                R.id.tv_completed_detail_chufa_yiju, R.id.tv_completed_detail_chufa_type,
                R.id.tv_completed_detail_upload_time, R.id.tv_completed_detail_check_time,
                R.id.tv_completed_detail_content1, R.id.tv_completed_detail_content2};
        String[] texts = {"张三", "道路保洁", "南湖路3号", "2", "路面应保持整洁", "市容环境卫生管理规定", "扣分",
                closed.get("create_time").getAsString(), closed.get("update_time").getAsString(), "果皮箱破损", "已更换果皮箱"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], text(detail, views[i]));
        }
        // One before picture (seed_before.png) and one after picture (seed_after.png).
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_wait_check_detail3)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_wait_check_detail4)).getAdapter().getItemCount());
        assertEquals("file:///android_asset/playvideo3.html", loaded(detail, R.id.webView_wait_check3));
        assertEquals(Urls.URL_HTTP_BASE + VIDEO_DATA + "attachment/before.mp4", detail.sendVideoUrl3());
        assertEquals("file:///android_asset/playvideo4.html", loaded(detail, R.id.webView_wait_check4));
        assertEquals(Urls.URL_HTTP_BASE + VIDEO_DATA + "attachment/after.mp4", detail.sendVideoUrl4());
        // Returned once: the two rectifications are no returns.
        assertEquals("退回次数:  1次", ((TextView) returns).getText().toString());
    }

    @Test
    public void bothListsPageToTheirEnd() throws Exception {
        // With one case per page, each pull up adds exactly one row, which assertPagesToEnd
        // counts.
        server.setPageSize(1);
        try {
            // Bar item 1 opens the wait-check list (status "1") and item 2 the completed list
            // (status "2").
            assertPagesToEnd(1, WaitCheckActivity.class, "1");
            assertPagesToEnd(2, CompletedActivity.class, "2");
        } finally {
            server.setPageSize(10);
        }
    }

    /** J9: a pull down from the top shows the refresh header; after it an arrow key and Enter open the top case. */
    @Test
    public void waitCheckListPullsDownAndOpensACaseByKeys() throws Exception {
        newCase("井盖缺失", "已补装");
        ActivityController<WaitCheckActivity> list = openList(1, WaitCheckActivity.class);
        ListView rows = rows(list.get());
        waitFor(() -> listed(list.get(), "井盖缺失"));
        settle();
        // Child 0 of the list is the refresh header that holds the tips text.
        TextView tips = rows.getChildAt(0).findViewById(R.id.tips_text);
        // Dragging down from y 100 to 1500 at the top of the list pulls the header far enough that
        // its tip changes.
        touch(rows, new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_MOVE, 1500}});
        assertEquals("松手刷新", tips.getText().toString());
        // Releasing triggers the refresh and puts the tip back to its idle text.
        touch(rows, new int[][]{{MotionEvent.ACTION_UP, 1500}});
        assertEquals("下拉刷新", tips.getText().toString());
        // DPAD_DOWN moves the selection onto the first case row and ENTER clicks it; the started
        // intent carries that row's CheckData under "data".
        press(rows, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("井盖缺失", ((CheckData) detail.getSerializableExtra("data")).case_name);
    }

    /** J9: chats of a case come a page at a time; the newest, the rectification, shows. */
    @Test
    public void rectificationShowsFromPagedChats() throws Exception {
        // The chats go in this order: an empty rectification from newCase, a return, then the
        // texted rectification. With a page size of 1, each of these sits on its own page.
        int id = newCase("护栏损坏", "").get("obj_id").getAsInt();
        call("v1/record/chats/", "{record_id:" + id + ",chat_type:1,content:'请修复'}", "admin");
        rectify(id, "护栏已修复");
        server.setPageSize(1);
        try {
            WaitCheckDetailActivity detail = openDetail(openList(1, WaitCheckActivity.class).get(), "护栏损坏",
                    WaitCheckDetailActivity.class);
            settle();
            // The shown text must come from the newest chat, not from the empty rectification on
            // an earlier page.
            assertEquals("护栏已修复", text(detail, R.id.tv_wait_check_detail_desc_zhgai));
        } finally {
            server.setPageSize(10);
        }
    }

    /** J10: a page that came back empty, the case on it being returned, is asked for again on the next pull. */
    @Test
    public void completedListAsksAgainForAPageThatCameBackEmpty() throws Exception {
        // Closing puts the case among the completed ones, so count below includes it.
        int id = newCase("树池破损", "已修补").get("obj_id").getAsInt();
        call("v1/record/finish/?record_id=" + id, null, "admin");
        int count = call("v1/record/record/?group_id=13&case_status=2", null, "admin")
                .getAsJsonObject("data").get("count").getAsInt();
        // Example: with count 5 and a page size of 4, the first load shows 4 rows and the fifth
        // case waits on page 2.
        server.setPageSize(count - 1);
        try {
            ListView rows = rows(openList(2, CompletedActivity.class).get());
            waitFor(() -> cases(rows).size() == count - 1);
            settle();
            // The return takes one case out of the completed set, leaving count - 1, so the pull
            // just after asks for page 2 and gets nothing.
            call("v1/record/chats/", "{record_id:" + id + ",chat_type:1,content:'重新整改'}", "admin");
            pullUp(rows);
            settle();
            // Rectifying and closing again restore count completed cases; the next pull must ask
            // for page 2 again rather than move on to page 3.
            rectify(id, "已重新修补");
            call("v1/record/finish/?record_id=" + id, null, "admin");
            pullUp(rows);
            settle();
            assertEquals(count, cases(rows).size());
        } finally {
            server.setPageSize(10);
        }
    }

    /** Pulls the list up page by page: every case of the status once, then the end message. */
    private static void assertPagesToEnd(int item, Class<? extends Activity> type, String status) throws IOException {
        // The server's own total for group 13 in that status sets how many pages to pull.
        int count = call("v1/record/record/?group_id=13&case_status=" + status, null, "admin")
                .getAsJsonObject("data").get("count").getAsInt();
        ListView rows = rows(openList(item, type).get());
        // Page n must show n cases, since the page size is 1 during this call.
        for (int page = 1; page <= count; page++) {
            // Effectively final copy of page for the lambda.
            int shown = page;
            if (page > 1) {
                pullUp(rows);
            }
            waitFor(() -> cases(rows).size() == shown);
        }
        // Distinct ids equal to count means each case appears exactly once, with none repeated
        // across pages.
        assertEquals(count, cases(rows).stream().map(c -> c.obj_id).distinct().count());
        // Cleared so the toast read next can only come from the final pull.
        ShadowToast.reset();
        pullUp(rows);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    /** The user's pull up past the last row, scrolled to the end. */
    private static void pullUp(ListView rows) {
        // Scrolls to the last row so the gesture starts from the end of the list.
        rows.setSelection(rows.getCount() - 1);
        waitFor(() -> true);
        // A drag from y 2000 up to 0, then release, pulls past the last row.
        touch(rows, new int[][]{{MotionEvent.ACTION_DOWN, 2000}, {MotionEvent.ACTION_MOVE, 2000},
                {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}});
        waitFor(() -> true);
    }

    /** Touches the list at its middle: each step an action and a height. */
    private static void touch(ListView rows, int[][] steps) {
        // All events share one down time; each uses the step's action and y, at the list's
        // horizontal middle.
        long t = SystemClock.uptimeMillis();
        for (int[] step : steps) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], rows.getWidth() / 2f, step[1], 0);
            // Calls onTouchEvent directly, so no parent can intercept the events.
            rows.onTouchEvent(event);
            // Each obtained event is recycled once it has been handled.
            event.recycle();
        }
    }

    /** Logs in and opens the list that the home tab's bar item starts. */
    private static <T extends Activity> ActivityController<T> openList(int item, Class<T> type) {
        // Login and the main menu come from the base class.
        MainMenuActivity menu = loginToMainMenu();
        ((ViewGroup) menu.findViewById(R.id.bottom_bar_first)).getChildAt(item).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The screen type is checked before building it from the same intent, so its extras reach
        // the activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the list's row of the case and opens the detail screen that the tap starts. */
    private static <T extends Activity> T openDetail(Activity list, String caseName, Class<T> type) {
        ListView rows = rows(list);
        waitFor(() -> listed(list, caseName));
        // Only rows laid out as children are searched; rows without the description view, such as
        // the header, are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView desc = rows.getChildAt(i).findViewById(R.id.tv_uploaded_item_desc);
            if (desc != null && caseName.contentEquals(desc.getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView rows(Activity list) {
        // Each list screen uses its own list id.
        return list.findViewById(list instanceof WaitCheckActivity
                ? R.id.pull_list_view_weit_check : R.id.pull_list_view_completed);
    }

    /** The cases the list's adapter holds. */
    private static List<CheckData> cases(ListView rows) {
        List<CheckData> cases = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Only CheckData items are kept; anything else the adapter returns, including null,
            // fails the instanceof check.
            if (rows.getAdapter().getItem(i) instanceof CheckData) {
                cases.add((CheckData) rows.getAdapter().getItem(i));
            }
        }
        return cases;
    }

    private static boolean listed(Activity list, String caseName) {
        return cases(rows(list)).stream().anyMatch(c -> caseName.equals(c.case_name));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String loaded(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    private static File file(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        // The three bytes only make the file exist for the picker and recorder results.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Posts a case with a picture and a video as the inspector, then the unit's rectification. */
    private static JsonObject newCase(String name, String rectification) throws IOException {
        // The body uses lenient JSON with single quotes; send() re-serialises it through
        // JsonParser. group_id 13 matches the queries used by the counts.
        JsonObject record = call("v1/record/record/", "{case_name:'" + name + "',address:'南湖路3号',recorder:'张三',"
                + "check_id:1,check_type:'扣分',punish_base:'市容环境卫生管理规定',regulations:'路面应保持整洁',"
                + "punish_paied:2,group_id:13,pic_list:'tupian/seed_before.png',video_list:'attachment/before.mp4'}",
                "admin").getAsJsonObject("data");
        // Always called, so even an empty text leaves a chat_type 2 chat on the case.
        rectify(record.get("obj_id").getAsInt(), rectification);
        return record;
    }

    /** The checked unit's rectification; with a text it also brings a picture and a video. */
    private static void rectify(int id, String text) throws IOException {
        // For example, text "已报修" yields
        // {record_id:id,chat_type:2,content2:'已报修',zhenggai_pic_list:…,zhenggai_video_list:…},
        // while "" yields only {record_id:id,chat_type:2}.
        call("v1/record/chats/", "{record_id:" + id + ",chat_type:2" + (text.isEmpty() ? "}" : ",content2:'" + text
                + "',zhenggai_pic_list:'tupian/seed_after.png',zhenggai_video_list:'attachment/after.mp4'}"), "baojie");
    }

    /** A call to the server as the seed's inspector (admin) or checked unit (baojie): a GET without a body. */
    private static JsonObject call(String path, String body, String user) throws IOException {
        // Each call logs in again; the password is chosen by user name.
        String login = "{username:'" + user + "',password:'" + (user.equals("admin") ? "123456" : "654321") + "'}";
        // The login reply's token is sent as "Token <token>" in the Authorization header.
        String token = "Token " + send("v1/login/", login, null).get("token").getAsString();
        return send(path, body, token);
    }

    private static JsonObject send(String path, String body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Urls.URL_HTTP_BASE + path).openConnection();
        c.setRequestProperty("Authorization", token);
        // Output is enabled only for a body, so a null body leaves the connection as a GET.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(JsonParser.parseString(body).toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Every reply is parsed as a JSON object; an HTTP error status makes getInputStream throw
        // IOException, which fails the test.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
