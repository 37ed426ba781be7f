/*
 * Robolectric tests for the work-order dispatch screens and the move-team port dispatch screens,
 * run against the stub server after a login before each test. The work-order tests search on the
 * first tab, filter the monitor tab through its drop-down menu and reply from a work order's
 * detail. They check both the rows shown and the request envelopes the server received. The
 * move-team tests open the port list and team editor fragments from a Main menu entry, then pick
 * teams, submit them, and filter and sort ports. The helpers open menus, switch tabs, lay out
 * RecyclerView rows so their holders exist, and flatten a view tree's text for comparison.
 */
package com.ixvoro.android.qcapp.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.movecarport.dispatch.EditMoveTruckPortFragment;
import com.ixvoro.android.qcapp.movecarport.dispatch.MoveCarPortDispatchActivity;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDetailActivity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDispatchActivity;
import com.mivolio.dropdownmenu.DropDownMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** J11 (work orders: dispatch and monitor tabs, a work order's reply) and J12 (move-team dispatch). */
public class WorkOrderTest extends ServerTest {

    @Before
    public void login() {
        logIn();
    }

    @Test
    public void workOrdersSearchFilterAndReply() throws Exception {
        // Taps the menu entry with this id and builds the dispatch activity from the intent that
        // tap started.
        MainActivity main = menu(597L);
        Activity dispatch = Robolectric.buildActivity(WorkOrderDispatchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // dispatch: the site's work orders, then those loading the typed cargo code (a new code is cut to 14 digits)
        View page = tab(dispatch, 0);
        ListView list = page.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getCount() == 3 + 1); // the rows and the footer space
        // A 22-character code is typed, so the expected loadId is its first 14 characters,
        // "80012345678001".
        search(page, "8001234567800100000001");
        await(() -> list.getAdapter().getCount() == 1 + 1);
        // The request at index 1 is the second query; the one at index 0 is the first load of the
        // site's work orders.
        assertEquals("80012345678001", envelope(server.received("mobile/getWorkOrderRecords").get(1)).get("loadId"));
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("上海分拨中心-苏州网点"));
        // monitor: unfinished ones first, then the status filter "已完成"
        View monitor = tab(dispatch, 1);
        ListView orders = monitor.findViewById(R.id.list_view);
        await(() -> orders.getAdapter().getCount() == 2 + 1);
        choose(monitor, 0, 4);
        await(() -> orders.getAdapter().getCount() == 1 + 1);
        // the work order: its teams (its own checked), a second team chosen and sent as a reply
        orders.performItemClick(null, 0, 0);
        Activity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class, shadowOf(dispatch).getNextStartedActivity()).setup().get();
        ViewGroup teams = detail.findViewById(R.id.work_order_team_layout);
        await(() -> teams.getChildCount() == 3);
        // text() adds a newline after each TextView's text, so a checkbox labelled "T03 夜班" gives
        // "T03 夜班\n".
        assertEquals("T03 夜班\n", text(teams.getChildAt(0)));
        assertTrue(((CheckBox) teams.getChildAt(0)).isChecked());
        teams.getChildAt(1).performClick();
        detail.findViewById(R.id.work_order_reply_btn).performClick();
        // The reply shows the names of both chosen teams, joined by a comma.
        await(() -> text(detail.findViewById(R.id.work_order_teams_tv)).equals("夜班,装卸一班\n"));
        Map<String, Object> reply = envelope(server.received("mobile/replyWorkOrder").get(0));
        assertEquals("张三", reply.get("arranger"));
        // The third stored work order is the one replied to, and it now holds two teams.
        assertEquals(2, ((List<?>) server.list("workOrders").get(2).get("v6WorkTeamList")).size());
    }

    /** "全部" is sent as its values, "未完成" as not executed and executing; the search text goes along. */
    @Test
    public void monitorFiltersSendTheirValues() throws Exception {
        // Built directly without a menu; the first monitor query then carries the default filter
        // values checked below.
        Activity dispatch = Robolectric.buildActivity(WorkOrderDispatchActivity.class).setup().get();
        View monitor = tab(dispatch, 1);
        ListView orders = monitor.findViewById(R.id.list_view);
        await(() -> orders.getAdapter().getCount() == 3);
        Map<String, Object> query = lastQuery();
        assertEquals("[DISPATCHED, PIN]", query.get("v6WorkOrderStatuses").toString());
        assertEquals("[LOAD, UNLOAD]", query.get("v6WorkOrderTypes").toString());
        assertEquals("[SCH_BRANCH, SCH_TRUNK]", query.get("scheduleTypes").toString());
        choose(monitor, 0, 1);
        choose(monitor, 1, 1);
        await(() -> orders.getAdapter().getCount() == 2 + 1);
        // The third column's third row is expected to narrow the schedule types to SCH_TRUNK.
        choose(monitor, 2, 2);
        search(monitor, "沪B");
        // The wait also checks that the latest query carries the search text, because the row
        // count alone could match before the search request is sent.
        await(() -> orders.getAdapter().getCount() == 1 + 1 && lastQuery().get("searchCondition").equals("沪B"));
        query = lastQuery();
        assertEquals("[DISPATCHED, PIN, DONE]", query.get("v6WorkOrderStatuses").toString());
        assertEquals("[LOAD]", query.get("v6WorkOrderTypes").toString());
        assertEquals("[SCH_TRUNK]", query.get("scheduleTypes").toString());
    }

    @Test
    public void moveTeamsChosenAndSubmitted() throws Exception {
        MainActivity main = menu(120647L);
        View list = page(main, MoveCarPortDispatchActivity.class);
        RecyclerView ports = list.findViewById(R.id.recyclerView);
        await(() -> ports.getAdapter().getItemCount() == 2);
        // Rows only exist after row() lays out the window; clicking one opens the team editor
        // fragment.
        row(ports, 0).performClick(); // P01, no team yet
        View edit = page(main, EditMoveTruckPortFragment.class);
        RecyclerView teams = edit.findViewById(R.id.recyclerView);
        await(() -> teams.getAdapter().getItemCount() == 3);
        row(teams, 1).performClick();
        assertTrue(row(teams, 1).findViewById(R.id.imgCheck).isSelected());
        edit.findViewById(R.id.btnConfirm).performClick();
        // The wait ends once the server has stamped the saved arrangement with an update time,
        // which shows the submission arrived.
        await(() -> server.list("arrangements").get(0).get("updateTime") != null);
        Map<String, Object> saved = server.list("arrangements").get(0);
        assertEquals("张三", saved.get("arranger"));
        // Read through Number so the check holds whether the id was stored as an Integer or a
        // Long.
        assertEquals(1001L, ((Number) saved.get("arrangerId")).longValue());
        assertEquals("T02", ((Map<?, ?>) ((List<?>) saved.get("workTeamVOs")).get(0)).get("workTeamCode"));
        // back on the list, which shows the port's team now
        await(() -> main.getSupportFragmentManager().findFragmentByTag(EditMoveTruckPortFragment.class.getName()) == null);
        await(() -> text(row(ports, 0)).contains("T02"));
    }

    /** A port's teams come first and checked; the last chosen team cannot be dropped; teams filter by code. */
    @Test
    public void atLeastOneTeamStaysChosen() throws Exception {
        MainActivity main = menu(120647L);
        RecyclerView ports = page(main, MoveCarPortDispatchActivity.class).findViewById(R.id.recyclerView);
        await(() -> ports.getAdapter().getItemCount() == 2);
        row(ports, 1).performClick(); // P02, team T01
        View edit = page(main, EditMoveTruckPortFragment.class);
        RecyclerView teams = edit.findViewById(R.id.recyclerView);
        await(() -> teams.getAdapter().getItemCount() == 3);
        // The port's own team is listed first.
        assertEquals("T01\n", text(row(teams, 0)));
        row(teams, 0).performClick();
        assertTrue(row(teams, 0).findViewById(R.id.imgCheck).isSelected());
        row(teams, 2).performClick();
        row(teams, 0).performClick();
        // Once another team is chosen, the first one can be dropped.
        assertTrue(!row(teams, 0).findViewById(R.id.imgCheck).isSelected() && row(teams, 2).findViewById(R.id.imgCheck).isSelected());
        ((EditText) edit.findViewById(R.id.etScanner)).setText("T03");
        // Typing a code filters the teams to those matching it, leaving one row here.
        assertEquals(1, teams.getAdapter().getItemCount());
        row(teams, 0).performClick(); // T03 is the only one chosen: it stays
        assertTrue(row(teams, 0).findViewById(R.id.imgCheck).isSelected());
    }

    /** Ports filter by port or team code and sort by work-order or overtime count, each tap turning the order. */
    @Test
    public void portsFilterAndSort() throws Exception {
        // A third port P03 with 3 work orders, 5 overtime orders and team T01.
        server.add("arrangements", Map.of("centerCode", "S001", "truckPortCode", "P03", "workOrderNum", 3, "overtimeWorkOrderNum", 5,
                "workTeamVOs", List.of(Map.of("workTeamCode", "T01", "workTeamName", "装卸一班"))));
        MainActivity main = menu(120647L);
        View list = page(main, MoveCarPortDispatchActivity.class);
        RecyclerView ports = list.findViewById(R.id.recyclerView);
        await(() -> ports.getAdapter().getItemCount() == 3);
        // The first tap on the work-order column sorts one way and the second tap reverses it:
        // "P02 P03 P01" becomes "P01 P03 P02".
        list.findViewById(R.id.llOrder).performClick();
        assertEquals("P02 P03 P01", ports(ports));
        list.findViewById(R.id.llOrder).performClick();
        assertEquals("P01 P03 P02", ports(ports));
        list.findViewById(R.id.llDelay).performClick();
        assertEquals("P02 P01 P03", ports(ports));
        ((EditText) list.findViewById(R.id.etScanner)).setText("T01");
        assertEquals("P02 P03", ports(ports));
        ((EditText) list.findViewById(R.id.etScanner)).setText("P01");
        assertEquals("P01", ports(ports));
    }

    // ---- helpers

    private MainActivity menu(long id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.menu_grid_view);
        // The wait for menu entries comes before the tap, since the entries load asynchronously
        // after setup.
        await(() -> grid.getAdapter().getCount() > 0);
        menu(main, id);
        // Runs the main-thread work queued by the tap, so the started activity or fragment is in
        // place before the caller looks for it.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private Map<String, Object> lastQuery() {
        // The latest query sent; get() throws if no query has been received yet.
        List<Map<String, Object>> queries = server.received("mobile/queryWorkOrders");
        return envelope(queries.get(queries.size() - 1));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> envelope(Map<String, Object> request) {
        // The request data sits under "requstData" inside the request's "envelope" map.
        return (Map<String, Object>) ((Map<String, Object>) request.get("envelope")).get("requstData");
    }

    private static View tab(Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Idling after switching pages lets the page's fragment create its view before it is read.
        pager.setCurrentItem(i);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void search(View page, String code) {
        EditTextScanner field = page.findViewById(R.id.search_scanner);
        field.setText(code);
        // Sends the done action, which is what makes the page run its search rather than only
        // changing the text.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Opens the drop-down of the column and picks the row. */
    private static void choose(View monitor, int column, int row) {
        DropDownMenu menu = monitor.findViewById(R.id.menu);
        // With a divider between each pair of heads, column 2 is child 4.
        menu.getChildAt(column * 2).performClick(); // heads and dividers
        // The drop-down's rows are in the latest popup window shown by the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(com.mivolio.dropdownmenu.IdRes.lv_menu);
        rows.performItemClick(null, row, row);
    }

    private View page(MainActivity main, Class<? extends Fragment> type) throws Exception {
        // Waits until the fragment with this class name's tag exists and has a view, then looks it
        // up again to return that view.
        await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    private static View row(RecyclerView list, int i) {
        View root = list.getRootView();
        // Measuring and laying out the whole window at 480 by 800 makes the RecyclerView bind
        // holders for its visible positions before one is fetched.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String ports(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Joins the port codes of all rows with spaces, for example "P02 P03 P01".
            sb.append(i == 0 ? "" : " ").append(((TextView) row(list, i).findViewById(R.id.truckPortCode)).getText());
        }
        return sb.toString();
    }

    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // Walks the tree depth first. Each TextView adds its text and a newline before its
        // children, and any other view adds only its children's text.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
