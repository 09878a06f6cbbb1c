/*
 * Builds a map-app chooser dialog from the dialog_choice_mapapp layout and reports each choice
 * through ChoiceMapListener. createChoiceMapDialog inflates the layout and wires a close icon that
 * dismisses the dialog. It also wires three rows, each passing one choice together with the dialog
 * to the listener. The dialog is returned without being shown, so the caller must call show(). Row
 * clicks never dismiss the dialog themselves, so closing it after a choice is up to the listener.
 */
package com.eltalin.common.factory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalin.common.R;

public class DialogFactory {
    /**
     * Callbacks for the three map rows; each receives the dialog so the implementer can dismiss
     * it.
     */
    public interface ChoiceMapListener {
        public void onSelectTx(Dialog dialog);
        public void onSelectGd(Dialog dialog);
        public void onSelectGoogle(Dialog dialog);
    }
    public static Dialog createChoiceMapDialog(Context content, ChoiceMapListener listener) {
        AlertDialog.Builder builder;
        final AlertDialog alertDialog;
        final ImageView infowindowZqshopImgClose;
        LinearLayout infowindowZqshopLlMapTx,infowindowZqshopLlMapGd,infowindowZqshopLlMapGoogle;
        builder = new AlertDialog.Builder(content);
        View layout = View.inflate(content, R.layout.dialog_choice_mapapp, null);
        infowindowZqshopImgClose = (ImageView) layout.findViewById(R.id.infowindow_zqshop_img_close);
        infowindowZqshopLlMapTx = (LinearLayout)layout.findViewById(R.id.infowindow_zqshop_ll_map_tx);
        infowindowZqshopLlMapGd = (LinearLayout)layout.findViewById(R.id.infowindow_zqshop_ll_map_gd);
        infowindowZqshopLlMapGoogle = (LinearLayout)layout.findViewById(R.id.infowindow_zqshop_ll_map_google);
        builder.setView(layout);
        // The dialog is created before any click handler is attached because every handler
        // captures this instance.
        alertDialog = builder.create();

        infowindowZqshopImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // 腾讯
        infowindowZqshopLlMapTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the three rows do nothing and only the close icon reacts.
                if(listener != null) {
                    listener.onSelectTx(alertDialog);
                }
            }
        });
        // 高德
        infowindowZqshopLlMapGd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSelectGd(alertDialog);
                }
            }
        });
        // Google
        infowindowZqshopLlMapGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSelectGoogle(alertDialog);
                }
            }
        });

        return alertDialog;
    }
}
