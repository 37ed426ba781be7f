// Stand-in for the multi-choice listener of a styled-dialogs library (ChoiceListDialog; not served):
// the activity that shows the dialog implements it and is told the chosen entries.
package app.choice.list.dialog.listener;

public interface MultiChoiceListener {
    void onItemsSelected(CharSequence[] values, int[] selectedPositions, int requestCode);
}
