/*
 * Drives the check tab of the main menu under Robolectric through whole user flows: log in, feed a
 * location fix and a geocoder address, pick cascading spinner entries, tick detail boxes, attach
 * photos and a video through answered activity results, and submit through the confirm dialog.
 * Each test then reads back what the server stored, using direct HTTP calls to the same StubServer
 * with the login token, and compares pipe-joined field strings. The helpers share the main menu
 * controller and the check form view. login or openCheckTab must set these before choose, spinner,
 * selected, refused or submitAndConfirm run. setUp clears process-wide state left by earlier
 * tests, and tearDown waits for both HTTP clients to go quiet.
 */
package mysf.ztbr.tongz.sanitation.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.chaychan.library.BottomBarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import mysf.ztbr.tongz.sanitation.AppTestBase;
import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.activity.UploadedActivity;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.fragment.CheckFragment2;
import mysf.ztbr.tongz.sanitation.fragment.FirstFragment;
import mysf.ztbr.tongz.sanitation.service.LocationService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 (record and upload a check) and J8 (uploaded list, edit and send again) on the check tab. */
public class CheckJobTest extends AppTestBase {
    /**
     * Controller of the main menu this test logged into. It is set by login, and photo and the
     * edit flow pause, stop and restart it around other screens.
     */
    private ActivityController<MainMenuActivity> run;
    /**
     * Root view of the CheckFragment2 tab, found through tab. Every form helper reads from it, so
     * a test must open the tab before calling them.
     */
    private View form;

    /**
     * Runs before each test so that static state from earlier tests in this JVM does not change
     * how the form behaves or what its pickers return.
     */
    @Before
    public void setUp() throws Exception {
        // Spinners report a selection at layout, as on a device, not at each setSelection call.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Map<?, ?>) field(FileProvider.class, null, "sCache")).clear();
        // Main menus of earlier tests in this JVM stay on the bus; a run of the app starts with none.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is static, so the owner passed to set is null; the next EventBus.getDefault
        // call then builds a new bus with no subscribers.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Runs even after a failed test, so the server's page size and the spinner property are
     * restored for the next one.
     */
    @After
    public void tearDown() throws Exception {
        // Replies and layouts still on their way would reach the next test.
        settle();
        // Later test classes get Robolectric's default spinner behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // The server object is static and shared by every test, and
        // uploadedRecordIsEditedAndSentAgain lowers the page size to 2; record reads only the
        // first page, so later tests rely on 10.
        server.setPageSize(10);
    }

    /** J7: place, cascading pickers, photos (preview, delete) and a video, submit, server lists it. */
    @Test
    public void recordsAndUploadsACheck() throws Exception {
        // With an accuracy of 10 the address line shows the place name; pickerRules passes 100 and
        // gets the street address instead.
        openCheckTab(10);
        assertEquals("当前位置:东湖公园", text(form, R.id.tv_check_address));
        choose(R.id.spinner_zhenggai_person, "东区保洁公司");
        choose(R.id.spinner_chufa_yiju, "市容环境卫生管理规定");
        choose(R.id.assessment_type_spinner, "罚款");
        // Ticking the detail at position 1 under 罚款 gives the 100元 amount that is later sent as
        // punish_paied 100.
        tick(form, R.id.radioGroup_chufa_xize, 1);
        assertEquals("100元", text(form, R.id.tv_check_money_show));
        choose(R.id.spinner_check_person, "张三");
        choose(R.id.spinner_limit_date, "3");
        // The nanoTime suffix makes the description unique, so record finds this run's entry among
        // records left on the server by other tests.
        String name = "店铺门前堆物 " + System.nanoTime();
        type(form, R.id.edit_desc_check, name);
        chooseInDialog(form, R.id.btn_record_video, R.id.tv_camera_take_photo);
        RecyclerView grid = form.findViewById(R.id.complaint_recycler_foot);
        photo(grid, "a.png");
        photo(grid, "b.png");
        // Tapping a filled cell previews the picture through a view intent.
        click(grid.getChildAt(0), R.id.img_grid_image);
        assertEquals(Intent.ACTION_VIEW, shadowOf(run.get()).getNextStartedActivity().getAction());
        // Deleting the first cell drops a.png, so only b.png should be uploaded.
        click(grid.getChildAt(0), R.id.img_grid_image_delete);
        chooseInDialog(form, R.id.btn_record_video, R.id.tv_camera_record);
        // The record choice starts an activity for a result, and that result is answered with a
        // videoPath extra naming a real cache file.
        ShadowActivity.IntentForResult recorder = shadowOf(run.get()).getNextStartedActivityForResult();
        shadowOf(run.get()).receiveResult(recorder.intent, Activity.RESULT_OK,
                new Intent().putExtra("videoPath", file("site.mp4").getPath()));

        assertEquals("数据提交成功", submitAndConfirm());
        JsonObject sent = record(name);
        // case_types was never chosen through choose here; the stored 道路保洁 comes from the form
        // itself after the unit and basis picks.
        assertEquals("东湖公园|东区保洁公司|道路保洁|罚款|沿街店铺门前堆放杂物|100|3|张三", fields(sent, "address",
                "zhenggai_group", "case_types", "check_type", "regulations", "punish_paied", "limit_time", "recorder"));
        // Only the photo left in the grid goes up, next to the recorded video.
        assertTrue(fields(sent, "pic_list", "video_list").matches("tupian/\\d+_b\\.png\\|attachment/\\d+_site\\.mp4"));
        // A successful commit clears the description, so an empty field shows the form has reset.
        waitFor(() -> text(form, R.id.edit_desc_check).isEmpty());
        // One item is just the grid's add cell: the reset dropped both the photo and the video
        // preview.
        assertEquals(1, grid.getAdapter().getItemCount());
        // After a commit, another unit's case list brings that unit's bases.
        settle();
        // The second unit offers 绿化养护考核标准, a basis the first unit did not offer.
        choose(R.id.spinner_zhenggai_person, "西区园林公司");
        choose(R.id.spinner_chufa_yiju, "绿化养护考核标准");
    }

    /** Address or place name by accuracy, amounts in 元 or 分, keyword search, a second unit. */
    @Test
    public void pickerRules() throws Exception {
        openCheckTab(100);
        assertEquals("当前位置:青河区东湖路18号", text(form, R.id.tv_check_address));
        choose(R.id.spinner_zhenggai_person, "东区保洁公司");
        choose(R.id.spinner_chufa_yiju, "道路保洁作业考核标准");
        choose(R.id.assessment_type_spinner, "作业扣分");
        choose(R.id.spinner_kaoping_bz, "路面清洁");
        // Order matters: ticking 1 then 0 under 作业扣分 gives 1分, and the amount is in points rather
        // than 元.
        tick(form, R.id.radioGroup_chufa_xize, 1, 0);
        assertEquals("1分", text(form, R.id.tv_check_money_show));

        // Typing in the search box asks the server once the text has rested for 800 ms.
        ((SearchView) form.findViewById(R.id.searchView_check_)).setQuery("垃圾", false);
        // Advancing the main looper's clock by exactly 800 ms lets the delayed search request go
        // out; the reply then changes the basis list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> spinner(R.id.spinner_chufa_yiju).getCount() == 5);
        type(form, R.id.edit_desc_check, "果皮箱");
        // The search button uses the description text, 果皮箱, and replaces the keyword results with
        // a shorter list.
        click(form, R.id.btn_search_check);
        waitFor(() -> spinner(R.id.spinner_chufa_yiju).getCount() == 3);
        choose(R.id.spinner_chufa_yiju, "市容环境卫生管理规定");
        // Waiting until position 1 reads 罚款 shows that the type list now belongs to the new basis
        // rather than the old one.
        waitFor(() -> "罚款".equals(String.valueOf(spinner(R.id.assessment_type_spinner).getItemAtPosition(1))));
        choose(R.id.assessment_type_spinner, "累计扣分");
        tick(form, R.id.radioGroup_chufa_xize, 0, 1);
        // Under 累计扣分, ticking 0 then 1 raises this toast, yet the shown amount still becomes 5分.
        assertEquals("请选择细则", ShadowToast.getTextOfLatestToast());
        assertEquals("5分", text(form, R.id.tv_check_money_show));

        choose(R.id.spinner_zhenggai_person, "西区园林公司");
        choose(R.id.spinner_chufa_yiju, "绿化养护考核标准");
        // The department type spinner follows the basis chosen for the second unit.
        assertEquals("绿化养护", selected(R.id.spinner_check_department_type));
    }

    /** Refusals send nothing; extra cases keep their own types and numbers and follow the main case. */
    @Test
    public void refusalsAndExtraCases() throws Exception {
        openCheckTab(10);
        // refused asserts both the toast text and that no new dialog opened, so nothing reached
        // the confirm step.
        refused("被查单位为空，请选择");
        click(form, R.id.tv_add);
        assertEquals("请先选择考核依据后添加", ShadowToast.getTextOfLatestToast());
        choose(R.id.spinner_zhenggai_person, "东区保洁公司");
        choose(R.id.spinner_chufa_yiju, "市容环境卫生管理规定");
        click(form, R.id.tv_add);
        BottomBarLayout tabs = run.get().findViewById(R.id.bottom_bat_menu);
        // Leaving the check tab and coming back empties the extra case list, as the assertion
        // below checks.
        tabs.getBottomItem(1).performClick();
        tabs.getBottomItem(2).performClick();
        ViewGroup more = form.findViewById(R.id.more_case_view);
        assertEquals(0, more.getChildCount());

        choose(R.id.spinner_zhenggai_person, "东区保洁公司");
        refused("图片为空，请拍照或选择图片");
        chooseInDialog(form, R.id.btn_record_video, R.id.tv_camera_take_photo);
        photo(form.findViewById(R.id.complaint_recycler_foot), "c.png");
        refused("请选择或输入整改时限");
        // A limit of 07 is refused while 5 passes, so a leading zero alone fails the format check.
        type(form, R.id.edit_limit_time, "07");
        refused("整改时限输入格式不正确");
        type(form, R.id.edit_limit_time, "5");
        refused("案件描述不能为空");
        String name = "无问题 " + System.nanoTime();
        type(form, R.id.edit_desc_check, name);
        refused("检查人员为空，请选择");
        choose(R.id.spinner_check_person, "李四");
        choose(R.id.spinner_chufa_yiju, "市容环境卫生管理规定");
        choose(R.id.assessment_type_spinner, "罚款");
        // Repeated add clicks reach the cap, and the last click shows the limit toast instead of
        // adding a case.
        for (int i = 0; i < 4; i++) {
            click(form, R.id.tv_add);
        }
        assertEquals("每次添加不可超过4个", ShadowToast.getTextOfLatestToast());
        // The main basis chosen again brings a new type list; the extra cases keep theirs.
        choose(R.id.spinner_chufa_yiju, "请选择考核依据");
        choose(R.id.spinner_chufa_yiju, "市容环境卫生管理规定");
        choose(R.id.assessment_type_spinner, "罚款");
        // Both calls delete whatever case is currently first, because the first removal shifts the
        // others up.
        click(more.getChildAt(0), R.id.tv_delete);
        click(more.getChildAt(0), R.id.tv_delete);
        click(form, R.id.tv_add);
        View third = more.getChildAt(0);
        // Extra cases are checked in turn, and each message carries the number of the case that
        // failed.
        refused("第2个图片为空，请拍照或选择图片");
        fillExtra(more.getChildAt(1), name + " 乙");
        refused("第4个图片为空，请拍照或选择图片");
        chooseInDialog(third, R.id.btn_add_imgs, R.id.tv_camera_take_photo);
        photo(third.findViewById(R.id.recycler_images), "d.png");
        refused("第4个案件描述不能为空");
        type(third, R.id.edit_desc, name + " 丙");
        refused("第4个整改时限为空");
        type(third, R.id.edit_days_num, "2");
        refused("请选择第4案件考核类型");
        ((Spinner) third.findViewById(R.id.spinner_assessment)).setSelection(2);
        waitFor(() -> ((ViewGroup) third.findViewById(R.id.radio_group_parent)).getChildCount() == 2);
        refused("请选择第4实施细则未选择");
        tick(third, R.id.radio_group_parent, 0, 1);
        assertEquals("5分", text(third, R.id.tv_assessment_amount));

        // With the no-question button checked, the cleared limit field is no longer refused.
        click(form, R.id.radioBtn_check_no);
        type(form, R.id.edit_limit_time, "");
        assertEquals("数据提交成功", submitAndConfirm());
        waitFor(() -> more.getChildCount() == 0);
        // The main record goes up with at_question 4, amount 0 and an empty basis and limit, even
        // though a basis and type were picked.
        assertEquals("4|0||", fields(record(name), "at_question", "punish_paied", "punish_base", "limit_time"));
        // For this case, days spinner position 1 became a limit of 7, and tick 0 became
        // regulations_id 1.
        assertEquals("7|1", fields(record(name + " 乙"), "limit_time", "regulations_id"));
        // This case keeps its typed limit of 2, and ticking 0 then 1 gives regulations_id 3,4.
        assertEquals("2|3,4", fields(record(name + " 丙"), "limit_time", "regulations_id"));

        // On a basis with standards, an extra case is offered the details of its own standard, once.
        settle();
        choose(R.id.spinner_check_department_type, "道路保洁");
        choose(R.id.spinner_chufa_yiju, "道路保洁作业考核标准");
        choose(R.id.assessment_type_spinner, "作业扣分");
        choose(R.id.spinner_kaoping_bz, "果皮箱清洁");
        click(form, R.id.tv_add);
        View extra = more.getChildAt(0);
        ViewGroup boxes = extra.findViewById(R.id.radio_group_parent);
        ((Spinner) extra.findViewById(R.id.spinner_assessment)).setSelection(1);
        waitFor(() -> boxes.getChildCount() == 2
                && "路面有明显垃圾".equals(((TextView) boxes.getChildAt(0)).getText().toString()));
        ((Spinner) extra.findViewById(R.id.spinner_standard)).setSelection(1);
        waitFor(() -> boxes.getChildCount() == 1
                && "果皮箱满溢".equals(((TextView) boxes.getChildAt(0)).getText().toString()));
        tick(extra, R.id.radio_group_parent, 0);
        assertEquals("1分|果皮箱满溢",
                text(extra, R.id.tv_assessment_amount) + "|" + text(extra, R.id.tv_assessment_detail).trim());
    }

    /** J8: the list pages; a tapped record refills the check tab once and goes back as an edit. */
    @Test
    public void uploadedRecordIsEditedAndSentAgain() throws Exception {
        login();
        String name = "绿地垃圾 " + System.nanoTime();
        // Seeds a record through the API directly; call turns the single quotes into double quotes
        // before sending.
        int id = call("v1/record/record/", "{'case_name':'" + name + "','checked_group_id':2,'check_id':3,"
                + "'check_type':'养护扣分','punish_base':'绿化养护考核标准','kp_type':'绿地清洁','limit_time':'7',"
                + "'pic_list':'tupian/seed_before.png','address':'阳光花园北门','at_question':1}")
                .getAsJsonObject("data").get("obj_id").getAsInt();
        // The group's total after the seed tells how many pages the list must load.
        int count = call("v1/record/record/?group_id=13", null).getAsJsonObject("data").get("count").getAsInt();
        // A page size of 2 makes the list need several pulls, so paging and the end-of-list toast
        // are both exercised.
        server.setPageSize(2);
        ActivityController<UploadedActivity> list = openUploaded();
        ListView rows = list.get().findViewById(R.id.pull_list_view_uploaded);
        // Each pass waits for one more page, then pulls. The adapter holds two rows beyond the
        // records. For example, with count 5 it waits for 4, 6 and 7, pulling three times; the
        // last pull finds no more data.
        for (int page = 1; (page - 1) * 2 < count; page++) {
            int shown = Math.min(page * 2, count);
            waitFor(() -> rows.getAdapter().getCount() == shown + 2);
            pullUp(rows);
        }
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The seeded record is the newest, so it comes first after the headers.
        assertEquals(id, item(rows).obj_id);
        rows.setSelection(0);
        // A condition that is already true still runs one idle pass of the main looper, letting
        // the selection take effect.
        waitFor(() -> true);
        // Arrow down and Enter open the top record's detail.
        press(rows, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        assertEquals(id, ((CheckData) shadowOf(list.get()).getNextStartedActivity().getSerializableExtra("data")).obj_id);
        // A click on the first data row finishes the list instead of opening the detail, which
        // hands the record back to the check tab.
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        // Restarting the main menu is the point at which the tab receives the record and refills
        // itself.
        run.restart().resume();
        form = tab(CheckFragment2.class);
        // The standard spinner is the last step of the cascade, so waiting for 绿地清洁 means the
        // other pickers are already filled.
        waitFor(() -> "绿地清洁".equals(selected(R.id.spinner_kaoping_bz)));
        settle();
        assertEquals("西区园林公司|绿化养护|绿化养护考核标准|养护扣分|7", Arrays.stream(new int[]{
                R.id.spinner_zhenggai_person, R.id.spinner_check_department_type, R.id.spinner_chufa_yiju,
                R.id.assessment_type_spinner, R.id.spinner_limit_date}).mapToObj(this::selected)
                .collect(Collectors.joining("|")));
        // Adding extra cases is hidden while a record is being edited.
        assertEquals(View.GONE, form.findViewById(R.id.tv_add).getVisibility());
        assertEquals(name + "|阳光花园北门", text(form, R.id.edit_desc_check) + "|" + text(form, R.id.edit_input_address));
        assertTrue(((RadioButton) form.findViewById(R.id.radioBtn_check_yes)).isChecked());
        RecyclerView grid = form.findViewById(R.id.complaint_recycler_foot);
        // Two items are the seeded picture and the add cell.
        assertEquals(2, grid.getAdapter().getItemCount());

        long t = SystemClock.uptimeMillis();
        form.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        form.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        photo(grid, "new.png");
        assertEquals(3, grid.getAdapter().getItemCount());
        choose(R.id.spinner_check_person, "张三");
        tick(form, R.id.radioGroup_chufa_xize, 0);
        type(form, R.id.edit_desc_check, name + " 改");
        // An edit reports a different result text than a new record.
        assertEquals("数据修改成功", submitAndConfirm());
        // After the edit is sent, the form leaves edit mode and the add control shows again.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_add).getVisibility());

        list = openUploaded();
        ListView again = list.get().findViewById(R.id.pull_list_view_uploaded);
        waitFor(() -> again.getAdapter().getCount() > 2);
        CheckData top = item(again);
        // check_id carries the assessment type (养护扣分, 5), as in extra cases.
        assertEquals(id + "|" + name + " 改|绿地清洁|5",
                top.obj_id + "|" + top.case_name + "|" + top.kp_type + "|" + top.check_id);
        // The kept picture goes back as its path, after it the new one uploaded.
        assertTrue(top.pic_list.matches("tupian/seed_before\\.png&tupian/\\d+_new\\.png"));
        list.pause().stop().destroy();
        run.restart().resume();
        // Back from any screen, the record is not fed into the form again.
        assertEquals("", text(form, R.id.edit_desc_check));
    }

    /**
     * Presses submit and expects only a toast: the latest dialog must be the same object as before
     * the press.
     */
    private void refused(String message) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, R.id.button_check_upload_sure);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Type position 1 with detail 0 costs 50元, and days position 1 is the limit of 7 that
     * refusalsAndExtraCases later reads back.
     */
    private void fillExtra(View extra, String name) throws Exception {
        ((Spinner) extra.findViewById(R.id.spinner_assessment)).setSelection(1);
        tick(extra, R.id.radio_group_parent, 0);
        assertEquals("50元", text(extra, R.id.tv_assessment_amount));
        ((Spinner) extra.findViewById(R.id.spinner_days_num)).setSelection(1);
        type(extra, R.id.edit_desc, name);
        chooseInDialog(extra, R.id.btn_add_imgs, R.id.tv_camera_take_photo);
        photo(extra.findViewById(R.id.recycler_images), "extra.png");
    }

    /**
     * Granting the permissions up front keeps the app from stopping at its permission screens;
     * mainMenuStarted passes over any screens started before the main menu.
     */
    private void login() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LoginActivity> login = typeLogin("admin", "123456");
        run = Robolectric.buildActivity(MainMenuActivity.class, mainMenuStarted(login.get()));
        run.setup();
    }

    /** Logs in, opens the check tab and has the location stand-in give a fix of that accuracy. */
    private void openCheckTab(float accuracy) throws Exception {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "青河区东湖路18号");
        address.setFeatureName("东湖公园");
        // The app's location service keeps a LocationClient that wraps a Geocoder. Setting the
        // shadow's result makes every reverse lookup return this one address.
        Object client = field(LocationService.class, APApplication.locationService, "client");
        shadowOf((Geocoder) field(LocationClient.class, client, "geocoder")).setFromLocation(Collections.singletonList(address));
        login();
        ((BottomBarLayout) run.get().findViewById(R.id.bottom_bat_menu)).getBottomItem(2).performClick();
        // One idle pass lets the tab switch commit its fragment, so tab can find CheckFragment2.
        waitFor(() -> true);
        form = tab(CheckFragment2.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setAccuracy(accuracy);
        shadowOf(locations).simulateLocation(fix);
        // The label starts with 当前位置: (five characters), so a longer text means a resolved place
        // has been appended.
        waitFor(() -> text(form, R.id.tv_check_address).length() > 5);
        // As a user waits for the form to settle: its own first requests have come back.
        settle();
    }

    /**
     * Returns the view of the first attached fragment of that type, or null if none is attached.
     */
    private View tab(Class<?> type) {
        for (Fragment f : run.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Home tab's bar item 0, with the main menu stopped behind the list. */
    private ActivityController<UploadedActivity> openUploaded() {
        ((BottomBarLayout) tab(FirstFragment.class).findViewById(R.id.bottom_bar_first)).getBottomItem(0).performClick();
        Intent intent = shadowOf(run.get()).getNextStartedActivity();
        assertEquals(UploadedActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the main menu matches a device, where a new full-screen activity
        // covers it.
        run.pause().stop();
        return Robolectric.buildActivity(UploadedActivity.class, intent).setup();
    }

    /**
     * Skips the list's header rows, so this gives the first record.
     */
    private static CheckData item(ListView rows) {
        return (CheckData) rows.getAdapter().getItem(rows.getHeaderViewsCount());
    }

    /** Scrolls to the end and drags up past it, as a user asks for the next page. */
    private static void pullUp(ListView rows) {
        // Selecting the last row scrolls to the end first; the drag then goes from y 2000 up to 0
        // with every event at the same time.
        rows.setSelection(rows.getCount() - 1);
        waitFor(() -> true);
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 2000}, {MotionEvent.ACTION_MOVE, 2000},
                {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            rows.onTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        waitFor(() -> true);
    }

    /** Waits for the entry to be offered and picks it. */
    private void choose(int id, String entry) {
        // Entries arrive with server replies, so this waits until the entry exists before
        // selecting it, then waits until the adapter reports it as selected.
        Spinner spinner = spinner(id);
        waitFor(() -> position(spinner, entry) >= 0);
        spinner.setSelection(position(spinner, entry));
        waitFor(() -> entry.equals(selected(id)));
    }

    /**
     * Items are compared by String.valueOf, so any item type works; returns -1 while the entry is
     * not listed.
     */
    private static int position(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Ticks the details at those positions in the order given and confirms them. */
    private static void tick(View parent, int group, int... positions) {
        // Waits for the boxes to be built, then clicks them in the given order, which can change
        // the result, as pickerRules shows.
        ViewGroup boxes = parent.findViewById(group);
        waitFor(() -> boxes.getChildCount() > 0);
        for (int p : positions) {
            boxes.getChildAt(p).performClick();
        }
        click(parent, R.id.btn_radio_group_ok);
    }

    private static void chooseInDialog(View parent, int button, int choice) {
        // The latest dialog is the one the button just opened, and the choice is clicked inside
        // it.
        click(parent, button);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitFor(() -> true);
    }

    /** Taps the grid's add cell and answers the picker with a new file, back in the main menu. */
    private void photo(RecyclerView grid, String name) throws Exception {
        // The last child of the grid is its add cell.
        click(grid.getChildAt(grid.getChildCount() - 1), R.id.img_grid_image);
        ShadowActivity.IntentForResult pick = shadowOf(run.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The main menu goes through stop and restart as if the picker had covered it, and the
        // result arrives before resume, as on a device.
        run.pause().stop().restart();
        shadowOf(run.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
        run.resume();
        waitFor(() -> true);
    }

    private String submitAndConfirm() {
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, R.id.button_check_upload_sure);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A new dialog must appear, which is the confirm step; its sure button sends the data, and
        // the wait ends once the result dialog shows its text.
        assertNotSame(before, confirm);
        confirm.findViewById(R.id.tv_check_upload_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textView_commit_result_dialog) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_commit_result_dialog))
                .getText().toString();
    }

    /** The record of that description in the server's first page of this group's list. */
    private static JsonObject record(String caseName) throws Exception {
        // Only the first page is read, so the record must be among the newest page-size entries of
        // group 13.
        for (JsonElement r : call("v1/record/record/?group_id=13", null).getAsJsonObject("data").getAsJsonArray("results")) {
            if (caseName.equals(r.getAsJsonObject().get("case_name").getAsString())) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError("not listed: " + caseName);
    }

    /** GET, or POST of the JSON body, to the stand-in server with this login's token. */
    private static JsonObject call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path)
                .openConnection();
        // The token is the one the app stored at login, so the test must have logged in first.
        c.setRequestProperty("Authorization", "Token " + ConstantData.TOKEN_LOGIN);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The single quotes let bodies be written as Java strings without escapes; any
                // apostrophe inside a value would become a double quote too.
                out.write(body.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an error status, so a failed call fails the test.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String fields(JsonObject record, String... keys) {
        // A key missing from the record makes get return null, and the call then throws.
        return Arrays.stream(keys).map(k -> record.get(k).getAsString()).collect(Collectors.joining("|"));
    }

    private static File file(String name) throws Exception {
        // Each call rewrites the file in the cache directory with its own name as content, so the
        // file is never empty.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Spinner spinner(int id) {
        return form.findViewById(id);
    }

    /** Read through the adapter: until the next layout the spinner may still hold a position past a changed list. */
    private String selected(int id) {
        SpinnerAdapter adapter = spinner(id).getAdapter();
        int position = spinner(id).getSelectedItemPosition();
        // An out-of-range or missing position yields the string "null", which never equals a real
        // entry.
        return String.valueOf(position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null);
    }
}
