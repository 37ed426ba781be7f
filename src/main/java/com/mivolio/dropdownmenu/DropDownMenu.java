/*
 * Builds a horizontal bar of heads from the columns passed to setMenuItems, plus one shared popup
 * holding a single ListView that shows whichever column is open. Opening a head stores its column
 * in mColumnSelected, highlights the head, swaps in that column's adapter and sizes the list.
 * Picking a row writes the choice through that column, and dismissing the popup restores the head
 * and resets the field to -1. The setters only store values, which take effect when setMenuItems
 * rebuilds the heads; mMenuCount must not exceed the number of item arrays.
 */
package com.mivolio.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of menu heads, one per column; tapping a head drops down that column's rows in a popup.
 * Picking a row puts its text on the head and reports (row, column) to the listener.
 */
public class DropDownMenu extends LinearLayout {

    private final Context mContext;

    /**
     * Number of heads built; buildMenu reads this many arrays from mMenuItems and ignores any
     * extra ones.
     */
    private int mMenuCount;
    /**
     * Most rows the drop-down shows before it scrolls.
     */
    private int mShowCount = 5;
    /**
     * Head titles by column; a column beyond the array's length, or every column when it is null,
     * starts with its first row's text.
     */
    private String[] mDefaultMenuTitle;
    /**
     * When set, a thin divider is placed between neighbouring heads, with none after the last.
     */
    private boolean mShowDivider;
    /**
     * Head title size in sp.
     */
    private int mMenuTitleTextSize = 16;
    /**
     * Head title color, which a head returns to when the popup closes.
     */
    private int mMenuTitleTextColor;
    private int mMenuListTextSize = 15;
    private int mMenuListTextColor = 0xff000000;
    /**
     * Space in dp between a head's title and its arrow.
     */
    private int mArrowMarginTitle;
    /**
     * Background of the bar and of each head while it is not open.
     */
    private int mMenuBackColor;
    /**
     * Head background while its column is open.
     */
    private int mMenuPressedBackColor;
    /**
     * Head title color while its column is open.
     */
    private int mMenuPressedTitleTextColor;
    /**
     * Told the view, row and column of a pick, after the popup has closed.
     */
    private ItemClickListener mMenuSelectedListener;
    /**
     * One array of row texts per column; index i serves head i.
     */
    private List<String[]> mMenuItems;

    /**
     * These four lists are filled in the same order by buildMenu, so index i in each belongs to
     * column i.
     */
    private final List<TextView> mTvMenuTitles = new ArrayList<>();
    private final List<RelativeLayout> mRlMenuHeads = new ArrayList<>();
    private final List<ImageView> mIvMenuArrows = new ArrayList<>();
    private final List<DropDownAdapter> mMenuAdapters = new ArrayList<>();

    /**
     * Shared by all columns; only the adapter changes from one opening to the next.
     */
    private final PopupWindow mPopupWindow;
    private final ListView mMenuList;
    /**
     * Column whose drop-down is open, or -1.
     */
    private int mColumnSelected = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Defaults are read here, so setters called later override them before buildMenu runs.
        mMenuBackColor = context.getResources().getColor(ColorRes.default_menu_back);
        mMenuPressedBackColor = context.getResources().getColor(ColorRes.default_menu_press_back);
        mMenuPressedTitleTextColor = context.getResources().getColor(ColorRes.default_menu_press_text);
        mMenuTitleTextColor = 0xff000000;

        // The drop-down: the list on top, a dimmed shadow below it that closes the popup when tapped.
        FrameLayout shadow = new FrameLayout(context);
        shadow.setId(IdRes.rl_menu_shadow);
        // Semi-transparent black dims the screen below the list.
        shadow.setBackgroundColor(0x88000000);
        mMenuList = new ListView(context);
        mMenuList.setId(IdRes.lv_menu);
        mMenuList.setBackgroundColor(0xffffffff);
        // Wrap-height at the top of the shadow; showColumn sets a fixed height when a column has
        // more rows than mShowCount.
        shadow.addView(mMenuList, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shadow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Full screen and focusable, so the popup takes key input such as back while it is open.
        mPopupWindow = new PopupWindow(shadow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // A transparent background, so only the shadow's dim shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Guards against a dismiss with no open column; a row pick ends here too, because
                // it dismisses the popup.
                if (mColumnSelected >= 0) {
                    mRlMenuHeads.get(mColumnSelected).setBackgroundColor(mMenuBackColor);
                    mTvMenuTitles.get(mColumnSelected).setTextColor(mMenuTitleTextColor);
                    mIvMenuArrows.get(mColumnSelected).setImageResource(DrawableRes.arrow_down);
                }
                // Reset here, so the field is -1 whenever no drop-down is shown.
                mColumnSelected = -1;
            }
        });
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copied before dismiss, because the dismiss listener resets mColumnSelected to -1
                // during that call.
                int column = mColumnSelected;
                // Marks the picked row in that column's adapter, which is built to show a select
                // icon.
                mMenuAdapters.get(column).setSelectedPosition(position);
                // The head shows the picked row's text in place of its default title.
                mTvMenuTitles.get(column).setText(mMenuItems.get(column)[position]);
                mPopupWindow.dismiss();
                // The listener runs after the popup has closed and the head has been reset.
                if (mMenuSelectedListener != null) {
                    mMenuSelectedListener.onItemClick(view, position, column);
                }
            }
        });
    }

    public void setMenuCount(int menuCount) {
        this.mMenuCount = menuCount;
    }

    public void setShowCount(int showCount) {
        this.mShowCount = showCount;
    }

    public void setDefaultMenuTitle(String[] defaultMenuTitle) {
        this.mDefaultMenuTitle = defaultMenuTitle;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setMenuTitleTextSize(int menuTitleTextSize) {
        this.mMenuTitleTextSize = menuTitleTextSize;
    }

    public void setMenuTitleTextColor(int menuTitleTextColor) {
        this.mMenuTitleTextColor = menuTitleTextColor;
    }

    public void setMenuListTextSize(int menuListTextSize) {
        this.mMenuListTextSize = menuListTextSize;
    }

    public void setMenuListTextColor(int menuListTextColor) {
        this.mMenuListTextColor = menuListTextColor;
    }

    public void setArrowMarginTitle(int arrowMarginTitle) {
        this.mArrowMarginTitle = arrowMarginTitle;
    }

    public void setMenuBackColor(int menuBackColor) {
        this.mMenuBackColor = menuBackColor;
    }

    public void setMenuSelectedListener(ItemClickListener menuSelectedListener) {
        this.mMenuSelectedListener = menuSelectedListener;
    }

    /**
     * Sets the rows of each column and builds the heads; call it after the other setters.
     */
    public void setMenuItems(List<String[]> menuItems) {
        this.mMenuItems = menuItems;
        // Rebuilds everything from the current settings, so calling it again replaces all the
        // heads.
        buildMenu();
    }

    private void buildMenu() {
        // Clears the views and the four index lists together, so column indices stay aligned after
        // a rebuild.
        removeAllViews();
        mTvMenuTitles.clear();
        mRlMenuHeads.clear();
        mIvMenuArrows.clear();
        mMenuAdapters.clear();
        setBackgroundColor(mMenuBackColor);
        for (int i = 0; i < mMenuCount; i++) {
            DropDownAdapter adapter = new DropDownAdapter(mContext, mMenuItems.get(i));
            adapter.setTextSize(mMenuListTextSize);
            adapter.setTextColor(mMenuListTextColor);
            adapter.setShowSelectIcon(true);
            adapter.setSelectIcon(DrawableRes.ico_make);
            mMenuAdapters.add(adapter);

            RelativeLayout head = new RelativeLayout(mContext);
            head.setId(IdRes.rl_menu_head);
            head.setBackgroundColor(mMenuBackColor);
            LinearLayout titleGroup = new LinearLayout(mContext);
            titleGroup.setOrientation(HORIZONTAL);
            titleGroup.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(mContext);
            title.setId(IdRes.tv_menu_title);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setTextColor(mMenuTitleTextColor);
            // E.g. one default title over three columns: head 0 shows that title, and heads 1 and
            // 2 show their first row.
            title.setText(mDefaultMenuTitle != null && i < mDefaultMenuTitle.length ? mDefaultMenuTitle[i] : mMenuItems.get(i)[0]);
            titleGroup.addView(title);
            ImageView arrow = new ImageView(mContext);
            arrow.setId(IdRes.iv_menu_arrow);
            arrow.setImageResource(DrawableRes.arrow_down);
            // The arrow is 12 dp square, and its gap to the title is converted from dp as well.
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dp(12), dp(12));
            arrowParams.leftMargin = dp(mArrowMarginTitle);
            titleGroup.addView(arrow, arrowParams);
            RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            groupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            head.addView(titleGroup, groupParams);
            // Final copy of the loop index for the click listener.
            final int column = i;
            head.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showColumn(column);
                }
            });
            mTvMenuTitles.add(title);
            mIvMenuArrows.add(arrow);
            mRlMenuHeads.add(head);
            // Zero width with weight 1 splits the bar's width equally between the heads; each head
            // is 44 dp high.
            addView(head, new LayoutParams(0, dp(44), 1));

            // E.g. three columns give dividers after heads 0 and 1 only.
            if (mShowDivider && i < mMenuCount - 1) {
                ImageView divider = new ImageView(mContext);
                divider.setId(IdRes.iv_divider);
                divider.setBackgroundColor(mContext.getResources().getColor(ColorRes.divider));
                LayoutParams dividerParams = new LayoutParams(dp(1), dp(24));
                addView(divider, dividerParams);
            }
        }
    }

    private void showColumn(int column) {
        // Set before the popup shows, so the row click and dismiss listeners act on this column.
        mColumnSelected = column;
        mRlMenuHeads.get(column).setBackgroundColor(mMenuPressedBackColor);
        mTvMenuTitles.get(column).setTextColor(mMenuPressedTitleTextColor);
        mIvMenuArrows.get(column).setImageResource(DrawableRes.arrow_up);
        DropDownAdapter adapter = mMenuAdapters.get(column);
        mMenuList.setAdapter(adapter);
        // More rows than mShowCount: the list keeps mShowCount rows high and scrolls.
        ViewGroup.LayoutParams params = mMenuList.getLayoutParams();
        if (adapter.getCount() > mShowCount) {
            // The row height is taken from the first row alone; e.g. rows 40 px high with
            // mShowCount 5 give a 200 px list.
            View row = adapter.getView(0, null, mMenuList);
            // UNSPECIFIED lets the row take its natural height.
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            params.height = row.getMeasuredHeight() * mShowCount;
        } else {
            // Reset on each opening, because the shared list may still carry the fixed height of a
            // longer column.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mMenuList.setLayoutParams(params);
        // Anchored to the whole bar, so the drop-down opens below all the heads, not just the
        // tapped one.
        mPopupWindow.showAsDropDown(this);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; e.g. 44 dp at density 2.625 is 115.5, and adding 0.5 then
        // truncating gives 116.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
