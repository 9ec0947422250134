/*
 * Builds an AlertDialog whose custom view is a row of three buttons made in code. Each button
 * carries a fixed resource id, so one click listener can tell the buttons apart by view id. Each
 * button dismisses the dialog before it forwards the click. Cancelling is possible only when
 * cancelable is true, and it goes to the cancel listener instead.
 */
package com.synovex.grabbajaj.util.network.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.synovex.grabbajaj.R;

public class DialogUtil {

    /**
     * Shows the connection dialog with its Wi-Fi, Mobile and Exit buttons (ids btnWifi, btnMobile,
     * btnExit). A button closes the dialog, then goes to the click listener.
     */
    public static void showDialogConnection(Context context, String title, String message, boolean cancelable,
                                            final View.OnClickListener clickListener, DialogInterface.OnCancelListener cancelListener) {
        LinearLayout buttons = new LinearLayout(context);
        // Final so that the button handlers created after it can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(R.drawable.ic_action_action_report_problem)
                .setView(buttons)
                .setCancelable(cancelable)
                .setOnCancelListener(cancelListener)
                .create();
        // ids and labels are parallel arrays: index i of one pairs with index i of the other, so
        // both must keep the same length and order.
        int[] ids = {R.id.btnWifi, R.id.btnMobile, R.id.btnExit};
        String[] labels = {"Wi-Fi", "Mobile", "Exit"};
        for (int i = 0; i < ids.length; i++) {
            Button button = new Button(context);
            button.setId(ids[i]);
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissed before the callback, so the listener already finds the dialog
                    // closed, even if it starts another screen.
                    dialog.dismiss();
                    clickListener.onClick(view);
                }
            });
            // Width 0 with weight 1 gives each button an equal third of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.show();
    }

}
