/*
 * Robolectric tests of the profile page FrgPersionInfo. The page loads the logged-in user's
 * profile and opens picker activities and a region dialog only in edit mode. The title's right
 * button enters edit mode, and a second press saves. Each picker is a separate activity, so back
 * hands the finished picker's result to the profile activity by hand. Each save is checked by
 * opening a fresh profile page and waiting for the server's data. shown and child are static
 * helpers that MessageJobsTest also uses.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.widget.wheel.views.WheelView;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the profile page, its pickers and the save that refreshes the "my" page. */
public class ProfileJobsTest extends AppTest {

    /** Enterprise user edits name, industry, region and fields; save reaches the server and the "my" page. */
    @Test
    public void editAndSaveProfile() throws Exception {
        Activity index = login("13800000001", "12345678");
        FrgMy my = child(index, FrgMy.class);
        // The "my" page fills in from the server, so its name is awaited before the profile is
        // opened.
        waitFor("my page name", () -> "常州智造科技有限公司".equals(my.tv_nickname.getText().toString()));
        my.ll_persional.performClick();
        Activity info = next();
        FrgPersionInfo p = page(info);
        waitFor("profile", () -> p.tv_qiye_name.getText().length() > 0);
        assertEquals("通用设备制造", p.tv_hangye.getText().toString());
        // The region as loaded from the server puts the district first, then province and city;
        // this differs from the picker's format further on.
        assertEquals("武进区江苏省常州市", p.tv_area.getText().toString());

        p.ll_qiye_name.performClick();                       // not in edit mode: nothing opens
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        TextView edit = info.findViewById(R.id.tv_right);
        // The right button toggles edit mode. Its text changes to the save label, and a second
        // click saves.
        edit.performClick();
        assertEquals("保存", edit.getText().toString());

        p.ll_qiye_name.performClick();
        Activity nick = next();
        ((EditText) nick.findViewById(R.id.et_name)).setText("常州新智造");
        // The name page saves through its own right button and finishes, so back can pass its
        // result.
        nick.findViewById(R.id.tv_right).performClick();
        back(info, nick);

        p.ll_hangye.performClick();
        Activity industry = next();
        RecyclerView list = industry.findViewById(R.id.rv_guanzhu);
        // The adapter appears only once the industry list has loaded, so the test waits for it.
        waitFor("industries", () -> list.getAdapter() != null);
        row(list, "汽车制造").performClick();
        industry.findViewById(R.id.btn_submit).performClick();
        back(info, industry);
        assertEquals("汽车制造", p.tv_hangye.getText().toString());

        p.ll_area.performClick();
        waitFor("region dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's wheels are looked up through its window's decor view.
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) dlg.findViewById(R.id.wv_province)).setCurrentItem(2);   // 浙江省 → 杭州市 → 西湖区
        ((WheelView) dlg.findViewById(R.id.wv_area)).setCurrentItem(1);
        // Province index 2 and area index 1 give the text below. The picked text carries a 中国
        // prefix and spaces that the loaded text lacks.
        dlg.findViewById(R.id.tv_complete).performClick();
        assertEquals("中国浙江省 杭州市 滨江区", p.tv_area.getText().toString());

        p.ll_guanzhu_lingyu.performClick();
        Activity field = next();
        RecyclerView fields = field.findViewById(R.id.rv_guanzhu);
        waitFor("fields", () -> fields.getAdapter() != null);
        row(fields, "锂电材料").performClick();
        row(fields, "新能源").performClick();
        field.findViewById(R.id.btn_submit).performClick();
        back(info, field);
        // Two picked fields are joined on the page with "||".
        assertEquals("锂电材料||新能源", p.tv_guanzhu_lingyu.getText().toString());

        // The second click saves and leaves edit mode.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        // The save also refreshes the "my" page opened at the start, which is still behind the
        // profile.
        waitFor("my page refreshed by the save", () -> "常州新智造".equals(my.tv_nickname.getText().toString()));

        FrgPersionInfo again = page(open(TitleActivity.class, FrgPersionInfo.class, "title", "基本资料"));
        waitFor("saved profile", () -> "常州新智造".equals(again.tv_qiye_name.getText().toString()));
        assertEquals("汽车制造", again.tv_hangye.getText().toString());
        // The reloaded region keeps province and city only, with no district or spaces. The fields
        // come back joined with "、" instead of "||".
        assertEquals("中国浙江省杭州市", again.tv_area.getText().toString());
        assertEquals("锂电材料、新能源", again.tv_guanzhu_lingyu.getText().toString());
    }

    /** The wheel as first shown, the A–Z country list (China keeps the wheel, another country replaces the region), empty pickers. */
    @Test
    public void regionCountryAndEmptyPickers() throws Exception {
        login("13800000001", "12345678");
        Activity info = open(TitleActivity.class, FrgPersionInfo.class, "title", "基本资料");
        FrgPersionInfo p = page(info);
        waitFor("profile", () -> p.tv_qiye_name.getText().length() > 0);
        info.findViewById(R.id.tv_right).performClick();

        p.ll_area.performClick();
        waitFor("region dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Completing the wheel untouched keeps its first-shown selection, which here is the loaded
        // region.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        assertEquals("中国江苏省 常州市 武进区", p.tv_area.getText().toString());

        p.ll_area.performClick();
        waitFor("region dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        // The dialog's tv_hint opens the country list.
        p.dialog.tv_hint.performClick();
        Activity country = next();
        RecyclerView list = country.findViewById(R.id.rv_touchView);
        waitFor("countries", () -> list.getAdapter() != null);
        // The whole list is laid out and must appear in exactly this order.
        assertEquals("德国 | 法国 | 美国 | 日本 | 英国 | 中国 | ", shown(list));
        row(list, "中国").performClick();
        back(info, country);
        // Picking China returns to the region dialog, which is still open, with the hint showing
        // the country.
        assertTrue(p.dialog.tv_hint.isShown());
        assertEquals("中国", p.dialog.tv_hint.getText().toString());
        p.dialog.tv_hint.performClick();
        country = next();
        RecyclerView list2 = country.findViewById(R.id.rv_touchView);
        waitFor("countries", () -> list2.getAdapter() != null);
        row(list2, "美国").performClick();
        back(info, country);
        // Any other country replaces the region text with the country alone and closes the dialog.
        assertEquals("美国", p.tv_area.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This click saves; the reopened page must show the country as the stored region.
        info.findViewById(R.id.tv_right).performClick();
        FrgPersionInfo again = page(open(TitleActivity.class, FrgPersionInfo.class, "title", "基本资料"));
        waitFor("saved country", () -> "美国".equals(again.tv_area.getText().toString()));

        Activity industry = open(TitleActivity.class, FrgIndustry.class, "title", "行业");
        waitFor("industries", () -> ((RecyclerView) industry.findViewById(R.id.rv_guanzhu)).getAdapter() != null);
        // Submitting with no industry picked is refused with a toast, and the page stays open
        // (checked at the end).
        industry.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择行业", toast());
        // Inside whileServerFails the field list load ends in a server-error toast. Submit is then
        // tried on a page with no list loaded.
        whileServerFails(() -> {
            Activity unloaded = open(TitleActivity.class, FrgField.class, "title", "关注领域", "flag", 1);
            waitFor("the failed load", () -> toast().startsWith("server error"));
            unloaded.findViewById(R.id.btn_submit).performClick();
            assertEquals("请选择关注领域", toast());
        });
        // The same page is opened again, this time with its list loaded but nothing chosen.
        Activity field = open(TitleActivity.class, FrgField.class, "title", "关注领域", "flag", 1);
        waitFor("fields", () -> ((RecyclerView) field.findViewById(R.id.rv_guanzhu)).getAdapter() != null);
        field.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择关注领域", toast());
        // No refused submit may finish its picker.
        assertFalse(industry.isFinishing() || field.isFinishing());
    }

    /** Each user type loads its own profile; an expert's save goes through the expert model and keeps what was not edited. */
    @Test
    public void loadsAndSavesByUserType() throws Exception {
        // Each entry pairs a phone with the name its profile must show. The loop ends on the last
        // pair, whose page the rest of the test edits.
        String[][] users = {{"13800000002", "江南先进材料研究院"}, {"13800000004", "李明"}, {"13800000003", "王建国"}};
        Activity info = null;
        for (String[] u : users) {
            login(u[0], "12345678");
            info = open(TitleActivity.class, FrgPersionInfo.class, "title", "基本资料");
            FrgPersionInfo p = page(info);
            // Each login replaces the previous user, and each fresh page must show that user's own
            // name.
            waitFor(u[1], () -> u[1].equals(p.tv_qiye_name.getText().toString()));
        }
        FrgPersionInfo p = page(info);
        assertEquals("新北区江苏省常州市", p.tv_area.getText().toString());
        // Edit mode is entered, only the name is changed, and the page is saved.
        info.findViewById(R.id.tv_right).performClick();
        p.ll_qiye_name.performClick();
        Activity nick = next();
        ((EditText) nick.findViewById(R.id.et_name)).setText("王教授");
        nick.findViewById(R.id.tv_right).performClick();
        back(info, nick);
        info.findViewById(R.id.tv_right).performClick();
        FrgPersionInfo again = page(open(TitleActivity.class, FrgPersionInfo.class, "title", "基本资料"));
        waitFor("saved name", () -> "王教授".equals(again.tv_qiye_name.getText().toString()));
        assertEquals("新北区江苏省常州市", again.tv_area.getText().toString());   // what was not edited stays
        // The mobile number was not edited, so it must survive the save unchanged and non-empty.
        assertEquals(p.tv_mobile.getText().toString(), again.tv_mobile.getText().toString());
        assertTrue(again.tv_mobile.getText().length() > 0);
    }

    /** The picker has closed; its result reaches the page that opened it. */
    private static void back(Activity caller, Activity picker) {
        // Only a finished picker has a result to pass back.
        assertTrue("picker closed", picker.isFinishing());
        // receiveResult delivers the picker's result code and intent to the caller's
        // onActivityResult, matched by the picker's own starting intent, as the framework would on
        // return.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The texts of a list laid out as on a tall screen. */
    static String shown(RecyclerView rv) {
        // A RecyclerView creates views only for rows within its height. Laying it out at 1080x8000
        // gives every row, footer included, a view for texts to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return texts(rv);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F child(Activity a, Class<F> type) {
        // Only the activity's top-level support fragments are searched; nested fragments are not.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        // fail throws, so the return after it is never reached.
        fail("no " + type.getSimpleName());
        return null;
    }
}
