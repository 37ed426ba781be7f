// Stand-in for the list dialog of a styled-dialogs library (app.choice.list.dialog.fragment.ChoiceListDialog;
// not served): a titled multi-choice list with 确定/取消; on 确定 the hosting activity, when it implements
// MultiChoiceListener, is told the chosen values and positions with the request code.
// Only the builder members the app calls are here.
package app.choice.list.dialog.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.choice.list.dialog.listener.MultiChoiceListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceListDialog extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";
    private static final String ARG_CHECKED = "checkedItems";
    private static final String ARG_REQUEST_CODE = "requestCode";

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(CharSequence title) {
            args.putCharSequence(ARG_TITLE, title);
            return this;
        }

        public Builder setItems(CharSequence[] items) {
            args.putCharSequenceArray(ARG_ITEMS, items);
            return this;
        }

        public Builder setCheckedItems(int[] positions) {
            args.putIntArray(ARG_CHECKED, positions);
            return this;
        }

        /** 2 = several entries may be chosen (the only mode here). */
        public Builder setChoiceMode(int choiceMode) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        public DialogFragment show() {
            ChoiceListDialog dialog = new ChoiceListDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "ChoiceListDialog");
            return dialog;
        }
    }

    private boolean[] checked;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final CharSequence[] items = args.getCharSequenceArray(ARG_ITEMS) != null
                ? args.getCharSequenceArray(ARG_ITEMS) : new CharSequence[0];
        checked = savedInstanceState != null ? savedInstanceState.getBooleanArray(ARG_CHECKED) : null;
        if (checked == null) {
            checked = new boolean[items.length];
            int[] positions = args.getIntArray(ARG_CHECKED);
            if (positions != null) {
                for (int position : positions) {
                    if (position >= 0 && position < items.length) {
                        checked[position] = true;
                    }
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Integer> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                chosen.add(i);
                            }
                        }
                        CharSequence[] values = new CharSequence[chosen.size()];
                        int[] positions = new int[chosen.size()];
                        for (int i = 0; i < chosen.size(); i++) {
                            positions[i] = chosen.get(i);
                            values[i] = items[positions[i]];
                        }
                        if (getActivity() instanceof MultiChoiceListener) {
                            ((MultiChoiceListener) getActivity()).onItemsSelected(values, positions, args.getInt(ARG_REQUEST_CODE));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray(ARG_CHECKED, checked);
    }
}
