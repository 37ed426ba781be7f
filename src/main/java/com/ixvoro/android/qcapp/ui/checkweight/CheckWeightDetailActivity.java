/*
 * Shows the check result for one cargo of a task and lets the user raise a weight-discrepancy
 * problem from it. withArgs has to supply the task and cargo code before onInitView runs; without
 * a task the page closes itself. onInitView fetches the detail, keeps it in checkInfo and fills
 * the views, showing the submit button only when the submit flag is false. submitWrongWeight
 * builds a ProblemCargo draft from checkInfo and local category lookups, sends it to
 * queryWeightProblem, completes whichever object comes back, then opens WrongWeightActivity with
 * it as JSON and closes this page.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.request.error.RequestException;
import app.util.JsonUtils;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightDetailBinding;
import com.ixvoro.android.qcapp.db.CargoTypeLookup;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckSubmission;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.ui.image.NinePhotoFragment;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongWeightActivity;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.Date;

/**
 * @Desc 单件重量详情
 */
public class CheckWeightDetailActivity extends BaseBindingFragment<ActivityCheckWeightDetailBinding> {
	private CheckTask task;
	/**
	 * Filled only by a successful detail load; submitWrongWeight reads cargo id and actual weight
	 * and cubic from it.
	 */
	private CheckSubmission checkInfo;
	private String cargoCode;
	private int checkNum;
	private int totalCheckNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setLayoutId(R.layout.activity_check_weight_detail);
	}

	/**
	 * Returns this so the call can be chained right after construction; it must run before
	 * onInitView, which reads task and cargoCode.
	 */
	public CheckWeightDetailActivity withArgs(CheckTask task, String cargoCode) {
		this.task = task;
		this.cargoCode = cargoCode;
		return this;
	}

	@Override
	protected void onInitView() {
		super.onInitView();
		// A missing task closes the page at once and skips the request, so nothing below ever sees
		// a null task.
		if (task == null) {
			closeFragment();
			return;
		}
		setTitleText(task.getTaskCode() + " 查重任务");
		showLoadingRes(R.string.loading);
		getApi().getCheckDetail(task.getTaskCode(), cargoCode, new ResultCallback<CheckSubmission>() {
			@Override
			public void onError(RequestException e) {
				hideLoading();
				showError(e);
			}

			@Override
			public void onSuccess(CheckSubmission result) {
				hideLoading();
				checkInfo = result;
				binding.checkResultText.setText(result.getCheckResult());
				// The icon is chosen by AppContext.isMatchingLiteral on the result text: true
				// gives ic_chahao, false gives ic_duigou.
				binding.checkResultIcon.setImageResource(AppContext.getInstance().isMatchingLiteral(result.getCheckResult()) ? R.drawable.ic_chahao : R.drawable.ic_duigou);
				binding.transOrderCodeText.setText(result.getTransOrderCode());
				binding.sendSiteNameText.setText(result.getSendSiteName());
				// A null send time clears the text; otherwise TimeUtils formats it with its
				// default pattern.
				binding.sendTimeText.setText(result.getSendTime() == null ? null : TimeUtils.date2String(result.getSendTime()));
				binding.weightText.setText(result.getWeight() + " kg");
				binding.cubicText.setText(result.getCubic() + " m³");
				binding.feeWeightText.setText(result.getFeeWeight() + " kg");
				binding.cargoCodeText.setText(result.getCargoCode());
				binding.actualWeightText.setText(result.getActualWeight() + " kg");
				binding.actualCubicText.setText(result.getActualCubic() + " m³");
				binding.actualFeeWeightText.setText(result.getActualFeeWeight() + " kg");
				binding.specialTag.setVisibility(result.isSpecial() ? View.VISIBLE : View.GONE);
				// The submit button is hidden once the detail reports its submit flag as set, so a
				// submitted cargo cannot be raised again from here.
				binding.submitButton.setVisibility(result.isSubmitFlag() ? View.GONE : View.VISIBLE);
				// Attachments are shown only when the URL list is non-empty; a read-only
				// NinePhotoFragment is placed in problemAddNineView through the child fragment
				// manager, and replace swaps out anything already in that container.
				if (!CollectionUtils.isEmpty(result.getAttachmentUrls())) {
					binding.attachmentLabel.setVisibility(View.VISIBLE);
					binding.attachmentContainer.setVisibility(View.VISIBLE);
					NinePhotoFragment ninePhotoFragment = new NinePhotoFragment();
					ninePhotoFragment.setEditable(false);
					ninePhotoFragment.addPaths(result.getAttachmentUrls());
					FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
					transaction.replace(R.id.problemAddNineView, ninePhotoFragment);
					transaction.commit();
				}
			}
		});
		// The listener is attached before the detail returns; the button is gone in the layout and
		// shows only once the detail has loaded, so checkInfo is set when it is tapped.
		binding.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitWrongWeight();
			}
		});
	}

	/**
	 * Builds a weight-discrepancy draft for the loaded cargo and, on a successful query, hands it
	 * to WrongWeightActivity.
	 */
	private void submitWrongWeight() {
		final ProblemCargo problemCargo = new ProblemCargo();
		problemCargo.setCargoId(checkInfo.getCargoId());
		problemCargo.setProblemCargoType(ProblemCargoType.WEIGHT_DISCREPANCY);
		problemCargo.setSubmitCenterCode(LoginCache.getLoginUser().getOwnerSiteCode());
		// The type id and the problem item come from a local lookup made with this page's context,
		// not from the server.
		CargoTypeLookup cargoTypeLookup = new CargoTypeLookup(getContext());
		problemCargo.setV5ProblemTypeId(cargoTypeLookup.findWeightMismatchTypeId());
		final ProblemItem problemItem = cargoTypeLookup.findWeightMismatchProblem();
		// Without a weight-mismatch problem item, a toast asks the user to log in again and no
		// request is sent.
		if (problemItem == null) {
			ToastUtils.showShort("为获取到二级类目为重量不符的问题件类别，请重新登录");
			return;
		}
		problemCargo.setSubIds("" + problemItem.getId());
		problemCargo.setSpecificError(problemItem.getName());
		showLoadingRes(R.string.loading);
		getApi().queryWeightProblem(problemCargo, new ResultCallback<ProblemCargo>() {
			@Override
			public void onError(RequestException e) {
				hideLoading();
				showError(e);
			}

			@Override
			public void onSuccess(ProblemCargo result) {
				hideLoading();
				// A null reply falls back to the local draft and gives it submitter details; a
				// non-null reply keeps its own submit fields. Either way the type id, sub ids,
				// error name and checkInfo's actual weight and cubic then overwrite that object.
				if (result == null) {
					result = problemCargo;
					fillSubmitInfo(result);
				}
				result.setV5ProblemTypeId(problemCargo.getV5ProblemTypeId());
				result.setSubIds("" + problemItem.getId());
				result.setSpecificError(problemItem.getName());
				result.setActualWeight(checkInfo.getActualWeight());
				result.setActualCubic(checkInfo.getActualCubic());
				Intent intent = new Intent(getContext(), WrongWeightActivity.class);
				// The problem travels as JSON under "passData", together with a "checkWeight"
				// marker extra; this page closes once the new activity has been started.
				intent.putExtra("passData", JsonUtils.toJson(result));
				intent.putExtra("checkWeight", "checkWeight");
				startActivity(intent);
				closeFragment();
			}
		});
	}

	/**
	 * Stamps the logged-in user's site code and name, display name, id and the current time onto
	 * the problem; the status becomes ACCEPTED only when none is set, so an existing status is
	 * kept.
	 */
	private void fillSubmitInfo(ProblemCargo problem) {
		UserAccount user = LoginCache.getLoginUser();
		problem.setSubmitCenterCode(user.getOwnerSiteCode());
		problem.setSubmitCenterName(user.getOwnerSiteName());
		problem.setSubmitTime(new Date());
		problem.setSubmitPerson(user.getUserNameCN());
		problem.setSubmitPersonId(user.getId());
		if (problem.getStatus() == null) {
			problem.setStatus(ProcessStatus.ACCEPTED);
		}
	}
}
