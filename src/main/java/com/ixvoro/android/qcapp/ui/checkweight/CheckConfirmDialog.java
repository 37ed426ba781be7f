/*
 * Confirmation dialog for one weight check, showing the declared and measured weight and volume
 * and the difference between the measured and declared fee weight. `setCheckItem` must be called
 * before the view is initialised, or the dialog closes at once. The confirm button builds one
 * check-weight record from the item and the computed difference and uploads it with a loading
 * indicator. The cancel button delivers a default result and closes.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.databinding.DialogCheckConfirmBinding;
import com.ixvoro.android.qcapp.model.entity.CheckOrder;
import com.ixvoro.android.qcapp.dto.CheckWeightRecord;
import com.ixvoro.android.qcapp.enums.WeightCheckType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;

public class CheckConfirmDialog extends BaseBindingFragment<DialogCheckConfirmBinding> {
    /**
     * The check item being confirmed; it is set through the fluent setter and read both when the
     * view is built and when the record is uploaded.
     */
    private CheckOrder checkItem;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeResId(R.style.BestKitDialog);
        setLayoutId(R.layout.dialog_check_confirm);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only when the fragment is shown as a dialog; disabling cancel makes the back key
        // and outside touches leave it open, so it closes through its buttons.
        if (getShowsDialog() && getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80 percent of the screen, e.g. 1080 pixels wide gives 864; height follows
            // the content.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }


    public CheckConfirmDialog setCheckItem(CheckOrder checkItem) {
        this.checkItem = checkItem;
        return this;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Without an item there is nothing to display or upload, so the dialog closes itself.
        if (checkItem == null) {
            closeFragment();
            return;
        }
        binding.codeText.setText(checkItem.getTransOrderCode());
        binding.weightText.setText(checkItem.getWeight() + " kg");
        binding.cubicText.setText(checkItem.getCubic() + " m³");
        binding.luWeightText.setText(checkItem.getActualWeight() + " kg");
        binding.luCubicText.setText(checkItem.getActualCubic() + " m³");
        // The fee-weight difference is measured minus declared, worked out in BigDecimal: 12.50
        // minus 10.00 gives 2.50, shown as "2.5 kg" after stripTrailingZeros, while toPlainString
        // keeps a whole value like 100 from appearing as 1E+2.
        BigDecimal actualFeeWeight = new BigDecimal(checkItem.getActualFeeWeight());
        BigDecimal feeWeightDifference = actualFeeWeight.subtract(new BigDecimal(checkItem.getFeeWeight()));
        binding.calWeightText.setText(feeWeightDifference.stripTrailingZeros().toPlainString() + " kg");

        // The difference computed above is reused in the record, so the uploaded value matches the
        // one displayed; the record also takes item fields in numbered string slots plus device
        // and upload-time details.
        binding.commitButton.setOnClickListener(v -> {
            CheckWeightRecord checkWeightRecord = AppContext.getInstance().createEventLog(WeightCheckType.CHECK_WEIGHT_CANCEL);
            checkWeightRecord.setStr1(checkItem.getCargoId());
            checkWeightRecord.setStr2(checkItem.getWeight());
            checkWeightRecord.setStr3(checkItem.getActualWeight());
            checkWeightRecord.setStr4(checkItem.getActualFeeWeight());
            checkWeightRecord.setStr5(feeWeightDifference.stripTrailingZeros().toPlainString());
            checkWeightRecord.setStr6(checkItem.getOrigin());
            checkWeightRecord.setStr7(checkItem.getActualCubic());
            checkWeightRecord.setStr8(checkItem.getTaskCode());
            checkWeightRecord.setId(1L);
            checkWeightRecord.setAppName("qcapp");
            checkWeightRecord.setDeviceId(RequestHelper.getDeviceId());
            checkWeightRecord.setDeviceName(android.os.Build.MODEL);//获取设备型号
            checkWeightRecord.setUploadTime(new Date());
            // The loading indicator is shown before the upload request starts, and the result goes
            // to the callback built with this fragment.
            showLoadingRes(R.string.loading);
            getApi().uploadCheckWeightRecords(Collections.singletonList(checkWeightRecord), new IdListCallback(this));

        });
        // Cancel hands back a plain placeholder object as the result before closing.
        binding.cancelButton.setOnClickListener(v -> {
            deliverDefaultResult(new Object());
            closeFragment();
        });
    }
}
