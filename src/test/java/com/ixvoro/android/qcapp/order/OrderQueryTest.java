/*
 * Drives the order query screen against the stub server. Each test logs in and opens
 * QueryOrderActivity, either through menu 596 and Scan2 or directly with a scanCode extra. It then
 * reads the texts of one ViewPager tab at a time. tab() waits for the pager adapter, which only
 * appears once the order has loaded, lays the page out and collects every visible TextView
 * depth-first. Assertions then match substrings of that joined text. Orders and problems are fed
 * in through the stub server's "orders" and "problems" lists, built with map().
 */
package com.ixvoro.android.qcapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.ui.image.ImagePreviewActivity;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.ixvoro.android.qcapp.ui.scan.Scan2Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

/** J9: the order query from the main menu, its three tabs filled from the stub server's order. */
public class OrderQueryTest extends ServerTest {

    @Before
    public void login() {
        logIn();
    }

    @Test
    public void orderFromTheMenuInThreeTabs() throws Exception {
        // Adds a problem for the same cargo, so the exception tab lists it by its id 9100 beside
        // the order's own records.
        server.add("problems", map("id", 9100, "cargoId", "80012345678001", "transOrderCode", "80012345678",
                "problemCargoType", "DAMAGE", "submitCenterName", "上海分拨中心", "createdTime", "2024-03-02 07:00:00"));
        QueryOrderActivity query = queryFromMenu("80012345678001");
        String circulation = tab(query, 0);
        assertTrue(circulation, circulation.contains("总件数：2") && circulation.contains("南京网点  2/2")
                && circulation.contains("上海分拨中心  1/2") && circulation.contains("80012345678002 张三"));
        String basic = tab(query, 1);
        assertTrue(basic, basic.contains("苏州市工业园区星湖街1号") && basic.contains("已到达上海分拨中心")
                && basic.contains("产品：\n标准快运\n") && basic.contains("货物：\n服装\n"));
        String exception = tab(query, 2);
        assertTrue(exception, exception.contains("9100 上海分拨中心登记【货物破损】") && exception.contains("目的站更改 更改成功")
                && exception.contains("目的站由【南京网点】变更为【苏州网点】") && exception.contains("NB0001")
                && exception.contains("FH0088") && exception.contains("宁波分拨中心") && exception.contains("五金配件"));
        // a photo of the exception record opens the preview
        GridView photos = (GridView) ((ViewGroup) query.findViewById(R.id.innerPhoto)).getChildAt(0);
        // The exception tab's photo grid is the first child of innerPhoto. Its preview URL is the
        // stub server's base URL joined with files/inner1.jpg.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent preview = shadowOf(query).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "files/inner1.jpg", preview.getStringExtra("EXTRA_IMAGE_URI"));
    }

    @Test
    public void unknownOrderGetsTheCodesMessage() throws Exception {
        QueryOrderActivity query = open("80099999999001");
        // An unknown code gets an alert with the server's message. The pager never gets an
        // adapter, so no tab is built.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该运单对应的子单不存在", shadowOf(dialog).getMessage().toString());
        assertNull(((ViewPager) query.findViewById(R.id.view_pager)).getAdapter());
    }

    /** Scans are counted per site against the package count (unknown without basic info); problem, delivery and unknown scans are not listed. */
    @Test
    public void circulationCountsScansPerSiteAndDropsProblemDeliveryAndUnknownScans() throws Exception {
        // Counts come from transRecordVoList. The three 杭州分拨中心 rows, whatever their scan type,
        // give 3, and the one 宁波网点 row gives 1. Both are shown over "-" because the package count
        // is unknown.
        Map<String, Object> detail = map("transRecordVoList", new Object[]{scan("ARR", "杭州分拨中心"), scan("SEND", "杭州分拨中心"),
                        scan("ARR", "杭州分拨中心"), scan("ARR", "宁波网点")},
                "scanRecordVoList", new Object[]{scan("REC", "宁波网点"), scan("PROBLEM", "宁波网点"), scan("DISP", "宁波网点"),
                        scan("UNKNOWN", "宁波网点"), scan("ARR", "宁波网点")});
        server.add("orders", map("transOrderCode", "80077777777", "cargoIds", new Object[]{"80077777777001"}, "detail", detail));
        QueryOrderActivity query = open("80077777777001");
        String circulation = tab(query, 0);
        assertTrue(circulation, circulation.contains("总件数：-") && circulation.contains("杭州分拨中心  3/-")
                && circulation.contains("宁波网点  1/-"));
        // Of the five scanRecordVoList rows, PROBLEM, DISP and UNKNOWN are dropped, leaving the
        // REC and ARR rows.
        ListView records = query.findViewById(R.id.scan_record_list_view);
        assertEquals(2, records.getAdapter().getCount());
        assertTrue(circulation, circulation.contains("宁波网点 揽收") && circulation.contains("宁波网点 到件"));
    }

    /** Menu 596: Scan2 takes the typed code, Main opens the query with the code Scan2 returns. */
    private QueryOrderActivity queryFromMenu(String code) throws Exception {
        // The menu grid is awaited until it has entries before entry 596 is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.menu_grid_view);
        await(() -> grid.getAdapter().getCount() > 0);
        Intent scan = menu(main, 596L);
        Scan2Activity scan2 = Robolectric.buildActivity(Scan2Activity.class, scan).setup().get();
        EditTextScanner field = scan2.findViewById(R.id.activity_scan_dialog_scan_code);
        field.setText(code);
        // Done on the typed code makes Scan2 finish with a result. Handing that result to the main
        // screen makes it start the query with the code.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(scan2::isFinishing);
        shadowOf(main).receiveResult(scan, shadowOf(scan2).getResultCode(), shadowOf(scan2).getResultIntent());
        return open(shadowOf(main).getNextStartedActivity());
    }

    private QueryOrderActivity open(String code) throws Exception {
        return open(new Intent(app(), QueryOrderActivity.class).putExtra("scanCode", code));
    }

    /** The texts tab i shows, once the order has arrived. */
    private static String tab(QueryOrderActivity query, int i) throws Exception {
        ViewPager pager = query.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        ShadowLooper.idleMainLooper();
        // Measuring at 480 px wide and up to 4000 px high, then laying out, makes adapter-backed
        // lists create their row views. A list that hasn't been laid out has no children to read.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        page.layout(0, 0, 480, page.getMeasuredHeight());
        return texts(page, new StringBuilder()).toString();
    }

    private static StringBuilder texts(View v, StringBuilder sb) {
        // A view that isn't VISIBLE adds no text, and its children are skipped too. Each text ends
        // with a newline, so a label and its value in consecutive views read as "label\nvalue\n".
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
        return sb;
    }

    private static Map<String, Object> scan(String type, String site) {
        // Every scan shares one date and the sub-order code, so only the type and site vary.
        return map("scanType", type, "scanDate", "2024-03-02 06:10:00", "scanSiteName", site, "subCode", "80077777777001");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        // Arguments come in pairs, key then value. An Object[] value becomes a List, so the server
        // gets an array. An odd count throws on the missing value, and a non-String key throws on
        // the cast.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1] instanceof Object[]
                    ? java.util.Arrays.asList((Object[]) keysAndValues[i + 1]) : keysAndValues[i + 1]);
        }
        return m;
    }
}
