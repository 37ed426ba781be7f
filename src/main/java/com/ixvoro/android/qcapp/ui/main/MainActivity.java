/*
 * Runs the main menu screen: on create it builds the menu grid, asks MenuApi for the user's menu
 * (from the server, or locally when BestApp.isOffline()), and starts UploadService with this
 * activity as its completion listener. Replies arrive in onResult keyed by a tag string, while
 * loadTaskNotDoneCount reports through its own callback. Both paths drop hidden menu ids and hand
 * the list to updateMenuItems, which sets badge numbers and feeds MenuAdapter. The fields
 * notAcceptedCount and checkWeightCount keep the latest counts, so whichever reply comes last
 * still rebuilds the grid with both badges.
 */
package com.ixvoro.android.qcapp.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.ui.loading.LoadingDialog;
import app.util.AppInfo;
import app.util.JsonUtils;
import app.util.UiUtils;
import app.request.error.RequestException;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.service.UploadService;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.movecarport.dispatch.MoveCarPortDispatchActivity;
import com.ixvoro.android.qcapp.try_.update.UpdateDialog;
import com.ixvoro.android.qcapp.config.Constants;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.db.UserMenuDao;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.api.MenuApi;
import com.ixvoro.android.qcapp.for_.break_.callback.CompletionListener;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightActivity;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenActivity;
import com.ixvoro.android.qcapp.ui.problem.mine.MyProblemsActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.PendingProblemsActivity;
import com.ixvoro.android.qcapp.ui.problem.seach.SearchedProblemActivity;
import com.ixvoro.android.qcapp.ui.problem.typeselect.SelectProblemTypeActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.ixvoro.android.qcapp.ui.scan.Scan1Activity;
import com.ixvoro.android.qcapp.ui.scan.Scan2Activity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDispatchActivity;

import com.blankj.utilcode.util.ActivityUtils;

import timber.log.Timber;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends BaseActivity implements ResultCallback,
    CompletionListener {

  private GridView menuGridView;
  /**
   * Latest not-accepted count for menu 592; it starts at 0, which MenuAdapter shows as no badge.
   */
  private long notAcceptedCount = 0;
  /**
   * Badge value for menu 120506: 1 when a weighing task is unfinished, -1 otherwise; kept here so
   * the count reply can reuse it.
   */
  private long checkWeightCount = 0;

  /**
   * Full menu from the last online load, before hidden ids are filtered; it stays null until that
   * reply arrives and in offline mode, and count refreshes skip redrawing while it is null.
   */
  List<SysMenu> menuItems;
  MenuAdapter menuAdapter;
  TextView scanToUploadTv;
  TextView taskNotDoneTv;

  private Context context;
  MenuApi requester;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // 无标题栏，--  这个设置一定要在super().onCreate()方法之前
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);
    getActivityComponent().inject(this);
    context = this;
    requester = new MenuApi();
    // Injection and view setup come before loadMenu because its reply goes through onResult into
    // menuAdapter, which initViews creates.
    initViews();
    loadMenu();
    startService(new Intent(context, UploadService.class));
    // Lets UploadService call onComplete so the pending-upload counter refreshes when an upload
    // finishes; onDestroy removes this link again.
    UploadService.getInstance().completionListener = this;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Recounts pending uploads each time the screen returns, since uploads can finish or be added
    // while another screen is on top.
    onComplete();
    new UpdateDialog().showIn(this);

    //如果是离线模式，不需要查询未接单数量
    if (!BestApp.isOffline()) {
      requestNotAcceptedCount();
      //查询当前用户是否存在未完成称重任务的标签
      loadTaskNotDoneCount();
    }
  }

  @Override
  protected void onDestroy() {
    // Only this screen's own registration is cleared; a newer main screen keeps its own.
    if (UploadService.completionListener == this) {
      UploadService.completionListener = null;
    }
    super.onDestroy();
  }

  /**
   * Asks the server whether the user's site has an unfinished weighing task and updates the banner
   * and menu 120506's badge. Both outcomes rebuild the grid from menuItems minus
   * Constants.HIDDEN_MENU_IDS; if the menu has not loaded yet, the flag is stored but nothing is
   * redrawn.
   */
  private void loadTaskNotDoneCount() {
    getApi().checkTaskNotDone(LoginCache.getLoginUser().getOwnerSiteCode(),
        new com.ixvoro.android.qcapp.callback.ResultCallback<Boolean>() {
          @Override
          public void onSuccess(Boolean result) {
            // true means no unfinished task, giving -1 and no badge; false gives 1, shown as a "1"
            // badge on menu 120506 with the banner made visible.
            checkWeightCount = result ? -1 : 1;
            taskNotDoneTv.setVisibility(result ? View.GONE : View.VISIBLE);
            //刷新菜单
            List<SysMenu> resultInfos = new ArrayList<>();
            if (menuItems == null) {
              return;
            }
            for (SysMenu item : menuItems) {
              if (Constants.HIDDEN_MENU_IDS.contains(item.getId())) {
                continue;
              }
              resultInfos.add(item);
            }
            updateMenuItems(resultInfos, notAcceptedCount, checkWeightCount);
          }

          @Override
          public void onError(RequestException e) {
            // A failed check is treated like no unfinished task: badge and banner are both hidden.
            checkWeightCount = -1;
            taskNotDoneTv.setVisibility(View.GONE);
            //刷新菜单
            List<SysMenu> resultInfos = new ArrayList<>();
            if (menuItems == null) {
              return;
            }
            for (SysMenu item : menuItems) {
              if (Constants.HIDDEN_MENU_IDS.contains(item.getId())) {
                continue;
              }
              resultInfos.add(item);
            }
            updateMenuItems(resultInfos, notAcceptedCount, checkWeightCount);
          }
        });
  }

  /**
   * Requests the number of not-accepted problem cargo for the user's site, using a ProblemCargo
   * that carries only the site code and name as the filter; the reply reaches onResult with tag
   * "getNotAcceptedProblemCargoCount".
   */
  public void requestNotAcceptedCount() {
    UserAccount user = LoginCache.getLoginUser();
    ProblemCargo problemCargo = new ProblemCargo();
    problemCargo.setSubmitCenterCode(user.getOwnerSiteCode());
    problemCargo.setSubmitCenterName(user.getOwnerSiteName());
    requester.getNotAcceptedCargoCount(context,
        this, "getNotAcceptedProblemCargoCount", problemCargo);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed child screen returns nothing to route.
    if (resultCode != RESULT_OK) {
      return;
    }
    // Code 99 comes from the problem type screen (menus 591 and 595) and must carry a
    // ProblemCargo, which is then passed on to Scan1Activity.
    if (requestCode == 99) {
      ProblemCargo problemCargo =
          (ProblemCargo) data.getSerializableExtra("EXTRA_PROBLEM_CARGO");
      Preconditions.checkNotNull(problemCargo);
      startScan1(problemCargo);
      return;
    }
    // Codes 98, 100 and 101 come from startScan2ForResult for menus 594, 596 and 76051; each sends
    // the scanned code to a different screen.
    if (requestCode == 98) {
      String scanCode = data.getStringExtra("scanCode");
      Intent intent = new Intent(context, SearchedProblemActivity.class);
      intent.putExtra("passData", scanCode);
      startActivity(intent);
      return;
    }
    if (requestCode == 100) {
      String scanCode = data.getStringExtra("scanCode");
      QueryOrderActivity.start(this, scanCode);
      return;
    } else if (requestCode == 101) {
      String scanCode = data.getStringExtra("scanCode");
      InternalBrokenActivity.start(this, scanCode);

    }
  }

  private void initViews() {
    scanToUploadTv = findViewById(R.id.activity_main_cnt_scan_to_upload);
    taskNotDoneTv = findViewById(R.id.tvTaskNotDone);
    menuGridView = findViewById(R.id.menu_grid_view);
    menuAdapter = new MenuAdapter(new ArrayList<>());
    menuGridView.setAdapter(menuAdapter);
    menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu id picks the action; an id with no branch does nothing when tapped.
        SysMenu menu = menuAdapter.getItem(position);
        Long menuId = menu.getId();
        if (menuId == 591L) {
          openProblemTypeSelect();
        } else if (menuId == 592L) {
          openPendingProblems();
        } else if (menuId == 593L) {
          openMyProblems();
        }
        //报备单状态
        else if (menuId == 594L) {
          // The scanner result for code 98 is routed in onActivityResult to the problem search
          // screen.
          startScan2ForResult(98);
        } else if (menuId == 595L) {
          openProblemTypeSelect();
        } else if (menuId == 596L) {
          startScan2ForResult(100);
        }
        // 派发
        else if (menuId == 597L) {
          openWorkOrderDispatch();
        } else if (menuId == 76051L) {
          startScan2ForResult(101);
        } else if (menuId == 120506L) {
          new CheckWeightActivity().launchIn(MainActivity.this);
        }
        // 站点移车派发
        else if (menuId == 120647L) {
          new MoveCarPortDispatchActivity().launchIn(MainActivity.this);
        }

      }
    });

  }

  /**
   * Opens the scanner with a fixed prompt; the request code tells onActivityResult where to send
   * the scanned code.
   */
  private void startScan2ForResult(int requestCode) {
    Intent intent = new Intent(context, Scan2Activity.class);
    intent.putExtra("EXTRA_SCANNER_TITLE", "请扫描编号");
    startActivityForResult(intent, requestCode);
  }

  private void openProblemTypeSelect() {
    SelectProblemTypeActivity.start(this, 99);
  }

  private void openPendingProblems() {
    Intent intent = new Intent(context, PendingProblemsActivity.class);
    startActivity(intent);
  }

  private void openMyProblems() {
    Intent intent = new Intent(context, MyProblemsActivity.class);
    startActivity(intent);
  }

  private void openWorkOrderDispatch() {
    WorkOrderDispatchActivity.start(this);
  }

  /**
   * The loading dialog stays until onResult dismisses it, which every reply does first. The title
   * shows the app's version name, and in offline mode it is marked as offline and the menu is
   * requested from local storage under a different tag.
   */
  private void loadMenu() {
    final UserAccount user = LoginCache.getLoginUser();
    LoadingDialog.showLoading(context, "获取用户菜单...");
    PackageInfo info = AppInfo.getPackageInfo(context);
    String version = info.versionName;
    if (!BestApp.isOffline()) {
      setTitle(String.format("快运质检 %s", version));
      requester.getMenuByUserId(context, this, "getMenuForUser", user.getId());
    } else {
      setTitle(String.format("快运质检(离线) %s", version));
      requester.loadLocalMenus(context, this, "getOffLineMenuForUser", user.getId());
    }
  }

  public static void start(Activity activity) {
    ActivityUtils.startActivity(activity, MainActivity.class);
  }

  /**
   * Passes the cargo to Scan1Activity as JSON and picks the scanner title from its type: NO_TITLE
   * uses scan_title_no_title, any other type uses scan_title_other.
   */
  private void startScan1(ProblemCargo problemCargo) {
    String problemCargoStr = JsonUtils.toJson(problemCargo);
    Intent intent = new Intent(context, Scan1Activity.class);
    intent.putExtra("passData", problemCargoStr);
    intent.putExtra("scanTitle", getString(
        ProblemCargoType.NO_TITLE.equals(problemCargo.getProblemCargoType())
            ? R.string.scan_title_no_title : R.string.scan_title_other));
    startActivity(intent);
  }

  /**
   * Removes menu 590 and the Constants.DEFAULT_PROBLEM_ID entry (the latter also sets the
   * LoginCache session flag), sets badge numbers and pushes the list to the adapter. The list is
   * changed in place, so callers working from menuItems pass a fresh filtered copy and menuItems
   * keeps every entry for later rebuilds.
   */
  private void updateMenuItems(List<SysMenu> resultInfos, long notAcceptedCount,
      long checkWeightCount) {
    Timber.d(resultInfos.toString());
    for (Iterator<SysMenu> iterator = resultInfos.iterator(); iterator.hasNext(); ) {
      SysMenu item = iterator.next();
      if (item.getId() == 590) {
        iterator.remove();
      }
      if (Constants.DEFAULT_PROBLEM_ID.equals(item.getId())) {
        LoginCache.setSessionFlag(true);
        iterator.remove();
      }
      // only menu 592 and menu 120506 show a badge number
      if (item.getId() == 592L) {
        item.setNumber(notAcceptedCount);
      } else if (item.getId().equals(120506L)) {
        item.setNumber(checkWeightCount);
      } else {
        // Every other menu gets -1 so the adapter hides its badge; e.g. with notAcceptedCount 5,
        // menu 592 shows "5" and menu 591 shows none.
        item.setNumber(-1L);
      }
    }
    menuAdapter.setData(resultInfos);
  }

  @Override
  public void onResult(final Boolean success, String errorMsg, Object data, String tag) {

    LoadingDialog.dismissLoading();
    if (!TextUtils.isEmpty(errorMsg)) {
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      };
      UiUtils.showMessageDialog(context, errorMsg, listener);
      if (success == false) {
        return;
      }
    }
    long notAcceptedCount = 0;
    long checkWeightCount = 0;
    List<SysMenu> resultInfos = null;

    if (tag == "getMenuForUser") {
      if (!success) {
        return;
      }
      resultInfos = ((ProblemListResponse) data).getResponseDataList();
      this.menuItems = resultInfos;
      //查询当前用户是否存在未完成称重任务的标签
      loadTaskNotDoneCount();
      // A missing or empty menu leaves the user nothing to do here, so the dialog's button closes
      // the screen.
      if (this.menuItems == null || menuItems.size() == 0) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        };
        UiUtils.showMessageDialog(context, "没有分配任何菜单", listener);
        return;
      }
      UserAccount user = LoginCache.getLoginUser();
      // Saves the user's menu before filtering, so hidden entries are stored too.
      new UserMenuDao(context).saveMenus(menuItems, user.getId());
      resultInfos = new ArrayList<>();
      for (SysMenu item : menuItems) {
        if (Constants.HIDDEN_MENU_IDS.contains(item.getId())) {
          continue;
        }
        resultInfos.add(item);
      }
    } else if (tag == "getOffLineMenuForUser") {
      if (!success) {
        return;
      }
      // The offline list is shown directly and not kept in menuItems, so later count replies
      // cannot rebuild it.
      resultInfos = ((ProblemListResponse) data).getResponseDataList();
      if (resultInfos.size() == 0) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        };
        UiUtils.showMessageDialog(context, "没有分配任何菜单", listener);
        return;
      }
    } else if (tag == "getNotAcceptedProblemCargoCount") {
      if (success) {
        ProblemListResponse listResponse = (ProblemListResponse) data;
        if (listResponse == null || listResponse.getUdf1() == null || menuItems == null) {
          return;
        }
        // The count arrives as decimal text in udf1; e.g. "150" is stored as 150 and shown as
        // "99+" on menu 592.
        this.notAcceptedCount = Long.parseLong(listResponse.getUdf1());
        resultInfos = new ArrayList<>();
        for (SysMenu item : menuItems) {
          if (Constants.HIDDEN_MENU_IDS.contains(item.getId())) {
            continue;
          }
          resultInfos.add(item);
        }
        // Both stored counts are passed, so this rebuild keeps the weight badge set by
        // loadTaskNotDoneCount.
        notAcceptedCount = this.notAcceptedCount;
        checkWeightCount = this.checkWeightCount;
      } else {
        return;
      }
    } else {
      return;
    }
    updateMenuItems(resultInfos, notAcceptedCount, checkWeightCount);
  }

  @Override
  public void onComplete() {
    long uploadingCount = new ProblemRepository(context).countUploading();
    int colorPending = Color.parseColor("#FF0000");
    int colorNone = Color.parseColor("#008000");
    if (uploadingCount > 0) {
      scanToUploadTv.setTextColor(colorPending);
    } else {
      scanToUploadTv.setTextColor(colorNone);
    }
    scanToUploadTv.setText(String.format("%d", uploadingCount));
  }
}
