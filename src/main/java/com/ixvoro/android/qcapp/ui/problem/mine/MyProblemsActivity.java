/*
 * Shows the logged-in user's problem cargo list, filtered by a type spinner and by a checkbox that
 * reveals no-title items, and lets the user pick one to carry on with. onCreate injects the
 * ProblemService, builds the lists and adapters, wires the views, fills the spinner and then loads
 * data. Offline, data comes from the local ProblemRepository; online, it comes through
 * QcProblemApi, whose answer arrives in onResult. Every load ends in filterProblems, which
 * rebuilds filteredProblems from problems for ProblemAdapter. Tapping a row usually opens
 * Scan2Activity, and the scanned code must match the chosen problem before ProblemRouter opens it.
 */
package com.ixvoro.android.qcapp.ui.problem.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.api.QcProblemApi;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.ProblemRouter;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import app.ui.loading.LoadingDialog;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.UiUtils;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.config.Constants;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.ui.problem.detail.NoTitleActivity;
import com.ixvoro.android.qcapp.ui.scan.Scan2Activity;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的差错问题件
 */
public class MyProblemsActivity extends BaseActivity implements ResultCallback{

    // 问题件类型下拉框
    Spinner typeSpinner;
    // 问题件列表
    ListView listView;
    // 选择是否显示无头件
    CheckBox noTitleCheckBox;

    /**
     * Shared with ProblemAdapter for inflating rows; set in onCreate before any row is drawn.
     */
    LayoutInflater inflater;
    /**
     * Sends the online query, and the answer comes back to onResult under the "query" tag.
     */
    QcProblemApi problemQuery;

    // 初始数据
    List<ProblemCargo> problems;

    // 筛选后的数据
    List<ProblemCargo> filteredProblems;

    // 类型名称数据
    List<String> typeNames;

    TypeSpinnerAdapter typeAdapter;
    /**
     * Created in onCreate before initViews, because initViews attaches it to the list.
     */
    ProblemAdapter problemAdapter;

    /**
     * Request code for the scanner that a row tap starts.
     */
    private int scanRequestCode = 99;
    /**
     * Request code handed to ProblemRouter whenever a problem is opened.
     */
    private int submitRequestCode = 98;

    /**
     * Filled by ProblemsModule during injection in onCreate; onResult passes it to RequestHelper
     * when binding the types of online results.
     */
    ProblemService problemRepository;

    /**
     * 选中的列表项
     */
    ProblemCargo selectedProblem;

    /**
     * The position indexes filteredProblems, so it matches what ProblemAdapter shows, not the
     * unfiltered list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ProblemCargo problemCargo = filteredProblems.get(position);
            // Only rows flagged "NoOrder" get these checks: finished or out-of-warehouse items are
            // blocked, and when offline, no-title items go straight to NoTitleActivity with the
            // problem as JSON, skipping the scan.
            if ("NoOrder".equals(problemCargo.getNoOrder())) {
                if (ProcessStatus.DONE == problemCargo.getStatus() ||
                        ProcessStatus.OUT_WAREHOUSE == problemCargo.getStatus()) {
                    UiUtils.showMessageDialog(context, "这个问题件已经不能操作了", null);
                    return;
                }
                // 如果是离线模式，并且是出无头件的单号，就可以离线录入
                if (offline && ProblemCargoType.NO_TITLE.equals(problemCargo.getProblemCargoType())) {
                    String passData = JsonUtils.toJson(problemCargo);
                    Intent intent = new Intent(context, NoTitleActivity.class);
                    intent.putExtra("passData", passData);
                    startActivity(intent);
                    return;
                }
            }
            // Kept so that onActivityResult can compare the scanned code against this row.
            selectedProblem = problemCargo;
            Intent intent = new Intent(context, Scan2Activity.class);
            // For no-title items the scanner gets the first five characters of a non-empty
            // no-title code, or an empty string, plus a title and hint for typing the number.
            if (ProblemCargoType.NO_TITLE == problemCargo.getProblemCargoType()) {
                // 传入无头件编号的前半段Code
                intent.putExtra("EXTRA_SCAN_CODE", !StringUtils.isEmpty(problemCargo.getNoTitleCode()) ? problemCargo.getNoTitleCode().substring(0, 5) : "");
                intent.putExtra("EXTRA_SCANNER_TITLE", "请输入无头件编号");
                intent.putExtra("EXTRA_SCANNER_HINT", "请输入");
            }
            // The scan result comes back to onActivityResult.
            startActivityForResult(intent, scanRequestCode);
        }
    };

    /**
     * Each click re-runs the filter, so toggling the checkbox shows or hides no-title items at
     * once.
     */
    private View.OnClickListener noTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == noTitleCheckBox.getId()) {
                filterProblems();
            }
        }
    };

    /**
     * 类型筛选
     */
    private AdapterView.OnItemSelectedListener typeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Every change of selection re-runs the filter; Android spinners also report their
            // initial selection, which filters whatever list is loaded at that moment.
            filterProblems();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 页面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exception_list);

        // 依赖注入
        MyProblemsActivityInjector.Builder builder = MyProblemsActivityInjector.builder();
        // Fills problemRepository through ProblemsModule; this must happen before loadData, since
        // online results are bound with that service.
        builder.appComponent(((BestApp)getApplication()).getComponent()).build().inject(this);

        this.problemQuery = new QcProblemApi();
        this.inflater = LayoutInflater.from(context);
        this.problems = new ArrayList<>();
        this.filteredProblems = new ArrayList<>();
        // Created here because initViews attaches it to the list; initTypeSpinner must also run
        // before loadData, whose offline path filters at once using typeNames and the spinner.
        this.problemAdapter = new ProblemAdapter();

        // 页面元素初始化
        initViews();
        // 类型选择器初始化
        initTypeSpinner();
        // 列表数据初始化
        loadData();
    }

    @Override
    protected void onReturn() {
        // Reloads through the same offline or online path that onCreate uses.
        loadData();
    }

    /**
     * Spinner position 0 is "全部" and lets every type through; any other position is parsed back to
     * a type and keeps only that type. No-title items are dropped unless the checkbox is checked
     * or the spinner itself selects the no-title type. For example, with the checkbox clear, "全部"
     * hides no-title rows, while choosing the no-title type shows only those rows.
     */
    private void filterProblems() {
        List<ProblemCargo> results = new ArrayList<>();
        for (ProblemCargo problemCargo : problems) {
            boolean isNoTitle = false;
            // TypeSpinnerAdapter returns positions as item ids, so this value indexes typeNames
            // directly.
            int selected = (int) typeSpinner.getSelectedItemId();
            if (selected != 0) {
                ProblemCargoType selectedType = ProblemCargoType.parse(this.typeNames.get(selected));
                if (selectedType == ProblemCargoType.NO_TITLE) {
                    isNoTitle = true;
                }
                if (selectedType != problemCargo.getProblemCargoType()) {
                    continue;
                }
            }
            if (!noTitleCheckBox.isChecked() && problemCargo.getProblemCargoType() == ProblemCargoType.NO_TITLE) {
                if (!isNoTitle) {
                    continue;
                }
            }
            results.add(problemCargo);
        }
        // A new list is assigned rather than edited; the adapter reads this field on every call,
        // so it sees the new list after the notify.
        filteredProblems = results;
        problemAdapter.notifyDataSetChanged();
    }

    /**
     * Position 0 is always "全部", so spinner position i above 0 maps to FILTERED_CARGO_TYPES at
     * index i - 1.
     */
    private void initTypeSpinner() {
        typeNames = new ArrayList<>();
        List<ProblemCargoType> problemCargoTypes = Constants.FILTERED_CARGO_TYPES;
        typeNames.add("全部");
        for (ProblemCargoType problemCargoType : problemCargoTypes) {
            typeNames.add(problemCargoType.getName());
        }
        typeAdapter = new TypeSpinnerAdapter();
        typeSpinner.setAdapter(typeAdapter);
    }

    /**
     * 页面初始化
     */
    private void initViews() {
        // The title reflects the same offline flag that loadData uses to choose its source.
        setTitle(offline ? "我的差错(离线)" : "我的差错");
        initActionBar();
        listView = findViewById(R.id.activity_my_exception_list_listview);
        typeSpinner = findViewById(R.id.activity_my_exception_list_type);
        noTitleCheckBox = findViewById(R.id.activity_my_exception_list_show_no_title);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(problemAdapter);
        typeSpinner.setOnItemSelectedListener(typeSelectedListener);
        noTitleCheckBox.setOnClickListener(noTitleClickListener);
        // rightButton comes from BaseActivity; it is only shown and labelled here.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.refresh);
    }

    /**
     * 加载页面数据
     */
    private void loadData() {
        if (offline) {
            loadOfflineProblems();
        } else {
            loadOnlineProblems();
        }
    }

    /**
     * 加载离线模式
     */
    private void loadOfflineProblems() {
        // Asks the local ProblemRepository synchronously for the list by the user's getUserNameCN
        // value, then filters at once without a loading dialog.
        UserAccount userAccount = LoginCache.getLoginUser();
        problems = new ProblemRepository(context).listProblemsBySubmitter(userAccount.getUserNameCN());
        filterProblems();
    }

    /**
     * 加载在线模式
     */
    private void loadOnlineProblems() {
        // The query carries the handler and submit-center code only when a user is logged in;
        // without one, an empty ProblemCargo is sent.
        ProblemCargo problemCargo = new ProblemCargo();
        UserAccount user = LoginCache.getLoginUser();
        if (user != null) {
            problemCargo.setHandler(user.getUserNameCN());
            problemCargo.setSubmitCenterCode(user.getOwnerSiteCode());
        }
        // The dialog stays open until onResult dismisses it, on success or failure.
        LoadingDialog.showLoading(context, "加载数据...");
        problemQuery.postMyQcProblemCargo(context, this, "query", problemCargo);
    }

    /**
     * 按照结果码判断返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // 10000 is ProblemRouter's type selection for an OTHERS problem: the typed problem opens.
        if (requestCode == 10000) {
            // Opens the problem carried back in the result, not selectedProblem.
            new ProblemRouter().openProblem(this, (ProblemCargo) data.getSerializableExtra("EXTRA_PROBLEM_CARGO"), submitRequestCode);
            return;
        }
        // Any other OK result with data is read as a scan, and the code must equal the selected
        // problem's cargo id, no-title code or duplicate cargo id. For example, if cargo "A1" is
        // selected, scanning "A1" opens it, while scanning "B2" shows the mismatch dialog.
        String code = data.getStringExtra("scanCode");
        if (!code.equals(selectedProblem.getCargoId()) && !code.equals(selectedProblem.getNoTitleCode()) && !code.equals(selectedProblem.getDupCargoId())) {
            UiUtils.showMessageDialog(context, "扫描到的编号与选定的数据不符！", null);
            return;
        }
        new ProblemRouter().openProblem(this, selectedProblem, submitRequestCode);
    }


    @Override
    public void onResult(Boolean isSuccess, String message, Object data, String tag) {
        // Dismissed first so the dialog closes on both outcomes.
        LoadingDialog.dismissLoading();
        if (!isSuccess) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the "query" tag, which loadOnlineProblems sends, is handled; a null response or
        // list leaves the current data unchanged.
        if (tag == "query") {
            ProblemListResponse response = (ProblemListResponse) data;
            if (response == null || response.getResponseDataList() == null) return;
            problems = response.getResponseDataList();
            for (ProblemCargo problemCargo : problems) {
                // Each online item gets its type bound through RequestHelper with the injected
                // service before filterProblems reads getProblemCargoType.
                RequestHelper.bindV5ProblemType(problemCargo, problemRepository);
            }
            filterProblems();
        }
    }

    /**
     * 渲染下拉选项内容
     *
     */
    class TypeSpinnerAdapter extends BaseAdapter {
        LayoutInflater inflater;
        public TypeSpinnerAdapter() {
            this.inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return typeNames.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            // Ids equal positions, which filterProblems relies on to index typeNames.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are plain one-line text items, reused when the spinner passes a view back.
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            }
            String item = typeNames.get(position);
            TextView itemTextView = convertView.findViewById(android.R.id.text1);
            itemTextView.setText(item);
            itemTextView.setTextSize(12);
            return convertView;
        }
    }

    /**
     * 渲染列表数据内容
     */
    class ProblemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts the filtered list, so rows and item clicks share the same indexes.
            return filteredProblems.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Uses the activity's inflater; a recycled view is refilled below, so every field
                // is set on each call.
                convertView = inflater.inflate(R.layout.listview_exception_list_with_code_cell, null);
            }
            TextView cargoIdText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_cargo_id);
            TextView reporterNameText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_reporter_name);
            TextView typeText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_type);
            TextView routeNameText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_route_name);
            TextView truckNumberText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_truck_number);
            TextView reportTimeText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_report_time);
            TextView uploadingStatusText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_uploading_status);
            TextView statusText = convertView.findViewById(R.id.listview_exception_list_with_code_cell_status);
            ImageView disconnectedFlag = convertView.findViewById(R.id.listview_exception_list_with_code_cell_disconnected_flag);

            ProblemCargo problem = filteredProblems.get(position);
            String cargoId = problem.getCargoId();
            // Falls back to the no-title code only when the cargo id is null and the code is
            // non-empty.
            if (cargoId == null && !StringUtils.isEmpty(problem.getNoTitleCode())) {
                cargoId = problem.getNoTitleCode();
            }
            // The flag marks rows whose noOrder value is "NoOrder", the same rows the click
            // handler checks.
            disconnectedFlag.setVisibility("NoOrder".equals(problem.getNoOrder()) ? View.VISIBLE : View.GONE);
            cargoIdText.setText(cargoId);
            reporterNameText.setText(problem.getSubmitPerson());
            typeText.setText(problem.getProblemCargoType().getName());
            routeNameText.setText(problem.getRoute());
            truckNumberText.setText(problem.getTruckScanCode());
            reportTimeText.setText(DateUtils.formatDate(problem.getSubmitTime(), null));
            // Shows "待上传" only for "uploading" items and clears the text otherwise.
            uploadingStatusText.setText("uploading".equals(problem.getUploadStatus()) ? "待上传" : null);
            // A null status clears the text the recycled row had.
            statusText.setText(problem.getStatus() != null ? problem.getStatus().getName() : null);

            return convertView;
        }
    }
}
