/*
 * Lets the user pick a problem type and returns it to the caller as a cargo. A caller launches it
 * with start or startWithCargo. onCreate reads any passed cargo, injects the AccountService used
 * as typeRepository, and asks it for the type list, which arrives asynchronously into typeItems
 * and refreshes the adapter. A tap copies the chosen type's V5 id and parsed V6 type onto the
 * cargo, then finishes with RESULT_OK and the cargo under "EXTRA_PROBLEM_CARGO".
 */
package com.ixvoro.android.qcapp.ui.problem.typeselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.request.error.RequestException;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import crash.report.CrashReporter;

import java.util.ArrayList;
import java.util.List;

public class SelectProblemTypeActivity extends BaseActivity {
    /**
     * Package-private so SelectProblemTypeFieldInjector can set it; loadTypes depends on it being
     * injected first.
     */
    AccountService typeRepository;

    private LayoutInflater inflater;
    private ListView typeListView;
    private SelectProblemTypeAdapter typeAdapter;
    /**
     * Starts empty and only grows: each successful load appends to it, and the adapter reads it
     * directly.
     */
    private volatile List<ProblemType> typeItems = new ArrayList<>();
    /**
     * The cargo handed in by startWithCargo, or null after start until a type is tapped.
     */
    private ProblemCargo selectedCargo;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // When launched through start there is no passed cargo, so a blank one is made to
            // carry the chosen type.
            if (selectedCargo == null) {
                selectedCargo = new ProblemCargo();
            }
            ProblemType problemType;
            try {
                // An out-of-range position is reported to the crash reporter and the tap is
                // ignored instead of crashing the screen.
                problemType = typeItems.get(position);
            } catch (RuntimeException e) {
                CrashReporter.report(e);
                return;
            }
            selectedCargo.setV5ProblemTypeId(problemType.getV5TypeId());
            selectedCargo.setProblemCargoType(ProblemCargoType.parse(problemType.getV6TypeId()));

            Intent data = new Intent();
            data.putExtra("EXTRA_PROBLEM_CARGO", selectedCargo);
            // The caller reads the cargo back from this same extra key in onActivityResult.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    /**
     * Opens the screen with no cargo, so the result carries a newly made cargo.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectProblemTypeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The returned cargo keeps the passed data and gains the chosen type; the passed cargo's
     * current type also steers loadTypes.
     */
    public static void startWithCargo(Activity activity, ProblemCargo cargo, int requestCode) {
        Intent intent = new Intent(activity, SelectProblemTypeActivity.class);
        intent.putExtra("EXTRA_PROBLEM_CARGO", cargo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_type_select);

        inflater = LayoutInflater.from(context);

        // Read before loadTypes, which checks the passed cargo's current type.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedCargo = (ProblemCargo) extras.getSerializable("EXTRA_PROBLEM_CARGO");
        }

        // Must run before loadTypes, which calls typeRepository.
        DaggerSelectProblemTypeComponent.SelectProblemTypeComponentBuilder builder = DaggerSelectProblemTypeComponent.builder();
        builder.setAppComponent(((BestApp) getApplication()).getComponent());
        builder.build().inject(this);

        // Created before initViews attaches it to the list view.
        typeAdapter = new SelectProblemTypeAdapter();

        initViews();
        loadTypes();
    }

    private void initViews() {
        setTitle("差错上报");

        typeListView = findViewById(R.id.activity_exception_type_menu);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(itemClickListener);
    }

    private void loadTypes() {
        List<ProblemCargoType> filteredTypes = new ArrayList<>();
        // When the passed cargo's type is OTHERS, NO_TITLE goes into the list given to
        // loadProblemTypes; in every other case that list is empty.
        if (selectedCargo != null && ProblemCargoType.OTHERS.equals(selectedCargo.getProblemCargoType())) {
            filteredTypes.add(ProblemCargoType.NO_TITLE);
        }
        typeRepository.loadProblemTypes(filteredTypes, new ResultCallback<List<ProblemType>>() {
            @Override
            public void onError(RequestException e) {
                // On failure only a toast is shown and typeItems is left as it was, so the list
                // can remain empty.
                ToastUtils.showShort("问题件类型列表加载失败");
            }

            @Override
            public void onSuccess(List<ProblemType> result) {
                // Appends rather than replaces, then refreshes the rows.
                typeItems.addAll(result);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    class SelectProblemTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the type; the click listener indexes typeItems itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            if (view == null) {
                // Inflates a row only when no recycled view is offered.
                view = inflater.inflate(R.layout.listview_exception_type_menu_cell, null);
            }

            ProblemType type = typeItems.get(position);

            ImageView iconImage = view.findViewById(R.id.listview_exception_type_menu_icon);
            TextView typeText = view.findViewById(R.id.listview_exception_type_menu_text);

            iconImage.setImageResource(getIconRes(type));
            typeText.setText(type.getTypeName());
            return view;
        }

        /**
         * Compares the type's V6 id against each known type id in turn and returns the icon of the
         * first match; an unknown id gets the damage icon.
         */
        private int getIconRes(ProblemType type) {
            if (type.getV6TypeId().equals(ProblemCargoType.DAMAGE.getId()))
                return R.drawable.icon_w_damaged;
            if (type.getV6TypeId().equals(ProblemCargoType.WEIGHT_DISCREPANCY.getId()))
                return R.drawable.icon_w_weight_not_right;
            if (type.getV6TypeId().equals(ProblemCargoType.DOUBLE_CARGO_ID.getId()))
                return R.drawable.icon_w_duplicated_sub_order;
            if (type.getV6TypeId().equals(ProblemCargoType.CONTRABAND.getId()))
                return R.drawable.icon_w_contraband;
            if (type.getV6TypeId().equals(ProblemCargoType.WRONG_CARGO_ID.getId()))
                return R.drawable.icon_w_wrong_order;
            if (type.getV6TypeId().equals(ProblemCargoType.NUDE.getId()))
                return R.drawable.icon_w_not_wrapped;
            if (type.getV6TypeId().equals(ProblemCargoType.NO_TITLE.getId()))
                return R.drawable.icon_w_order_missing;
            if (type.getV6TypeId().equals(ProblemCargoType.NONSTANDARD_ORDER.getId()))
                return R.drawable.icon_w_nonstandard_order;
            if (type.getV6TypeId().equals(ProblemCargoType.UNQUALIFIED_PACKAGE.getId()))
                return R.drawable.icon_w_unqualified_package;
            if (type.getV6TypeId().equals(ProblemCargoType.NONSTANDARD_ORDER.getId()))
                return R.drawable.icon_w_nonstandard_order;
            if (type.getV6TypeId().equals(ProblemCargoType.RESTRICTED_ORDER.getId()))
                return R.drawable.icon_w_restric;
            if (type.getV6TypeId().equals(ProblemCargoType.WRONG_CARGO_ID_INFO.getId()))
                return R.drawable.ic_wrong_cargo_id_info;
            if (type.getV6TypeId().equals(ProblemCargoType.PROPERTY_LOST.getId()))
                return R.drawable.ic_property_lost;
            if (type.getV6TypeId().equals(ProblemCargoType.WET_POLLUTION.getId()))
                return R.drawable.ic_wet_pollution;
            return R.drawable.icon_w_damaged;
        }
    }

}
